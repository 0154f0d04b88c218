/*
 * Waits for the host to hear of the session's item containers, then clicks the Equipment tab. It
 * checks that group 387 opens in slot 4, and that the container named by its first component holds
 * at least one item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WidgetLoaded;
import org.junit.Test;

/**
 * A tab opens its interface in the side panel, over the items of its container: the Equipment
 * tab's option (the session opens the inventory there at its start).
 */
public class InterfaceItemsTest extends LoggedInSession {
	@Test
	public void tabOpensItsInterfaceOverTheContainer() throws Exception {
		GameFixture.await(() -> this.events.stream().anyMatch(e -> e instanceof ItemContainerChanged), "the host told of the items");
		this.fixture.click(695, 185);
		GameFixture.await(() -> this.events.stream().anyMatch(e -> e instanceof WidgetLoaded && ((WidgetLoaded) e).getGroupId() == 387), "the equipment opened");
		// Slot 4 of the open-interface table must now hold group 387.
		assertEquals(387, ((MenuRenderer) ChatIndex.current.waypoints.get(4)).getId());
		// The panel's item trigger names the container whose items it shows.
		int container = ChatIndex.current.entries[387][0].itemTriggers[0];
		ItemContainerNode items = (ItemContainerNode) ComponentRegistry.lookup(ItemContainerNode.containers, container);
		// -1 marks an empty slot, so any other id means the container has items.
		assertTrue(Arrays.stream(items.itemIds).anyMatch(id -> id != -1));
	}
}
