/*
 * Implements Codec for Integer values by delegating reads to PacketBuffer.readInt and writes to
 * writeInt on the same buffer.
 */
package unnamed;

/**
 * Integer codec: a value is four bytes, high byte first. A non-Integer value passed to write
 * throws ClassCastException.
 */
final class IntegerCodec implements Codec {

	@Override
	public Object decode(PacketBuffer buffer, int guard) {
		return PacketBuffer.readInt(buffer, guard);
	}

	@Override
	public void write(Object value, PacketBuffer buffer, int guard) {
		// Unboxing a null value throws NullPointerException before anything is written.
		buffer.writeInt((Integer) value);
	}
}
