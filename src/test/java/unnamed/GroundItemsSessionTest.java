/*
 * Opens a second session named Bob through the fixture and waits for Alice's client to list him.
 * It then sends his drop packet on his socket and waits until the client's ground items for
 * Alice's tile, and the scene's item layer there, hold the bread.
 */
package unnamed;

import java.net.Socket;
import net.runelite.api.coords.WorldPoint;
import org.junit.Test;

/**
 * A dropped item through the client the launcher starts: Bob (the fixture's session), who stands
 * where Alice does, drops his bread (the inventory's option 5), and Alice's client lays it on the
 * tile in her scene.
 */
public class GroundItemsSessionTest extends LoggedInSession {
	@Test
	public void droppedItemLiesOnTheGround() throws Exception {
		try (Socket bob = this.fixture.session("Bob", 2)) {
			GameFixture.await(() -> ClientState2.world.playerTable.get(2) != null, "Bob in view");
			// the inventory's component (group 149, child 0), option 5, slot 1 (the bread, item 4)
			byte[] drop = { 0, (byte) 149, 0, 0, 5, 0, 1, 0, 4 };
			// The packet is sent with a ByteSource seeded with 2, the index the session was given.
			OtherPlayersSessionTest.send(bob.getOutputStream(), new ByteSource(new int[] { 2 }), PacketType.MENU_OP_57, drop);

			SceneNode view = ClientState2.world;
			WorldPoint at = client.localPlayer.getWorldLocation();
			int x = at.getX() - view.getBaseX();
			int y = at.getY() - view.getBaseY();
			// Both the tile's list and its first item are polled together, since the list must
			// exist before its head can be read.
			GameFixture.await(() -> view.groundItems[0][x][y] != null && ((GroundItem) ListUtil.peekFirst(view.groundItems[0][x][y])).itemId * -1602264927 == 4,
					"the bread on the tile");
			GameFixture.await(() -> view.scene.itemLayers[view.scene.tileIndex(0, x, y)] != null, "the pile laid out on the tile");
		}
	}
}
