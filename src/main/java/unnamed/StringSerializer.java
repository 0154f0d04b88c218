/*
 * A Codec for String values. Every writing entry point, whether encode, serialize, write or the
 * static writeString, ends in PacketBuffer.writeString. Every reading one, whether deserialize,
 * load, readValue or either decode, returns PacketBuffer.readString. They differ only in name and
 * in whether RuntimeExceptions are wrapped with a tag. markBlocked is a separate helper that sets
 * a flag bit in a collision map.
 */
package unnamed;

final class StringSerializer implements Codec {
	public static final int TYPE_CODE = 51;

	public static void writeString(StringSerializer serializer, String value, PacketBuffer packet) {
		if (serializer == null) {
			serializer.deserialize(packet);
		}
		packet.writeString(value, -1292057342);
	}

	@Override
	public void encode(Object value, PacketBuffer packet) {
		// Casts to String, so a non-String value throws ClassCastException before anything is
		// written.
		this.writeStringImpl((String)value, packet, 1964166341);
	}

	@Override
	public Object deserialize(PacketBuffer packet) {
		return packet.readString((byte)0);
	}

	@Override
	public void serialize(Object value, PacketBuffer packet) {
		this.writeStringImpl((String)value, packet, 2114752345);
	}

	@Override
	public void write(Object value, PacketBuffer packet, int check) {
		try {
			this.writeStringImpl((String)value, packet, 1939778419);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "za.ai(" + ')');
		}
	}

	@Override
	public Object decode(PacketBuffer packet, int check) {
		try {
			return packet.readString((byte)0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "za.ao(" + ')');
		}
	}

	@Override
	public Object load(PacketBuffer packet) {
		return packet.readString((byte)0);
	}

	@Override
	public Object readValue(PacketBuffer packet) {
		return packet.readString((byte)0);
	}

	@Override
	public Object decode(PacketBuffer packet) {
		return packet.readString((byte)0);
	}

	public static void markBlocked(CollisionMap2 map, int x, int y) {
		if (map == null) {
			map.setBlocked(x, x);
			return;
		}
		// World coordinates become array indices by subtracting the map's offsets, and a point
		// outside the map throws ArrayIndexOutOfBoundsException.
		int localX = x - 399221579 * map.offsetX;
		int localY = y - 84837121 * map.offsetY;
		// Sets bit 21 (2097152) and leaves the other flag bits in that cell as they were.
		map.flags[localX][localY] |= 2097152;
	}

	void writeStringImpl(String value, PacketBuffer packet, int check) {
		try {
			packet.writeString(value, 1551023069);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "za.ax(" + ')');
		}
	}
}
