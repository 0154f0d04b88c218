package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The stand-in's gameserver.responses answers a login with the code listed for its name, and the
 * page that code opens takes the player's presses.
 */
public class LoginResponsesTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	/**
	 * Response 56 opens the authenticator page (4): a code not of six digits shows the invalid-code
	 * line, a press on the trust check box flips it, and six digits log in again.
	 */
	@Test
	public void authenticatorPageRefusesAShortCodeFlipsTrustAndLogsInWithSixDigits() throws Exception {
		System.setProperty("gameserver.responses", "dan:56");
		fixture.openLoginForm();
		fixture.type("dan", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 4, "the authenticator page");

		fixture.type("12345", KeyEvent.VK_ENTER);
		assertEquals(Constants.invalidCodeLine2, ChatStore.responseLine2);
		// the check box 15 px right of the second trust line (baseline 288), as the painter places it
		fixture.click(382 - 9 + FontHolder.defaultFont.stringWidth(Constants.trustLine2) + 15 + 7, 288 - FontHolder.defaultFont.ascent + 7);
		assertFalse(ChatStore.trustChecked);

		// the page keeps the five digits typed: a sixth makes the code
		fixture.type("6", KeyEvent.VK_ENTER);
		fixture.awaitState(30, 30);
	}
}
