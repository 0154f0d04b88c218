/*
 * Presses the chat box's Logout button and waits for the client to return to the login screen's
 * states. It then logs in again as alice, showing that the same name can log back in after the
 * server ended its session.
 */
package unnamed;

import org.junit.Test;

/**
 * The stand-in's Logout button (at the chat box's top right) runs its script (op 5630): the
 * client sends the logout request, the stand-in ends the session with its logout packet, and the
 * client is back on the login screen, where a new login works.
 */
public class LogoutTest extends LoggedInSession {
	@Test
	public void logoutButtonReturnsToTheLoginScreen() throws Exception {
		this.fixture.click(390, 350);
		this.fixture.awaitState(10, 20);
		this.fixture.logIn("alice");
		GameFixture.await(() -> client.localPlayer != null && "alice".equals(client.localPlayer.getName()), "the local player again");
	}
}
