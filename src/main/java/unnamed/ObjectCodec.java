/*
 * Each value is written as a one-byte ValueType code before its own encoding, so decode must read
 * back the code that write produced. The type is chosen from the value's runtime class.
 */
package unnamed;

/**
 * Codec of a value of any of the other value types: the code of its type as a byte, then the
 * value through that type's codec.
 */
final class ObjectCodec implements Codec {

	@Override
	public Object decode(PacketBuffer buffer, int guard) {
		ValueType type = ValueType.fromCode(buffer.readUnsignedByte());
		return type.codec.decode(buffer, guard);
	}

	@Override
	public void write(Object value, PacketBuffer buffer, int guard) {
		ValueType type = ValueType.findByClass(value.getClass());
		buffer.writeByte(type.id * -1381808587, 0);
		type.codec.write(value, buffer, guard);
	}
}
