package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The pages that the stand-in's other answers (gameserver.responses) open answer their buttons.
 */
public class LoginResponsesTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	/** A name answered with 3 opens the account recovery page (3), whose Decline goes back to the form. */
	@Test
	public void recoveryPageDeclineGoesBackToTheForm() throws Exception {
		System.setProperty("gameserver.responses", "erin:3");
		fixture.openLoginForm();
		fixture.type("erin", KeyEvent.VK_TAB);
		fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 3, "the account recovery page");
		fixture.click(382, 326);
		assertEquals(2, GameFixture.loginPage());
	}
}
