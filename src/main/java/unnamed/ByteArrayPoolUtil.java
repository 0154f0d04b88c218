/*
 * Hands a byte array back to BufferPool; the guard argument is ignored.
 */
package unnamed;

/**
 * Gives a byte array back to BufferPool, the pool the buffers take their arrays from.
 */
public class ByteArrayPoolUtil {

	public static void release(byte[] data, int guard) {
		BufferPool.release(data);
	}
}
