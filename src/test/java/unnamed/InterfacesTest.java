/*
 * Encodes components by hand with ArchiveFixture.Bytes, wraps them in an archive read through
 * PathController, and lays them out with InterfaceManager.layoutGroup at 765 x 503. Sub-interfaces
 * are opened and closed through an InterfaceManager, on a client that SyncFixture sets up.
 */
package unnamed;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Interfaces: a component group read from the interface archive in the layouts CacheEntry decodes,
 * laid out at the canvas size as the client lays out the open interface.
 */
public class InterfacesTest {

	/** A component in the scripted format: size and position modes, menu options, no listeners. */
	static byte[] scripted(int type, int rawX, int rawY, int posModeX, int posModeY, int baseX, int baseY, int modeX, int modeY, int parent, String text, String... ops) {
		// -1 marks the scripted format; then come the type, an empty content type, positions,
		// modes and the parent, where 65535 gives a top-level component.
		ArchiveFixture.Bytes bytes = new ArchiveFixture.Bytes().u8(-1, type).u16(0).le(rawX, rawY).u8(posModeX, posModeY).u16(baseX).le(baseY).u8(modeX, modeY).u16(parent).u8(0);
		// Layers (type 0) carry three more fields.
		if (type == 0) {
			bytes.u16(0, 0).u8(0);
		}
		bytes.str(text).str("").u8(ops.length);
		for (String op : ops) {
			bytes.str(op);
		}
		// The zero bytes fill the remaining fields, leaving them empty.
		return bytes.u8(new int[7 + 16 + 3]).bytes();
	}

	@Test
	public void groupIsDecodedAndLaidOutAtTheCanvasSize() {
		byte[] layer = scripted(0, 0, 0, 0, 0, 10, 20, 1, 1, 65535, "");
		byte[] title = scripted(4, 0, 8, 1, 2, 8192, 30, 2, 0, 0, "Title");
		// The plain format has no -1 marker: type 4, then a fixed x and y, a width and a height.
		byte[] label = new ArchiveFixture.Bytes().u8(4).u16(0).le(5, 6).u16(50, 12).u16(0).u8(0).str("Label").str("").u8(0).bytes();
		PathController interfaces = new PathController(ArchiveFixture.archive(0, new byte[][] { layer, title, label }), null, null, null, null);

		InterfaceManager.layoutGroup(0, 765, 503, false, interfaces, client.scriptQueues, 0);

		CacheEntry[] group = interfaces.entries[0];
		assertEquals("Title", group[1].text);
		assertEquals(1, group[1].getId());
		// The layer fills the canvas but for its base size; its children are placed inside it.
		assertEquals(755, group[0].getWidth());
		assertEquals(483, group[0].getHeight());
		// The title's width 8192 in mode 2 is a share of the parent: 755 * 8192 / 16384 rounds
		// down to 377; its height 30 in mode 0 is kept.
		assertEquals(377, group[1].getWidth());
		assertEquals(30, group[1].getHeight());
		// x 0 in mode 1 centres it: (755 - 377) / 2 = 189; y 8 in mode 2 counts from the bottom:
		// 483 - 30 - 8 = 445.
		assertEquals(189, group[1].getRelativeX());
		assertEquals(445, group[1].getRelativeY());
		// A component in the plain format keeps the position and size it was decoded with.
		assertEquals("Label", group[2].text);
		assertEquals(5, group[2].getRelativeX());
		assertEquals(6, group[2].getRelativeY());
		assertEquals(50, group[2].getWidth());
		assertEquals(12, group[2].getHeight());
	}

	@Test
	public void subInterfaceOpenedInAComponentIsLaidOutInsideIt() {
		SyncFixture.clientWithHost();
		byte[] slot = scripted(0, 0, 0, 1, 1, 300, 200, 0, 0, 65535, "");
		byte[] panel = scripted(0, 0, 0, 0, 0, 20, 8192, 1, 2, 65535, "");
		PathController interfaces = new PathController(ArchiveFixture.archive(0, new byte[][] { slot }, 1, new byte[][] { panel }), null, null, null, null);
		InterfaceManager frame = new InterfaceManager(new ServiceProvider(), new GameStateAdapter(), new ActionDispatcher());

		frame.createPanel(0, 1, 0, interfaces, client.scriptQueues, 0);
		InterfaceManager.layoutGroup(0, 765, 503, false, interfaces, client.scriptQueues, 0);

		// The slot, 300 x 200 in mode 1, is centred: (765 - 300) / 2 = 232.
		assertEquals(232, interfaces.entries[0][0].getRelativeX());
		// The panel fills its slot less 20 in width, 300 - 20 = 280, and takes 8192 of 16384 of
		// its 200 height, 100.
		assertEquals(280, interfaces.entries[1][0].getWidth());
		assertEquals(100, interfaces.entries[1][0].getHeight());
	}

	/** As the server's INTERFACE_OPEN and INTERFACE_CLOSE are handled: a close takes the sub-interfaces opened inside along. */
	@Test
	public void closedSubInterfaceTakesEverySubInterfaceInItAlong() {
		SyncFixture.clientWithHost();
		byte[] slot = scripted(0, 0, 0, 0, 0, 100, 100, 0, 0, 65535, "");
		byte[] panel = scripted(0, 0, 0, 0, 0, 20, 20, 0, 0, 65535, "");
		PathController interfaces = new PathController(ArchiveFixture.archive(0, new byte[][] { slot }, 1, new byte[][] { slot, slot }, 2, new byte[][] { panel }, 3, new byte[][] { panel }), null, null, null, null);
		InterfaceManager frame = new InterfaceManager(new ServiceProvider(), new GameStateAdapter(), new ActionDispatcher());

		// Group 1 opens in component 0 of group 0; groups 2 and 3 open in components 0 and 1 of
		// group 1, each target packed as group << 16 | child.
		MenuRenderer outer = frame.createEntity(0, 1, 0, interfaces, client.scriptQueues);
		frame.createEntity(1 << 16, 2, 0, interfaces, client.scriptQueues);
		frame.createEntity(1 << 16 | 1, 3, 0, interfaces, client.scriptQueues);
		frame.removeEntity(outer, true, interfaces, 1941499315);

		// Closing the outer group must leave the open table empty, so both nested groups were
		// closed along with it.
		assertEquals(null, interfaces.waypoints.first());
	}
}
