/*
 * Decodes one skeleton record in a single pass of a PacketBuffer over the given bytes. The
 * constructor does all the parsing, and the getters only hand back what it stored. decodeValue is
 * a separate helper for readers that pack several value sizes into one flag byte.
 */
package unnamed;

/**
 * A skeleton from the skeletons archive: the type of each transform slot and the vertex labels
 * each slot moves, then, when bytes remain, the bones that maya animations pose. nodeCount, the
 * number of slots, is stored *-1352976785 and read *-456595313.
 */
public class AnimData {
	final int id;
	int nodeCount;
	int[] types;
	int[][] labels;
	ArrayHolder bones;

	/**
	 * Layout (this client defines it): slot count (byte); each slot's type (byte); each slot's label count (byte) and its
	 * labels (bytes). Optionally a bone count (short) followed by the bones.
	 */
	public AnimData(int id, byte[] data) {
		this.id = id;
		PacketBuffer buffer = new PacketBuffer(data);
		int count = buffer.readUnsignedByte();
		this.nodeCount = count * -1352976785;
		this.types = new int[count];
		this.labels = new int[count][];
		for (int i = 0; i < count; ++i) {
			this.types[i] = buffer.readUnsignedByte();
		}
		// The record stores all types, then all label counts, then all labels, so these three
		// loops must keep this order.
		for (int i = 0; i < count; ++i) {
			this.labels[i] = new int[buffer.readUnsignedByte()];
		}
		for (int i = 0; i < count; ++i) {
			for (int j = 0; j < this.labels[i].length; ++j) {
				this.labels[i][j] = buffer.readUnsignedByte();
			}
		}
		// Bones are optional: when the slot data ends the record, the count is 0 and ArrayHolder
		// is built with that count.
		int boneCount = buffer.offset * -2108739579 < data.length ? buffer.readUnsignedShort(-284563019) : 0;
		this.bones = new ArrayHolder(buffer, boneCount);
	}

	public ArrayHolder getSkeleton(byte unused) {
		return this.bones;
	}

	public int getSlotCount(byte unused) {
		return this.nodeCount * -456595313;
	}

	/**
	 * Reads the value whose size is held in two bits of sizeBits at shift: 0 reads nothing and
	 * gives 0, 1 a signed byte, 2 a signed short, 3 an int.
	 */
	public static int decodeValue(PacketBuffer buffer, byte sizeBits, int shift, byte unused) {
		// Example: sizeBits 0b00101100 with shift 2 gives 0b1011 & 3 = 3, an int; with shift 4 it
		// gives 0b10 & 3 = 2, a short.
		switch (sizeBits >> shift & 3) {
			case 1:
				return buffer.readByte();
			case 2:
				// The cast to short makes the unsigned read signed, so 0xFFFF becomes -1.
				return (short) buffer.readUnsignedShort(-284563019);
			case 3:
				return PacketBuffer.readInt(buffer, -1886904317);
			default:
				return 0;
		}
	}
}
