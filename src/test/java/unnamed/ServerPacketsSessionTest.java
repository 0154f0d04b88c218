package unnamed;

import static org.junit.Assert.assertArrayEquals;

import gameserver.Packet;
import gameserver.content.Interfaces;
import java.util.Arrays;
import org.junit.Test;

/** Server packets the stand-in never sends, sent into the logged-in session as a server would. */
public class ServerPacketsSessionTest extends LoggedInSession {
	/** The inventory moved from the side panel (0:4) to the overlay (0:7) keeps its item cells where they were in it. */
	@Test
	public void movedInventoryKeepsItsCells() throws Exception {
		GameFixture.await(() -> shows(16776960, 553, 205, 36, 32), "the inventory's coins");
		int[][] cells = this.fixture.onClientThread(ServerPacketsSessionTest::inventoryCells);
		serverSession().send(ServerPacket.INTERFACE_MOVE, new Packet().p4(Interfaces.component(0, 4)).p4(Interfaces.component(0, 7)).toBytes());
		GameFixture.await(() -> this.fixture.onClientThread(() -> ChatIndex.current.waypoints.get(7) instanceof MenuRenderer moved
				&& moved.getId() == Interfaces.INVENTORY), "the inventory in the overlay");
		assertArrayEquals(cells, this.fixture.onClientThread(ServerPacketsSessionTest::inventoryCells));
		GameFixture.await(() -> shows(16776960, 4, 4, 36, 32), "the coins' amount in the overlay");
	}

	/** Each item cell of the inventory: its x and y in the inventory, its width and height. */
	static int[][] inventoryCells() {
		return Arrays.stream(ChatIndex.current.entries[Interfaces.INVENTORY][0].children)
				.map(cell -> new int[] { cell.getRelativeX(), cell.getRelativeY(), cell.getWidth(), cell.getHeight() }).toArray(int[][]::new);
	}
}
