/*
 * Loads item definitions by id, decoding each from an opcode-driven byte record and keeping
 * decoded definitions in a shared LRU cache of 64 entries. fromId checks the cache, reads the
 * record from the archive on a miss, decodes it in the constructor and stores the result.
 */
package unnamed;

public class ItemDefinition extends ListNode {
	
	static final int OPCODE_FLAGS = 5;

	static final int PATTERN = 0x11111111;

	public static Archive3 archive;
	public static LruCache2 cache = new LruCache2(64);

	public final int flags;
	
	/**
	 * The cache is checked first, so the archive is only read when no cached entry exists for this
	 * id.
	 */
	public static ItemDefinition fromId(int id) {
		ItemDefinition cached = (ItemDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = ItemDefinition.archive.getFileData(16, id, 1540776174);
		ItemDefinition def = new ItemDefinition(new PacketBuffer(data));
		CacheUtil.putEntry(cache, def, id);
		return def;
	}

	/**
	 * Reads opcodes until it reads 0. Only OPCODE_FLAGS carries a payload, an unsigned short. A
	 * null buffer or null data leaves flags at 0.
	 */
	ItemDefinition(PacketBuffer buffer) {		
		int flags = 0;
		if (buffer != null && buffer.data != null) {
			loop: while (true) {
				switch (buffer.readOpcode(1752817758)) {
				case 0:
					break loop;
				case OPCODE_FLAGS:
					flags = buffer.readUnsignedShort(-284563019);
					break;
				}
			}
		}
		// The decoded value is stored multiplied by a constant, so the field does not hold the raw
		// value read.
		this.flags = -1650511867 * flags;
		
	}
	
	public static InsertResult findByName(TextBuffer textBuffer, String name) {
		if (textBuffer == null) {
			textBuffer.relayoutAll();
		}
		// The buffer is cleared before appending, so the result reflects only this name, appended
		// from offset 0.
		TextBuffer.clear2(textBuffer, 1787484303);
		return textBuffer.append(name, 0, -527990479);
	}
	

	/**
	 * The item (not var) definition with this id.
	 */
	public static ItemType get(int id, byte unused) {
		return ItemType.get(id);
	}
}
