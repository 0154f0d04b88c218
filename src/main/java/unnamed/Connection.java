/*
 * Subclasses supply all four operations. read and write work on the range of len bytes starting at
 * offset in the given array.
 */
package unnamed;

import java.io.IOException;

/**
 * A byte stream to a server: reads block until len bytes have arrived, available counts the bytes
 * that can be read without blocking, and close ends the stream for good.
 */
public abstract class Connection {
	public abstract int available(int unused) throws IOException;

	public abstract void read(byte[] buffer, int offset, int len, byte unused) throws IOException;

	public abstract void write(byte[] buffer, int offset, int len, byte unused) throws IOException;

	public abstract void close(byte unused);
}
