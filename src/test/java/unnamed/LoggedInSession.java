package unnamed;

import gameserver.session.Session;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;

/**
 * The client the launcher starts, logged in to the stand-in as on the login screen
 * (GameFixture.logIn), with the chat, widget-load, tick and item container events the host hears kept, for the game session's tests
 * (each test class runs in a JVM of its own).
 */
abstract class LoggedInSession {
	/**
	 * The game view's centre, and a click fifteen tiles north of it (8 pixels a tile), eleven north
	 * of the player (the camera stands a few tiles south of it).
	 */
	static final int VIEW_X = 260;
	static final int NORTH_Y = 171 - 120;

	@Rule
	public final GameFixture fixture = new GameFixture();
	final List<Object> events = new CopyOnWriteArrayList<>();

	/** Logs in as on the login screen (GameFixture.logIn) and waits for the scene and the local player. */
	@Before
	public void logIn() throws Exception {
		this.fixture.host.getEventBus().register(new Object() {
			@Subscribe
			public void onChatMessage(ChatMessage event) {
				events.add(event);
			}

			@Subscribe
			public void onWidgetLoaded(WidgetLoaded event) {
				events.add(event);
			}

			@Subscribe
			public void onGameTick(GameTick event) {
				events.add(event);
			}

			@Subscribe
			public void onItemContainerChanged(ItemContainerChanged event) {
				events.add(event);
			}
		});
		this.fixture.logIn("alice");
		GameFixture.await(() -> client.localPlayer != null && client.localPlayer.getName() != null, "the local player");
	}

	/** The stand-in's session of the logged-in player (its next tick hands it over). */
	Session serverSession() throws InterruptedException {
		AtomicReference<Session> session = new AtomicReference<>();
		Session.onTick(s -> {
			if (s.server == this.fixture.server && s.login.username.equals("alice")) {
				session.set(s);
			}
		});
		GameFixture.await(() -> session.get() != null, "the stand-in's session");
		return session.get();
	}

	/** The last frame's pixel at x, y (its 24-bit colour). */
	int pixel(int x, int y) {
		return this.fixture.game.frameBuffer.pixels[x + y * 765] & 16777215;
	}

	/** Whether the last frame shows the colour anywhere in the area (width by height at x, y). */
	boolean shows(int colour, int x, int y, int width, int height) {
		return IntStream.range(0, width * height).anyMatch(i -> pixel(x + i % width, y + i / width) == colour);
	}

	/** Runs the action on each client tick, on the client's thread, after the cycle. */
	void eachTick(Runnable action) {
		this.fixture.host.getEventBus().register(new Object() {
			@Subscribe
			public void onClientTick(ClientTick tick) {
				action.run();
			}
		});
	}
}
