package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;

/**
 * The login typed on the login screen of the client the launcher starts, through the client's
 * login steps to the stand-in's login server.
 */
public class LoginTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	/** Waits (10 s at most) until the client's cycles have made the condition true. */
	static void await(BooleanSupplier condition, String what) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	static int page() {
		return ChatStore.loginIndex * -505219877;
	}

	/**
	 * The world picked on the world select, then the login form: an empty password stays on the
	 * form with its message, a full world refuses with its message, and on a world with room the
	 * login reaches the game states with the session the client reads.
	 */
	@Test
	public void typedLoginReachesTheGameStates() throws Exception {
		System.setProperty("gameserver.capacity", "0");
		this.fixture.awaitState(10, 60);
		this.fixture.click(302, 311);
		await(() -> page() == 0, "the welcome page after the first page");
		this.fixture.click(50, 480);
		await(() -> ChatStore.worldSelectOpen, "the world select");
		this.fixture.click(25, 36);
		await(() -> WorldEntry.current != null, "a world picked");
		assertEquals(Integer.getInteger("gameserver.world").intValue(), client.currentWorld * -1871600313);
		this.fixture.click(462, 291);
		await(() -> page() == 2, "the login form");

		this.fixture.type("alice", KeyEvent.VK_TAB);
		this.fixture.type("", KeyEvent.VK_ENTER);
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Constants.emptySecondaryLine2, ChatStore.responseLine2);

		this.fixture.type("secret", KeyEvent.VK_ENTER);
		await(() -> page() == 9, "the refusal");
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Strings.response7Line2, ChatStore.responseLine2);

		System.clearProperty("gameserver.capacity");
		this.fixture.click(382, 311);
		await(() -> page() == 2, "the login form again");
		this.fixture.type("", KeyEvent.VK_ENTER);
		await(() -> this.fixture.game.session != null, "the login accepted");
		assertTrue(client.clientState * 318300915 >= 25);
		assertEquals(1, client.localPlayerIndex * -1018167837);
		assertNotNull(client.connection.socket);
		assertNotNull(client.connection.cipher);
		assertNotNull(client.connection.buffer.cipher);
	}
}
