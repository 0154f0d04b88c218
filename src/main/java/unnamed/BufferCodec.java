/*
 * Serialises a script array. decode reads the element type, the size, and then each element
 * through that type's own codec; write emits the same layout, so the two must change together.
 */
package unnamed;

/**
 * Codec of a typed array (ScriptArray): the element type's code as a byte, the element count as an
 * int, then each element through the element type's codec.
 */
final class BufferCodec implements Codec {

	@Override
	public Object decode(PacketBuffer buffer, int guard) {
		ValueType type = ValueType.fromCode(buffer.readUnsignedByte());
		int size = buffer.readInt(0);
		// The size serves as both length and capacity, so the decoded array is exactly full.
		ScriptArray array = new ScriptArray(type, null, size, size);
		for (int i = 0; i < size; ++i) {
			array.setAt(i, type.codec.decode(buffer, guard), (byte) 0);
		}
		return array;
	}

	@Override
	public void write(Object value, PacketBuffer buffer, int guard) {
		ScriptArray array = (ScriptArray) value;
		int size = array.size(0);
		buffer.writeByte(array.type.id * -1381808587, 0);
		buffer.writeInt(size);
		for (int i = 0; i < size; ++i) {
			Object element;
			// Elements live in one of three backing arrays, chosen by type, and ints and longs are
			// boxed before they reach the element codec.
			if (array.type == ValueType.INTEGER) {
				element = array.intValues[i];
			} else if (array.type == ValueType.LONG) {
				element = array.longValues[i];
			} else {
				element = array.objectValues[i];
			}
			array.type.codec.write(element, buffer, guard);
		}
	}
}
