/*
 * Extends the byte buffer with opcode masking on the write side and a bit cursor on the read side.
 * setSource must run before writeOpcode masks anything. beginBits, readBits and endBits must run
 * in that order, because readBits only moves bitIndex and leaves the byte offset where beginBits
 * found it. offset is kept multiplied, so reads multiply it by -2108739579 and writes by
 * 1172184269.
 */
package unnamed;

/**
 * Packet buffer: a PacketBuffer whose opcodes are masked with the ByteSource keystream, and which can
 * switch to bit access for the actor update blocks.
 */
public class PacketBuffer2 extends PacketBuffer {
	/**
	 * BIT_MASKS[n] keeps the low n bits. Entry 32 is set to all ones by hand, because in Java 1 <<
	 * 32 is 1, so the loop formula would give 0.
	 */
	static final int[] BIT_MASKS = new int[33];
	ByteSource cipher;
	/**
	 * Absolute bit position in data, counted from byte 0 of the buffer.
	 */
	int bitIndex;

	static {
		for (int bits = 0; bits < 32; ++bits) {
			BIT_MASKS[bits] = (1 << bits) - 1;
		}

		BIT_MASKS[32] = -1;
	}

	public PacketBuffer2(int size) {
		super(size);
	}

	public void setSource(ByteSource cipher, int unused) {
		this.cipher = cipher;
	}

	/**
	 * Writes the opcode masked with the next keystream value; without a cipher it goes out plain.
	 */
	public static void writeOpcode(PacketBuffer2 buffer, int opcode, byte unused) {
		int offset = buffer.offset * -2108739579;
		buffer.data[offset] = (byte) (opcode + (buffer.cipher == null ? 0 : buffer.cipher.nextInt()));
		buffer.offset = (offset + 1) * 1172184269;
	}

	public void beginBits(int unused) {
		// Bit access starts at the current byte, so offset 3 gives bitIndex 24.
		this.bitIndex = this.offset * -2108739579 * 8;
	}

	/**
	 * Reads count bits, most significant first, from the bit position reached so far.
	 */
	public int readBits(int count, int unused) {
		int byteIndex = this.bitIndex >> 3;
		int free = 8 - (this.bitIndex & 7);
		int value = 0;
		this.bitIndex += count;

		// Example: bitIndex 5 and count 6 give free 3. The low 3 bits of the first byte become
		// bits 5 to 3 of value, and count drops to 3. The next byte is then shifted right by 5 and
		// masked with 7.
		for (; count > free; free = 8) {
			value += (this.data[byteIndex++] & BIT_MASKS[free]) << count - free;
			count -= free;
		}

		if (count == free) {
			value += this.data[byteIndex] & BIT_MASKS[free];
		} else {
			// The shift binds tighter than the mask, so a negative byte's sign-extended bits are
			// cut away by BIT_MASKS[count].
			value += this.data[byteIndex] >> free - count & BIT_MASKS[count];
		}

		return value;
	}

	/**
	 * Leaves bit access; byte reads go on from the first whole byte after the bits read.
	 */
	public static void endBits(PacketBuffer2 buffer, int unused) {
		// Rounds up to a whole byte: bitIndex 13 gives offset 2.
		buffer.offset = (buffer.bitIndex + 7) / 8 * 1172184269;
	}

	/**
	 * Bytes left to read before the end of a packet of the given length.
	 */
	public static int readAvailable(PacketBuffer2 buffer, int length, byte unused) {
		return length - buffer.offset * -2108739579;
	}

	/**
	 * Bits left to read before the end of a packet of length bytes.
	 */
	public int bitsRemaining(int length, int unused) {
		// Both sides count from byte 0 of data; length 10 with bitIndex 30 leaves 50 bits.
		return length * 8 - this.bitIndex;
	}

	/**
	 * Writes an int in the plain order (most significant byte first), as writeInt does.
	 */
	public void writeIntBase(int value, int unused) {
		this.writeIntValue(value);
	}
}
