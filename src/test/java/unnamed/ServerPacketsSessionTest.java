/*
 * Sends server packets from the game server's side of the logged-in session and waits for each
 * effect on the client. The three cases run in a fixed order within one test method, because the
 * session is created once per JVM. Where a value belongs to the client's interface tree, it is
 * read through onClientThread.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import gameserver.Packet;
import gameserver.content.Interfaces;
import java.util.Arrays;
import org.junit.Test;

/**
 * Server packets the stand-in's session never sends, sent once from its side into the logged-in
 * session as a server sends them, each read through the client's packet loop. The cases share one
 * session (the client logs in once a JVM).
 */
public class ServerPacketsSessionTest extends LoggedInSession {
	@Test
	public void serverPacketsInTheSession() throws Exception {
		// The later cases rely on the session still running after the earlier ones, so their order
		// is kept here.
		scriptEntriesKeepTheSession();
		interfaceEventsTakeTheLastMask();
		movedInventoryKeepsItsCells();
	}

	/**
	 * A script-argument record (slot 0, the id of the definition the stand-in's cache holds, a
	 * timestamp) is kept, and the session goes on.
	 */
	void scriptEntriesKeepTheSession() throws Exception {
		// Slot 0 as one byte, the definition id 0 as two, and the timestamp as eight.
		serverSession().send(ServerPacket.SCRIPT_ENTRIES, new Packet().p1(0).p2(0).p8(123456789L).toBytes());
		EntryStore records = this.fixture.game.renderQueue;
		GameFixture.await(() -> records.entries.length > 0 && records.entries[0] != null, "the record kept");
		assertEquals(123456789L, records.entries[0].timestamp * -4782693891555926589L);
		// clientState is still 30 after the record, so the packet did not end the session.
		assertEquals(30, client.clientState * 318300915);
	}

	/** A second click mask for an inventory cell replaces the first. */
	void interfaceEventsTakeTheLastMask() throws Exception {
		GameFixture.await(() -> cell() != null, "the inventory's cells");
		// Both two-byte values are 3, so the mask covers only slot 3, the cell that cell()
		// returns; bit 20 is the mask.
		byte[] bit20 = new Packet().p4(Interfaces.component(Interfaces.INVENTORY, 0)).p2(3).p2(3).p4(1 << 20).toBytes();
		serverSession().send(ServerPacket.INTERFACE_EVENTS, bit20);
		GameFixture.await(() -> ChatIndex.current.getFlags(cell(), -1823875265) == 1 << 20, "the first mask");
		byte[] none = new Packet().p4(Interfaces.component(Interfaces.INVENTORY, 0)).p2(3).p2(3).p4(0).toBytes();
		serverSession().send(ServerPacket.INTERFACE_EVENTS, none);
		// If the masks were combined, bit 20 would still be set here; reading 0 shows the second
		// mask replaces the first.
		GameFixture.await(() -> ChatIndex.current.getFlags(cell(), -1823875265) == 0, "the second mask");
	}

	/** The inventory moved from the side panel (0:4) to the overlay (0:7) keeps its item cells where they were in it. */
	void movedInventoryKeepsItsCells() throws Exception {
		// 16776960 is 0xFFFF00, the yellow of small stack amounts, looked for in the first cell's
		// 36 by 32 box at 553, 205.
		GameFixture.await(() -> shows(16776960, 553, 205, 36, 32), "the inventory's coins");
		// The cells are captured before the move so that they can be compared after it.
		int[][] cells = this.fixture.onClientThread(ServerPacketsSessionTest::inventoryCells);
		// Moves what is mounted at component 0:4 to 0:7.
		serverSession().send(ServerPacket.INTERFACE_MOVE, new Packet().p4(Interfaces.component(0, 4)).p4(Interfaces.component(0, 7)).toBytes());
		// The overlay's slot 7 must hold a MenuRenderer of the inventory's id before the cells are
		// compared.
		GameFixture.await(() -> this.fixture.onClientThread(() -> ChatIndex.current.waypoints.get(7) instanceof MenuRenderer moved
				&& moved.getId() == Interfaces.INVENTORY), "the inventory in the overlay");
		assertArrayEquals(cells, this.fixture.onClientThread(ServerPacketsSessionTest::inventoryCells));
		// In the overlay, the first cell's amount is drawn at 4, 4.
		GameFixture.await(() -> shows(16776960, 4, 4, 36, 32), "the coins' amount in the overlay");
	}

	/** The inventory's fourth cell (the client's child of the panel for slot 3). */
	static CacheEntry cell() {
		CacheEntry[] group = ChatIndex.current.entries[Interfaces.INVENTORY];
		// Returns null until the group and its first component's children exist, so the await can
		// poll it.
		return group == null || group[0].children == null ? null : group[0].children[3];
	}

	/** Each item cell of the inventory: its x and y in the inventory, its width and height. */
	static int[][] inventoryCells() {
		// Each cell becomes {x, y, width, height}, in child order, so assertArrayEquals compares
		// them position by position.
		return Arrays.stream(ChatIndex.current.entries[Interfaces.INVENTORY][0].children)
				.map(cell -> new int[] { cell.getRelativeX(), cell.getRelativeY(), cell.getWidth(), cell.getHeight() }).toArray(int[][]::new);
	}
}
