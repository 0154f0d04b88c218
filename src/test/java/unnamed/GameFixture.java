package unnamed;

import gameserver.GameServer;
import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import net.runelite.api.events.ClientTick;
import net.runelite.client.Launcher;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginLoader;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-in and the client as the program joins them, for the tests that run through both: the
 * stand-in (GameServer.start()) on free loopback ports, then the client through the host's
 * launcher with a temporary disk cache; both stop after the test. Use it as a JUnit rule.
 */
public class GameFixture extends ExternalResource {

	final TemporaryFolder cache = new TemporaryFolder();
	public GameServer server;
	public client game;
	public PluginLoader host;

	@Override
	protected void before() throws Throwable {
		cache.create();
		System.setProperty("client.cache", cache.getRoot().getPath());
		useFreePorts();
		server = GameServer.start();
		game = new client();
		host = Launcher.launch(game, false);
	}

	@Override
	protected void after() {
		game.stop();
		server.close();
		cache.delete();
	}

	/** A press at x, y on the client's canvas that a cycle takes, then its release. */
	public void click(int x, int y) throws InterruptedException {
		Canvas canvas = game.canvas;
		long now = System.currentTimeMillis();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
		Thread.sleep(100);
	}

	/** Types the text (a key typed each character), then presses the key: the canvas's key listener hears them. */
	public void type(String text, int key) throws InterruptedException {
		Canvas canvas = game.canvas;
		KeyListener keys = canvas.getKeyListeners()[0];
		for (char c : text.toCharArray()) {
			keys.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		}
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		keys.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(100);
	}

	/**
	 * Logs in as a player does, from the title screen: Accept, the world select and the stand-in's
	 * world, Existing User, the username and a password; returns once the client is in the game.
	 */
	public void logIn(String username) throws InterruptedException {
		awaitState(10, 60);
		click(302, 311);
		LoginTest.await(() -> LoginTest.page() == 0, "the welcome page");
		click(50, 480);
		LoginTest.await(() -> ChatStore.worldSelectOpen, "the world select");
		click(25, 36);
		LoginTest.await(() -> WorldEntry.current != null, "a world picked");
		click(462, 291);
		LoginTest.await(() -> LoginTest.page() == 2, "the login form");
		type(username, KeyEvent.VK_TAB);
		type("secret", KeyEvent.VK_ENTER);
		awaitState(30, 30);
	}

	/** The stand-in's and the client's ports, each a free one on loopback. */
	public static void useFreePorts() throws IOException {
		System.setProperty("client.updateport", String.valueOf(freePort()));
		// The game port is 40000 + the world's id (client.portmode 1): the stand-in's world takes a
		// free one.
		System.setProperty("client.portmode", "1");
		int gamePort = freePort();
		while (gamePort < 40000) {
			gamePort = freePort();
		}
		System.setProperty("gameserver.world", String.valueOf(gamePort - 40000));
		System.setProperty("client.worldlist", "http://localhost:" + freePort() + "/worldlist.ws");
	}

	/** A loopback port free now, for a setting that names one. */
	public static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Waits until a client tick (posted to the host) sees the client in the state; fails with where
	 * the loader stood when the time runs out, or at once when the ticks stop for 5 s (the
	 * client's loop has ended).
	 */
	public void awaitState(int state, int seconds) throws InterruptedException {
		AtomicLong lastTick = new AtomicLong(System.currentTimeMillis());
		AtomicBoolean reached = new AtomicBoolean();
		Object watcher = new Object() {
			@Subscribe
			public void onClientTick(ClientTick tick) {
				lastTick.set(System.currentTimeMillis());
				reached.compareAndSet(false, client.clientState * 318300915 == state);
			}
		};
		host.getEventBus().register(watcher);
		try {
			long end = System.currentTimeMillis() + seconds * 1000L;
			while (!reached.get()) {
				long now = System.currentTimeMillis();
				if (now > end || now - lastTick.get() > 5000) {
					throw new AssertionError("client state " + client.clientState * 318300915 + ", not " + state
							+ (now > end ? "" : ", and the client's ticks have stopped") + "; loading bar at "
							+ LoadingBar.percent + "%: " + LoadingBar.text);
				}
				Thread.sleep(20);
			}
		} finally {
			host.getEventBus().unregister(watcher);
		}
	}
}
