package unnamed;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;

/**
 * The client the launcher starts, logged in to the stand-in as on the login screen (LoginTest's
 * steps), with the chat, widget-load, tick and item container events the host hears kept, for the game session's tests
 * (each test class runs in a JVM of its own).
 */
abstract class LoggedInSession {
	@Rule
	public final GameFixture fixture = new GameFixture();
	final List<Object> events = new CopyOnWriteArrayList<>();

	/** Logs in as on the login screen (LoginTest) and waits for the scene and the local player. */
	@Before
	public void logIn() throws Exception {
		this.fixture.awaitState(10, 60);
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
		this.fixture.click(302, 311);
		LoginTest.await(() -> LoginTest.page() == 0, "the welcome page");
		this.fixture.click(50, 480);
		LoginTest.await(() -> ChatStore.worldSelectOpen, "the world select");
		this.fixture.click(25, 36);
		LoginTest.await(() -> WorldEntry.current != null, "a world picked");
		this.fixture.click(462, 291);
		LoginTest.await(() -> LoginTest.page() == 2, "the login form");
		this.fixture.type("alice", KeyEvent.VK_TAB);
		this.fixture.type("secret", KeyEvent.VK_ENTER);
		this.fixture.awaitState(30, 30);
		LoginTest.await(() -> client.localPlayer != null && client.localPlayer.getName() != null, "the local player");
	}

	/** Moves the mouse to (x, y) on the canvas, then clicks there. */
	void clickAt(int x, int y) throws InterruptedException {
		Canvas canvas = this.fixture.game.canvas;
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, x, y, 0, false));
		Thread.sleep(100);
		this.fixture.click(x, y);
	}
}
