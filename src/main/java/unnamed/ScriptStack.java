/*
 * Holds the interpreter's three fixed 1000-entry stacks and their scaled pointers as statics
 * shared by every script run, along with depth, suspension and pending-op state. The two static
 * methods are separate helpers: one builds and sends a clan packet over client.connection, and the
 * other adds the game view's walk option and per-NPC menu entries.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The client script interpreter's stacks and its per-run state. Each stack pointer is stored
 * multiplied: intSp reads * 1802108485, stringStackSize * 1120609249 and longStackSize
 * * 370922421, so a push is (size -= step) * read - 1 and a pop (size -= -step) * read.
 */
public class ScriptStack {
	static final int STACK_SIZE = 1000;
	static int[] intStack = new int[STACK_SIZE];
	static int intSp = 0;
	static Object[] stringStack = new Object[STACK_SIZE];
	static int stringStackSize = 0;
	static long[] longStack = new long[STACK_SIZE];
	static int longStackSize = 0;
	/**
	 * Nesting level of the script now running; a call one level deeper is refused from 10 on.
	 */
	static int scriptDepth = 0;
	/**
	 * Set while queued script events are put back on the queue.
	 */
	static boolean suspended = false;
	/**
	 * Component options scripts asked to trigger (TriggeredOp), oldest first, waiting for the
	 * client to run them.
	 */
	static ArrayList pending = new ArrayList();
	/**
	 * The enabled frame a script walk stands on, -1 when none.
	 */
	static int cursorIndex = 359071571;
	/**
	 * Count of enabled frames, -1 until it has been computed.
	 */
	static int lookupIndex = 681086775;
	/**
	 * ln 2, so log(value) / logDivisor is the base-2 logarithm.
	 */
	static final double logDivisor = Math.log(2.0D);

	ScriptStack() {
	}

	/**
	 * Tells the server to remove member index from the clan channel in slot.
	 */
	static void loadComponent(int slot, int index, int unused) {
		// The packet is built with the connection's cipher, then gets the slot as a byte and the
		// member index as a short, in that order.
		CachedPoolEntry packet = CachedPoolEntry.create(PacketType.CLAN_KICK, client.connection.cipher, 0);
		packet.buffer.writeByte(slot, 0);
		packet.buffer.writeShort(index, 0);
		client.connection.send(packet, (byte) 0);
	}

	/**
	 * The frame walk found the mouse at (x, y) over the game view (its visible area from (left,
	 * top)): the view is marked, and its "Walk here" goes on the menu at the game view's place in
	 * the walk, under the options of the components walked after it, which lie over it. Over it go
	 * the entries of each NPC the last draw of the view picked under the mouse (Debug.pickedTags:
	 * tag group 1, the NPC's index and its view's id), at the NPC's tile.
	 */
	static void setArea(int x, int y, int left, int top, int unused) {
		// The view bounds are recorded before any menu entry is added.
		CachedPoolEntry.setViewBounds(x, y, left, top, (byte) 0);
		// Action 23 carries the mouse position as its two params, with an empty target.
		ResourceLoader2.addMenuEntry(Constants.walkAction, "", 23, 0, x, y, -1, false, 0, 0);
		// Picked tags are 1-based: slots 1 to pickedCount are read, and slot 0 never is.
		for (int slot = 1; slot <= Debug.pickedCount * 1017035227; slot++) {
			long tag = Debug.pickedTags[slot];
			int index = HealthBarDefinition.idFromTag(tag);
			// The top 12 bits of the tag, tag >>> 52, give the id of the world view.
			SceneNode view = client.worldViews.getNode((int) (tag >>> 52), 0);
			// The NPC is looked up only when the tag is set (-1 means none), bits 16 to 18 equal
			// 1, and the view still exists. An index with no NPC in that view also gives null.
			NpcEntity npc = tag == -1L || (tag >>> 16 & 7L) != 1L || view == null ? null : (NpcEntity) view.npcs.findNode(index);
			if (npc != null) {
				// Local positions, read back with their multipliers, are 128 units per tile, so >>
				// 7 gives the tile; for example, localX 1600 is tile 12.
				ChatLine.processMessage(npc, index, npc.localX * -645472107 >> 7, npc.localY * -1037253057 >> 7, (int) (tag >>> 52), 0);
			}
		}
	}
}
