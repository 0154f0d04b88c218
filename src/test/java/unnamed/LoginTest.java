/*
 * Drives one login through three outcomes on the same form, in order. An empty password never
 * leaves the form, and a password while the server's capacity property is 0 is refused as full. A
 * retry after the property is cleared reaches the game states. The final checks read the session,
 * player index and connection ciphers that the login sets up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.event.KeyEvent;
import org.junit.Rule;
import org.junit.Test;

/**
 * The login typed on the login screen of the client the launcher starts, through the client's
 * login steps to the stand-in's login server.
 */
public class LoginTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	/**
	 * The world picked on the world select, then the login form: an empty password stays on the
	 * form with its message, a full world refuses with its message, and on a world with room the
	 * login reaches the game states with the session the client reads.
	 */
	@Test
	public void typedLoginReachesTheGameStates() throws Exception {
		// With a capacity of 0, the first attempt with a password is refused with the response 7
		// line.
		System.setProperty("gameserver.capacity", "0");
		this.fixture.openLoginForm();
		assertEquals(Integer.getInteger("gameserver.world").intValue(), client.currentWorld * -1871600313);

		this.fixture.type("alice", KeyEvent.VK_TAB);
		// Tab moved the focus to the password field; Enter with it empty keeps the client in state
		// 10, showing the empty-password line.
		this.fixture.type("", KeyEvent.VK_ENTER);
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Constants.emptySecondaryLine2, ChatStore.responseLine2);

		this.fixture.type("secret", KeyEvent.VK_ENTER);
		GameFixture.await(() -> GameFixture.loginPage() == 9, "the refusal");
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Strings.response7Line2, ChatStore.responseLine2);

		// Cleared before the retry, so the next attempt is not refused.
		System.clearProperty("gameserver.capacity");
		this.fixture.click(382, 311);
		GameFixture.await(() -> GameFixture.loginPage() == 2, "the login form again");
		// The form still holds the typed password, so Enter alone retries the login.
		this.fixture.type("", KeyEvent.VK_ENTER);
		GameFixture.await(() -> client.clientState * 318300915 >= 25, "the game states");
		assertNotNull(this.fixture.game.session);
		// The one player logged in takes index 1.
		assertEquals(1, client.localPlayerIndex * -1018167837);
		// Once the login is done, the connection and its buffer each hold a cipher.
		assertNotNull(client.connection.socket);
		assertNotNull(client.connection.cipher);
		assertNotNull(client.connection.buffer.cipher);
	}
}
