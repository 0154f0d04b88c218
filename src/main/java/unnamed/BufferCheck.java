/*
 * Checks that the next byte in a buffer is the tag of the expected data type, and stops decoding
 * with an IllegalStateException when it is not.
 */
package unnamed;

/**
 * Checks the type tag in front of a typed value.
 */
public class BufferCheck {
	BufferCheck() {
	}

	/**
	 * Reads the tag byte and fails when it is not the expected type's.
	 */
	public static void expect(PacketBuffer buffer, DataType type, int check) {
		int tag = buffer.readUnsignedByte(check);
		if (tag != type.tag) {
			throw new IllegalStateException("expected type " + type.tag + ", found " + tag);
		}
	}
}
