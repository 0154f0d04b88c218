package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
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

	/** A press at x, y that a cycle takes, then its release. */
	void click(int x, int y) throws InterruptedException {
		Canvas canvas = this.fixture.game.canvas;
		long now = System.currentTimeMillis();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		Thread.sleep(100);
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Types the text (a key typed each character), then presses the key: the canvas's key listener hears them. */
	void type(String text, int key) throws InterruptedException {
		Canvas canvas = this.fixture.game.canvas;
		KeyListener keys = canvas.getKeyListeners()[0];
		for (char c : text.toCharArray()) {
			keys.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		}
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		keys.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(100);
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
		click(302, 311);
		await(() -> page() == 0, "the welcome page after the first page");
		click(50, 480);
		await(() -> ChatStore.worldSelectOpen, "the world select");
		click(25, 36);
		await(() -> WorldEntry.current != null, "a world picked");
		assertEquals(Integer.getInteger("gameserver.world").intValue(), client.currentWorld * -1871600313);
		click(462, 291);
		await(() -> page() == 2, "the login form");

		type("alice", KeyEvent.VK_TAB);
		type("", KeyEvent.VK_ENTER);
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Constants.emptySecondaryLine2, ChatStore.responseLine2);

		type("secret", KeyEvent.VK_ENTER);
		await(() -> page() == 9, "the refusal");
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Strings.response7Line2, ChatStore.responseLine2);

		System.clearProperty("gameserver.capacity");
		click(382, 311);
		await(() -> page() == 2, "the login form again");
		type("", KeyEvent.VK_ENTER);
		await(() -> this.fixture.game.session != null, "the login accepted");
		assertTrue(client.clientState * 318300915 >= 25);
		assertEquals(1, client.localPlayerIndex * -1018167837);
		assertNotNull(client.connection.socket);
		assertNotNull(client.connection.cipher);
		assertNotNull(client.connection.buffer.cipher);
	}
}
