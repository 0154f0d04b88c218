/*
 * Implementers write only decode and write. Every default form calls one of these two with 0 as
 * the guard, so all the names give the same result for the same buffer.
 */
package unnamed;

/**
 * Reads and writes the values of one Java type from and to a PacketBuffer. decode and write do the
 * work; the other forms are the names the codecs are also called by, and run the same two.
 */
interface Codec {

	Object decode(PacketBuffer buffer, int guard);

	void write(Object value, PacketBuffer buffer, int guard);

	/**
	 * The one-argument read forms differ only in name. Each of them calls decode(buffer, 0).
	 */
	default Object decode(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object read(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object readValue(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object readNext(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object readLast(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object load(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	default Object deserialize(PacketBuffer buffer) {
		return this.decode(buffer, 0);
	}

	/**
	 * The two-argument write forms differ only in name. Each of them calls write(value, buffer,
	 * 0).
	 */
	default void writeValue(Object value, PacketBuffer buffer) {
		this.write(value, buffer, 0);
	}

	default void writeEntry(Object value, PacketBuffer buffer) {
		this.write(value, buffer, 0);
	}

	default void encode(Object value, PacketBuffer buffer) {
		this.write(value, buffer, 0);
	}

	default void serialize(Object value, PacketBuffer buffer) {
		this.write(value, buffer, 0);
	}
}
