/*
 * Moves through the login screen's page numbers during an account lookup: from the login form to
 * page 5, to page 6 once the service answers, and back to page 2. Each step checks the page number
 * and the status line shown. A new fixture is made for each test by the @Rule.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The link under the login form opens the account page (5); its Submit posts the name typed to
 * the stand-in's account service (OfferEvent.sendAppealLogin) and shows the status it
 * answers; an empty name is asked for.
 */
public class AccountAppealTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	@Test
	public void linkOpensTheAccountPageWhoseSubmitShowsTheServiceAnswer() throws Exception {
		fixture.openLoginForm();
		fixture.click(400, 352);
		assertEquals(5, GameFixture.loginPage());

		fixture.click(302, 321);
		assertEquals(Strings.STATUS_0_BODY, ChatStore.responseLine2);
		fixture.type("alice", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 6, "the service's answer");
		assertEquals(Strings.STATUS_2_BODY, ChatStore.responseLine2);
		fixture.click(382, 321);
		assertEquals(2, GameFixture.loginPage());
	}
}
