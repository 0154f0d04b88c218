/*
 * Loads enum configs lazily: get checks the cache, decodes on a miss and caches the result;
 * getStringValue then looks up keys, falling back to the default.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An enum config: string values by int key, read from group GROUP of the config archive
 * (EnumDefs) and cached by id. The group is this client's own choice.
 */
public class EnumDefinition extends ListNode {
	static final int GROUP = 21;
	static LruCache2 cache = new LruCache2(64);

	String defaultString = "";
	final Map strings = new HashMap();

	/**
	 * The enum with this id; one the archive does not hold is empty.
	 */
	static EnumDefinition get(int id) {
		EnumDefinition definition = (EnumDefinition) cache.get((long) id);
		if (definition == null) {
			definition = new EnumDefinition();
			byte[] data = EnumDefs.configArchive.getFile(GROUP, id, 0);
			if (data != null) {
				definition.decode(new PacketBuffer(data));
			}
			// An id with no data is cached too, as an empty definition, so later lookups skip the
			// archive.
			cache.put(definition, (long) id);
		}
		return definition;
	}

	/**
	 * Opcodes until 0 (this client defines them): 1 the default string; 2 the values (a short
	 * count, then per entry an int key and its string).
	 */
	void decode(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				this.defaultString = buffer.readString((byte) 0);
			} else if (opcode == 2) {
				int count = buffer.readUnsignedShort(-284563019);
				for (int i = 0; i < count; ++i) {
					int key = PacketBuffer.readInt(buffer, -1886904317);
					// A repeated key keeps the later string; keys are boxed as Integer, matching
					// the boxing in getStringValue's lookup.
					this.strings.put(key, buffer.readString((byte) 0));
				}
			}
		}
	}

	/**
	 * The string value for key, or the default string.
	 */
	String getStringValue(int key) {
		String value = (String) this.strings.get(key);
		// A missing key gives defaultString: whatever opcode 1 last set, or its initial value.
		return value != null ? value : this.defaultString;
	}
}
