/*
 * An abstract variable entry that pairs an id with a value type and a value. decode fills the
 * definition from a buffer, after which isReady reports true, and subclasses implement the four
 * sync handlers that change the value. loadSprites is a static helper that reads from
 * client.spritesArchive.
 */
package unnamed;

/**
 * One entry of a CachedIndex group (a client variable definition): the type of its value, read
 * from the group's data by decode, and the value it holds once set. Subclasses apply the sync
 * updates (resize, remove, insert, clear) to it.
 */
public abstract class CacheNode2 extends ListNode {
	final int id;
	ValueType definition;
	Object value;

	protected CacheNode2(int id) {
		this.id = id;
	}

	abstract void handleResize(PacketBuffer buffer, int index, int value);

	abstract void handleRemove(PacketBuffer buffer, int index);

	abstract void handleInsert(PacketBuffer buffer, int index);

	abstract void handleClear(PacketBuffer buffer, int index);

	public Object getValue(int guard) {
		return this.value;
	}

	/**
	 * True once the entry's value type is known.
	 */
	public static boolean isReady(CacheNode2 node, int guard) {
		return node.definition != null;
	}

	/**
	 * Reads the entry's definition: opcode 1 is followed by the code of its value type, 0 ends
	 * it, and any other opcode has no payload.
	 */
	public static void decode(CacheNode2 node, PacketBuffer buffer, byte guard) {
		// Loops until opcode 0, and a later opcode 1 replaces the type read earlier. Example:
		// bytes 1, 5, 0 set the type for code 5 and then stop.
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				node.definition = ValueType.fromCode(buffer.readUnsignedByte());
			}
		}
	}

	/**
	 * The sprites of one group of the sprites archive, or null while it has not arrived.
	 */
	public static Sprite[] loadSprites(int archiveId, int group, int file, int guard) {
		return SpriteSheets.load(client.spritesArchive, group, file, guard);
	}
}
