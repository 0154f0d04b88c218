/*
 * Reads one definition from a buffer and extracts its bit range from a variable value. The fields
 * are kept multiplied by constants, and resolve multiplies them by other constants before use, so
 * never read them raw.
 */
package unnamed;

/**
 * A variable-bit definition: it names a bit range, bitOffset up to endBit inclusive, of the
 * variable at wordIndex. Definitions are read from group 14 of archive and kept in cache. The
 * statics also hold the item the player has selected for "use".
 */
public class VarbitDefinition extends ListNode {
	static Archive3 archive;
	static LruCache2 cache = new LruCache2(64);
	/**
	 * Id of the item selected for "use", read * -1169145445.
	 */
	static int selectedItemId;
	int wordIndex;
	int bitOffset;
	int endBit;

	/**
	 * Layout (this client defines it): the variable (short), then the first and the last bit
	 * (bytes). Without data the definition keeps bits 0 to 0 of variable 0.
	 */
	VarbitDefinition(PacketBuffer buffer) {
		if (buffer.data != null) {
			// The reads must stay in this order, a short and then two bytes, to match the layout.
			this.wordIndex = buffer.readUnsignedShort(-284563019) * 1904775329;
			this.bitOffset = buffer.readUnsignedByte(0) * 1484116367;
			this.endBit = buffer.readUnsignedByte(0) * 1644478841;
		}
	}

	/**
	 * The alignments a map element definition picks by index.
	 */
	static VerticalAlignment[] getIndex(int unused) {
		return new VerticalAlignment[] { VerticalAlignment.NONE, VerticalAlignment.ONE, VerticalAlignment.TWO };
	}

	/**
	 * The value of this bit range in the given variable value.
	 */
	int resolve(int value, int unused) {
		int low = this.bitOffset * 766258543;
		int high = this.endBit * -1816733495;
		// Example: bits 4 to 7 shift the value right by 4, then mask it with masks[3].
		return value >> low & PacketBuilder.masks[high - low];
	}
}
