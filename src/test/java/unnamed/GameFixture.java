/*
 * Runs the game server and the client together for tests, as a JUnit rule. before() writes free
 * loopback ports into system properties, starts GameServer, then launches the client through the
 * launcher with a temporary cache folder; after() stops both and deletes the folder. A ClientTick
 * subscriber counts ticks and drains a queue of tasks on the client's thread, while an overlay
 * records the tick count at each frame; awaitTaken compares the two so each input step waits until
 * the client has acted on it. await and awaitState poll every 20 ms against a deadline.
 */
package unnamed;

import gameserver.GameServer;
import gameserver.Login;
import gameserver.session.Session;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import net.runelite.api.events.ClientTick;
import net.runelite.client.Launcher;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.ui.overlay.Overlay;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-in and the client as the program joins them, for the tests that run through both: the
 * stand-in (GameServer.start()) on free loopback ports, then the client through the host's
 * launcher with a temporary disk cache; both stop after the test. Use it as a JUnit rule. Input
 * goes to the client's canvas as a player gives it, each step awaited until the client has taken
 * it (its ticks and frames are counted through the host).
 */
public class GameFixture extends ExternalResource {

	/**
	 * Holds the client's disk cache: created in before(), its path published as client.cache,
	 * deleted in after().
	 */
	final TemporaryFolder cache = new TemporaryFolder();
	public GameServer server;
	public client game;
	public PluginLoader host;
	/** The client's ticks so far, and the tick count when it last drew a frame (the host paints over each). */
	final AtomicInteger ticks = new AtomicInteger();
	/**
	 * Starts at -1 until a frame is drawn on the client's thread; awaitTaken needs at least given
	 * + 3, which is never below 3, so it cannot pass before the first frame.
	 */
	final AtomicInteger tickAtFrame = new AtomicInteger(-1);
	/**
	 * Set by every tick to the thread running it; volatile because the overlay and restart() read
	 * it from other threads. It stays null until the first tick.
	 */
	volatile Thread clientThread;

	@Override
	protected void before() throws Throwable {
		cache.create();
		// The property is set before startClient so the new client finds the temporary folder.
		System.setProperty("client.cache", cache.getRoot().getPath());
		// The port properties are written before the server and the client start, so both see the
		// same ports.
		useFreePorts();
		server = GameServer.start();
		startClient();
	}

	/** Tasks for the client's thread, run at its next tick. */
	final java.util.concurrent.ConcurrentLinkedQueue<Runnable> clientTasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

	/**
	 * Runs the task on the client's thread at its next tick, where the host's own work on the
	 * client's state runs (the client's caches are not shared between threads), and returns its result.
	 */
	public <T> T onClientThread(java.util.function.Supplier<T> task) {
		java.util.concurrent.CompletableFuture<T> result = new java.util.concurrent.CompletableFuture<>();
		// The wrapper completes the future with the task's value or with the RuntimeException it
		// threw, on the client's thread.
		clientTasks.add(() -> {
			try {
				result.complete(task.get());
			} catch (RuntimeException e) {
				result.completeExceptionally(e);
			}
		});
		// join blocks the caller until a tick runs the task; if no tick comes, orTimeout fails the
		// future after 20 s and join throws a CompletionException wrapping the TimeoutException,
		// and a task's own exception comes back wrapped the same way.
		return result.orTimeout(20, java.util.concurrent.TimeUnit.SECONDS).join();
	}

	/** The client as the host's launcher starts it, its ticks and frames counted. */
	void startClient() throws Exception {
		game = new client();
		// The returned loader supplies the event bus and overlay manager that the counters below
		// hook into.
		host = Launcher.launch(game, false);
		// Registered again on each start, so after restart() the new host gets its own subscriber;
		// ticks and tickAtFrame are fields and keep counting across restarts.
		host.getEventBus().register(new Object() {
			@Subscribe
			public void onClientTick(ClientTick tick) {
				clientThread = Thread.currentThread();
				ticks.incrementAndGet();
				// Drains every queued task in order on the client's thread; a task added while the
				// queue is being drained still runs in this tick.
				for (Runnable task; (task = clientTasks.poll()) != null;) {
					task.run();
				}
			}
		});
		host.getOverlayManager().add(new Overlay() {
			@Override
			public Dimension render(Graphics2D graphics) {
				// Only frames drawn on the client's thread are counted, so each frame is paired
				// with the tick it followed.
				if (Thread.currentThread() == clientThread) {
					tickAtFrame.set(ticks.get());
				}
				return null;
			}
		});
	}

	/**
	 * The client closed and started again on the same disk cache and preferences, as a new process
	 * starts it: from its loading bar, with an empty, unticked login form and the sound device's slots free
	 * (the client keeps its state in statics: those are set back).
	 */
	public void restart() throws Exception {
		game.stop();
		// Waits up to 5 s for the old client's thread to end before its statics are reset, so the
		// old loop does not act on the fresh values.
		clientThread.join(5000);
		// Sets back the statics as a new process has them: state 0, ValueType not initialised, an
		// empty login input and the username box unticked.
		client.clientState = 0;
		ValueType.initialized = false;
		ChatStore.primaryInput = "";
		client.rememberUsername = false;
		// The sound worker's two slots are emptied only when a worker exists.
		if (SpriteFactory.audioWorker != null) {
			SpriteFactory.audioWorker.managers = new PcmPlayer[2];
		}
		startClient();
	}

	@Override
	protected void after() {
		// The client stops first, then the server closes, then the cache folder is deleted.
		game.stop();
		server.close();
		cache.delete();
	}

	/**
	 * Waits until the client has taken the input given before the call: two ticks (the tick's
	 * input flush took it), one more (the cycle after acted on it), then a frame drawn.
	 */
	void awaitTaken() throws InterruptedException {
		// Example: if ticks reads 100 now, the wait ends only when a frame is drawn at tick 103 or
		// later.
		int given = ticks.get();
		await(() -> tickAtFrame.get() >= given + 3, "the client taking the input");
	}

	/**
	 * A click at x, y on the client's canvas as a player makes one: the mouse goes there (the frame
	 * builds the menu under it), then a press and its release.
	 */
	public void click(int x, int y) throws InterruptedException {
		click(x, y, MouseEvent.BUTTON1);
	}

	/** A click of the given button (MouseEvent.BUTTON1 or BUTTON3, which opens the menu) at x, y. */
	public void click(int x, int y, int button) throws InterruptedException {
		Canvas canvas = game.canvas;
		long now = System.currentTimeMillis();
		// Moving first and waiting lets a frame build the menu under the pointer before the press
		// arrives.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, now, 0, x, y, 0, false));
		awaitTaken();
		// Any button other than BUTTON1 gets the button-3 mask.
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		// Press and release share one timestamp and go out back to back, so a single wait covers
		// both.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, mask, x, y, 1, false, button));
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, button));
		awaitTaken();
	}

	/** A drag with the left button from x1, y1 to x2, y2 as a player makes one: the press, the mouse dragged there, the release. */
	public void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
		Canvas canvas = game.canvas;
		long now = System.currentTimeMillis();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, now, 0, x1, y1, 0, false));
		awaitTaken();
		// Each step is awaited on its own, so the client sees the press, the movement and the
		// release in separate cycles.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
		awaitTaken();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, now, InputEvent.BUTTON1_DOWN_MASK, x2, y2, 0, false));
		awaitTaken();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, x2, y2, 1, false, MouseEvent.BUTTON1));
		awaitTaken();
	}

	/** Presses the key with control held (ClientInputTest.control). */
	public void control(int key) throws InterruptedException {
		// Control is held around type with an empty text, so only the key's press and release are
		// sent while it is down.
		ClientInputTest.control(game.canvas, true);
		type("", key);
		ClientInputTest.control(game.canvas, false);
	}

	/** Types the text (a key typed each character), then presses the key: the canvas's key listener hears them. */
	public void type(String text, int key) throws InterruptedException {
		Canvas canvas = game.canvas;
		// Calls the first registered key listener directly, so these events bypass AWT dispatch
		// and reach that listener alone.
		KeyListener keys = canvas.getKeyListeners()[0];
		for (char c : text.toCharArray()) {
			// Each character is a KEY_TYPED event with VK_UNDEFINED and a zero timestamp.
			keys.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		}
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		keys.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		awaitTaken();
	}

	/** The login screen's page (ChatStore.loginIndex). */
	static int loginPage() {
		return ChatStore.loginIndex * -505219877;
	}

	/**
	 * From the title screen as a player goes: Accept, the world select and the stand-in's world,
	 * Existing User; returns on the login form.
	 */
	public void openLoginForm() throws InterruptedException {
		awaitState(10, 60);
		// Each click's target is a fixed canvas position, and each is followed by a wait on the
		// client's statics showing the page it should open.
		click(302, 311);
		await(() -> loginPage() == 0, "the welcome page");
		click(50, 480);
		await(() -> ChatStore.worldSelectOpen, "the world select");
		click(25, 36);
		await(() -> WorldEntry.current != null, "a world picked");
		click(462, 291);
		await(() -> loginPage() == 2, "the login form");
	}

	/**
	 * Logs in as a player does, from the title screen: the login form (openLoginForm), the username
	 * and a password; returns once the client is in the game.
	 */
	public void logIn(String username) throws InterruptedException {
		openLoginForm();
		type(username, KeyEvent.VK_TAB);
		// The username ends with Tab and the password, always "secret", ends with Enter.
		type("secret", KeyEvent.VK_ENTER);
		awaitState(30, 30);
	}

	/**
	 * Another player's session on the stand-in, as its login server hands on an accepted login (a
	 * second client cannot run in this JVM: the client keeps its state in statics), on a loopback
	 * socket whose packets go unread. Closing the returned end ends the session.
	 */
	public Socket session(String name, int index) throws IOException {
		// A listener with a backlog of one, on a free loopback port, yields both ends of one
		// connection; try-with-resources closes the listener but leaves both sockets open.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			Socket accepted = listener.accept();
			// The server side gets the accepted end and its streams; the two ByteSources are
			// seeded with index and -index, and the Login is also given the name and index.
			Session.begin(server, new Login(accepted, accepted.getInputStream(), accepted.getOutputStream(),
					new ByteSource(new int[] { index }), new ByteSource(new int[] { -index }), name, index));
			// The caller owns the returned end and must close it; nothing reads from it.
			return socket;
		}
	}

	/**
	 * The stand-in's and the client's ports, each a free one on loopback: all found before any is
	 * let go, so no two are the same.
	 */
	public static void useFreePorts() throws IOException {
		// All three sockets stay bound until the properties are written, so no two can share a
		// port; they close when the block ends, freeing the ports for the server.
		try (ServerSocket update = freeSocket(); ServerSocket list = freeSocket(); ServerSocket game = freeSocket(40000)) {
			System.setProperty("client.updateport", String.valueOf(update.getLocalPort()));
			// The game port is 40000 + the world's id (client.portmode 1): the stand-in's world takes
			// a free one.
			System.setProperty("client.portmode", "1");
			// Example: a game socket on 40123 gives world 123, and the client in port mode 1 then
			// connects to 40000 + 123.
			System.setProperty("gameserver.world", String.valueOf(game.getLocalPort() - 40000));
			// The world list and the services share the list socket's port.
			System.setProperty("client.worldlist", "http://localhost:" + list.getLocalPort() + "/worldlist.ws");
			// the web services on the stand-in's web server, beside the world list
			System.setProperty("client.services", "http://localhost:" + list.getLocalPort() + "/");
		}
	}

	static ServerSocket freeSocket() throws IOException {
		// Port 0 lets the system pick any free port, with a backlog of 1, bound to loopback only.
		return new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	}

	/** A socket on a free loopback port of at least the given number. */
	static ServerSocket freeSocket(int least) throws IOException {
		ServerSocket socket = freeSocket();
		// Keeps drawing free ports until one is at least least; with 40000 this keeps the world id
		// written in useFreePorts from going negative.
		while (socket.getLocalPort() < least) {
			socket.close();
			socket = freeSocket();
		}
		return socket;
	}

	/** Waits (20 s at most) until the condition holds; fails naming what was awaited. */
	public static void await(BooleanSupplier condition, String what) throws InterruptedException {
		// The condition is checked before every sleep, so one that already holds returns at once,
		// and the deadline is checked only after a failed check.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited 20 s for " + what);
			}
		}
	}

	/**
	 * Waits until a client tick (posted to the host) sees the client in the state; fails with where
	 * the loader stood when the time runs out, or at once when the ticks stop for 5 s (the
	 * client's loop has ended).
	 */
	public void awaitState(int state, int seconds) throws InterruptedException {
		// Starts at the call's time, so the 5 s stall check counts from the call when no tick has
		// come yet.
		AtomicLong lastTick = new AtomicLong(System.currentTimeMillis());
		AtomicBoolean reached = new AtomicBoolean();
		Object watcher = new Object() {
			@Subscribe
			public void onClientTick(ClientTick tick) {
				lastTick.set(System.currentTimeMillis());
				// compareAndSet from false latches the first tick that sees the state, so a later
				// tick in another state cannot clear it.
				reached.compareAndSet(false, client.clientState * 318300915 == state);
			}
		};
		host.getEventBus().register(watcher);
		try {
			long end = System.currentTimeMillis() + seconds * 1000L;
			while (!reached.get()) {
				long now = System.currentTimeMillis();
				// Fails on whichever comes first, the deadline or 5 s without a tick; the message
				// says which, with the loading bar's percent and text.
				if (now > end || now - lastTick.get() > 5000) {
					throw new AssertionError("client state " + client.clientState * 318300915 + ", not " + state
							+ (now > end ? "" : ", and the client's ticks have stopped") + "; loading bar at "
							+ LoadingBar.percent + "%: " + LoadingBar.text);
				}
				Thread.sleep(20);
			}
		} finally {
			// Unregistering in finally keeps a failed wait from leaving its watcher on the bus.
			host.getEventBus().unregister(watcher);
		}
	}
}
