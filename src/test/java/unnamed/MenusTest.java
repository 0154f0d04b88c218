package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.events.MenuOptionClicked;
import net.runelite.client.HostCallbacks;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Menus: the frame adds a hovered component's options to the menu; a left click runs the top
 * entry, which the host hears of and the server is sent as the component option packet.
 */
public class MenusTest {
	final WorldViewManager views = client.worldViews;

	@After
	public void restore() {
		client.worldViews = this.views;
		client.connection.clear((byte) 0);
		client.pendingMenus.reset();
		ChatIndex.current = null;
	}

	@Test
	public void componentOptionClickedInTheMenuIsSentToTheServer() {
		client game = new client();
		EventBus bus = new EventBus();
		game.setCallbacks(new HostCallbacks(bus, new OverlayManager()));
		List<String> clicked = new ArrayList<>();
		bus.register(new Object() {
			@Subscribe
			public void onMenuOptionClicked(MenuOptionClicked event) {
				clicked.add(((MenuEntry) event.getMenuEntry()).getOption());
			}
		});
		ChatIndex.current = new PathController(InterfacesTest.archive(new byte[][] { InterfacesTest.scripted(5, 0, 0, 0, 0, 32, 32, 0, 0, 65535, "Bucket", "Fill", "Empty") }), null, null, null, null);
		ChatIndex.current.loadGroup(0, 0);
		client.worldViews = new WorldViewManager();
		client.worldViews.addWorldView(0, 104, 104, 25, CameraMode.DEFAULT);
		client.pendingMenus.reset();
		client.connection.clear((byte) 0);
		ActionDispatcher frame = new ActionDispatcher();

		frame.applyLayout(ChatIndex.current.entries[0][0], 0);
		assertEquals(2, game.getMenuEntries().length);
		frame.refreshDisplay(0);
		frame.setPoint(40, 50, (byte) 0);

		assertEquals(Arrays.asList("Fill"), clicked);
		CachedPoolEntry packet = (CachedPoolEntry) ListUtil.peekFirst(client.connection.queue);
		// MENU_OP_57: the component id, the option (1-based), the child index and the item (-1 each).
		assertArrayEquals(new byte[] { 73, 0, 0, 0, 0, 1, -1, -1, -1, -1 }, Arrays.copyOf(packet.buffer.data, packet.index));
	}
}
