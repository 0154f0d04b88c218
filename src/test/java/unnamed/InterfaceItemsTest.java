package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.WidgetLoaded;
import org.junit.Test;

/**
 * A tab opens its interface in the side panel, over the items of its container.
 */
public class InterfaceItemsTest extends LoggedInSession {
	@Test
	public void tabOpensItsInterfaceOverTheContainer() throws Exception {
		LoginTest.await(() -> this.events.stream().anyMatch(e -> e instanceof ItemContainerChanged), "the host told of the items");
		this.clickAt(580, 175);
		LoginTest.await(() -> this.events.stream().anyMatch(e -> e instanceof WidgetLoaded && ((WidgetLoaded) e).getGroupId() == 149), "the inventory opened");
		assertEquals(149, ((MenuRenderer) ChatIndex.current.waypoints.get(4)).getId());
		// The panel's item trigger names the container whose items it shows.
		int container = ChatIndex.current.entries[149][0].itemTriggers[0];
		ItemContainerNode items = (ItemContainerNode) ComponentRegistry.lookup(ItemContainerNode.containers, container);
		assertNotEquals(-1, items.itemIds[0]);
	}
}
