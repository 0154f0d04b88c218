package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import gameserver.GameServer;
import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import net.runelite.client.HostCallbacks;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The login: typed on the login screen, sent through the client's login steps to the stand-in's
 * login server on free ports, and its outcome on the client.
 */
public class LoginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	GameServer server;
	client game;

	static int freePort(int from) throws Exception {
		while (true) {
			try (ServerSocket socket = new ServerSocket(0)) {
				if (socket.getLocalPort() >= from) {
					return socket.getLocalPort();
				}
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		System.setProperty("client.cache", folder.getRoot().getPath());
		System.setProperty("client.portmode", "1");
		System.setProperty("gameserver.world", Integer.toString(freePort(40000) - 40000));
		System.setProperty("client.worldlist", "http://localhost:" + freePort(0) + "/worldlist.ws");
	}

	@After
	public void tearDown() {
		this.server.close();
	}

	/** Starts the stand-in and the client, and stops the client's loop: the test runs its cycles. */
	void start() throws Exception {
		this.server = GameServer.start();
		this.game = new client();
		this.game.setCallbacks(new HostCallbacks(new EventBus(), new OverlayManager()));
		this.game.start();
		this.game.stop();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("client")) {
				thread.join(10000);
			}
		}
		// No title screen content here: the title screen counts as loaded.
		ValueType.initialized = true;
		BezierCurves.transitionClientState(10, (byte) 1);
	}

	/** Cycles of the login states until the state is no longer the given one (or 10 s pass). */
	void cycleWhile(int state) throws Exception {
		for (int i = 0; i < 1000 && client.clientState * 318300915 == state; i++) {
			this.game.loginCycle();
			Thread.sleep(10);
		}
	}

	/** One cycle that takes the press at x, y. */
	void click(int x, int y) {
		Canvas canvas = this.game.canvas;
		long now = System.currentTimeMillis();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		client.eventBuffer.flushEvents();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
		this.game.loginCycle();
		client.eventBuffer.flushEvents();
	}

	/** Types the text (a key typed each character), then presses the key: the canvas's key listener hears them. */
	void type(String text, int key) {
		Canvas canvas = this.game.canvas;
		KeyListener keys = canvas.getKeyListeners()[0];
		for (char c : text.toCharArray()) {
			keys.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		}
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		keys.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		this.game.loginCycle();
	}

	/** The world select from the world button, the stand-in's world, then the login form. */
	void toLoginForm() throws Exception {
		click(20, 480);
		for (int i = 0; i < 500 && !ChatStore.worldSelectOpen; i++) {
			this.game.loginCycle();
			Thread.sleep(10);
		}
		click(30, 35);
		assertEquals(Integer.getInteger("gameserver.world").intValue(), client.currentWorld * -1871600313);
		click(462, 291);
		assertEquals(2, ChatStore.loginIndex * -505219877);
	}

	/**
	 * The login typed on the login screen: an empty password stays on the form with its message, a
	 * full world refuses with its message, and on a world with room the login reaches the game
	 * states with the session the client reads.
	 */
	@Test
	public void typedLoginReachesTheGameStates() throws Exception {
		System.setProperty("gameserver.capacity", "0");
		start();
		toLoginForm();
		type("alice", KeyEvent.VK_TAB);
		type("", KeyEvent.VK_ENTER);
		assertEquals(10, client.clientState * 318300915);
		assertEquals(Constants.emptySecondaryLine2, ChatStore.responseLine2);

		type("secret", KeyEvent.VK_ENTER);
		assertEquals(20, client.clientState * 318300915);
		cycleWhile(20);
		assertEquals(10, client.clientState * 318300915);
		assertEquals(9, ChatStore.loginIndex * -505219877);
		assertEquals(Strings.response7Line2, ChatStore.responseLine2);

		this.server.close();
		System.clearProperty("gameserver.capacity");
		this.server = GameServer.start();
		click(382, 311);
		type("", KeyEvent.VK_ENTER);
		cycleWhile(20);
		assertEquals(25, client.clientState * 318300915);
		assertEquals(1, client.localPlayerIndex * -1018167837);
		assertNotNull(client.connection.socket);
		assertNotNull(client.connection.cipher);
		assertNotNull(client.connection.buffer.cipher);
		assertNotNull(this.game.session);
	}
}
