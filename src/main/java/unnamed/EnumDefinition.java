package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An enum config: values by int key, read from group 8 of the config archive (EnumDefs) and
 * cached by id.
 */
public class EnumDefinition extends ListNode {
	static LruCache2 cache = new LruCache2(64);

	String defaultString = "";
	int defaultInt;
	final Map strings = new HashMap();
	final Map ints = new HashMap();

	/**
	 * The enum with this id; one the archive does not hold is empty.
	 */
	static EnumDefinition get(int id) {
		EnumDefinition definition = (EnumDefinition) cache.get((long) id);
		if (definition == null) {
			definition = new EnumDefinition();
			byte[] data = EnumDefs.configArchive.getFile(8, id, 0);
			if (data != null) {
				definition.decode(new PacketBuffer(data));
			}
			cache.put(definition, (long) id);
		}
		return definition;
	}

	/**
	 * Opcodes until 0 (this client defines them): 1 the default string; 2 the default int; 3 string values and 4 int values
	 * (a short count, then per entry an int key and the value).
	 */
	void decode(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				this.defaultString = buffer.readString((byte) 0);
			} else if (opcode == 2) {
				this.defaultInt = PacketBuffer.readInt(buffer, -1886904317);
			} else if (opcode == 3 || opcode == 4) {
				int count = buffer.readUnsignedShort(-284563019);
				for (int i = 0; i < count; ++i) {
					int key = PacketBuffer.readInt(buffer, -1886904317);
					if (opcode == 3) {
						this.strings.put(key, buffer.readString((byte) 0));
					} else {
						this.ints.put(key, PacketBuffer.readInt(buffer, -1886904317));
					}
				}
			}
		}
	}

	/**
	 * The string value for key, or the default string.
	 */
	String getStringValue(int key) {
		String value = (String) this.strings.get(key);
		return value != null ? value : this.defaultString;
	}
}
