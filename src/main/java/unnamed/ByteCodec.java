/*
 * Stores a byte array in a direct buffer and copies it back out on demand; decode and encode just
 * forward to load and toBytes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Keeps bytes outside the Java heap, in a direct ByteBuffer; toBytes and encode copy them back out.
 */
public class ByteCodec extends ByteStorage {
	ByteBuffer storage;

	@Override
	byte[] newBuffer(int length) {
		return new byte[length];
	}

	@Override
	void load(byte[] data, short guard) {
		this.storage = ByteBuffer.allocateDirect(data.length);
		// put and get start at the current position and advance it, so the position is reset to 0
		// before each bulk copy, both here and in toBytes.
		this.storage.position(0);
		this.storage.put(data);
	}

	@Override
	byte[] toBytes() {
		byte[] data = this.newBuffer(this.storage.capacity());
		this.storage.position(0);
		this.storage.get(data);
		return data;
	}

	@Override
	void decode(byte[] data) {
		this.load(data, (short) 0);
	}

	@Override
	byte[] encode() {
		return this.toBytes();
	}
}
