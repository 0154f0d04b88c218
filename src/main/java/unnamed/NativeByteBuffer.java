package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds a large cache page outside the Java heap, in a direct buffer; getBytes copies it back.
 */
public class NativeByteBuffer {
	ByteBuffer buffer;

	NativeByteBuffer() {
	}

	void setBytes(byte[] data) {
		this.buffer = ByteBuffer.allocateDirect(data.length);
		this.buffer.position(0);
		this.buffer.put(data);
	}

	byte[] getBytes() {
		byte[] data = new byte[this.buffer.capacity()];
		this.buffer.position(0);
		this.buffer.get(data);
		return data;
	}
}
