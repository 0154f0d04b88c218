/*
 * Sets the server's response table before the login form opens, then runs two cases in order
 * inside one test. The second case begins on the form the first one returns to, with the first
 * name still typed. Each case types a name and password, waits for the login page its answer
 * opens, and presses on that page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The stand-in's gameserver.responses answers a login with the code listed for its name, and the
 * page that code opens takes the player's presses. The cases share one client (it runs once a JVM).
 */
public class LoginResponsesTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	@Test
	public void pagesOfTheOtherAnswers() throws Exception {
		// Each entry pairs a name with the response code the server answers it with; it is set
		// before the form opens, ahead of any login.
		System.setProperty("gameserver.responses", "erin:3,dan:56");
		fixture.openLoginForm();
		recoveryPageDeclineGoesBackToTheForm();
		authenticatorPageRefusesAShortCodeFlipsTrustAndLogsInWithSixDigits();
	}

	/** A name answered with 3 opens the account recovery page (3), whose Decline goes back to the form. */
	void recoveryPageDeclineGoesBackToTheForm() throws Exception {
		fixture.type("erin", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 3, "the account recovery page");
		// The press at 382, 326 lands on Decline, which leads back to the login form, page 2.
		fixture.click(382, 326);
		assertEquals(2, GameFixture.loginPage());
	}

	/**
	 * Response 56 opens the authenticator page (4): a code not of six digits shows the invalid-code
	 * line, a press on the trust check box flips it, and six digits log in again.
	 */
	void authenticatorPageRefusesAShortCodeFlipsTrustAndLogsInWithSixDigits() throws Exception {
		// the form keeps the name on its focused username field
		for (int i = 0; i < "erin".length(); i++) {
			// Four backspaces, one per letter of erin, empty the username field.
			fixture.type("", KeyEvent.VK_BACK_SPACE);
		}
		fixture.type("dan", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 4, "the authenticator page");

		// Five digits are one short of a code, so the page stays open and shows the invalid-code
		// line.
		fixture.type("12345", KeyEvent.VK_ENTER);
		assertEquals(Constants.invalidCodeLine2, ChatStore.responseLine2);
		// the check box 15 px right of the second trust line (baseline 288), as the painter places it
		fixture.click(382 - 9 + FontHolder.defaultFont.stringWidth(Constants.trustLine2) + 15 + 7, 288 - FontHolder.defaultFont.ascent + 7);
		// One press leaves the box unchecked, so it starts out checked.
		assertFalse(ChatStore.trustChecked);

		// the page keeps the five digits typed: a sixth makes the code
		fixture.type("6", KeyEvent.VK_ENTER);
		// Waits for the client state the accepted code leads to.
		fixture.awaitState(30, 30);
	}
}
