/*
 * Wraps a socket as a Connection. Reads come from a buffered stream and loop until the full length
 * has arrived, and writes go straight out and are flushed. Once closed is set, reads and writes
 * throw IOException and available reports 0. sendPacket builds the resume packet for a paused
 * dialog and sends it over the client's current connection.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Connection over a socket. Reads go through an input buffer of readSize bytes; each write is
 * flushed at once, so a request leaves as soon as it is written.
 */
public class BufferedSocketStream extends Connection {
	static final int TIMEOUT = 30000;
	final Socket socket;
	final InputStream input;
	final OutputStream output;
	boolean closed = false;

	BufferedSocketStream(Socket socket, int readSize, int writeSize) throws IOException {
		this.socket = socket;
		// A blocking read gives up after 30 seconds with a timeout exception instead of waiting
		// forever.
		this.socket.setSoTimeout(TIMEOUT);
		// Nagle's algorithm is off, so small packets are not held back to be combined with later
		// ones.
		this.socket.setTcpNoDelay(true);
		this.socket.setReceiveBufferSize(readSize);
		this.socket.setSendBufferSize(writeSize);
		this.input = new BufferedInputStream(socket.getInputStream(), readSize);
		this.output = socket.getOutputStream();
	}

	@Override
	public int available(int unused) throws IOException {
		return this.closed ? 0 : this.input.available();
	}

	@Override
	public void read(byte[] buffer, int offset, int len, byte unused) throws IOException {
		if (this.closed) {
			throw new IOException();
		}

		// One read may return fewer bytes than asked for, so the loop runs until len reaches zero.
		// If the stream ends partway through a message, the call throws EOFException.
		while (len > 0) {
			int count = this.input.read(buffer, offset, len);
			if (count < 0) {
				throw new EOFException();
			}

			offset += count;
			len -= count;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int len, byte unused) throws IOException {
		if (this.closed) {
			throw new IOException();
		}

		// Writes from several threads are serialised on the stream, so the bytes of two writes
		// never interleave.
		synchronized (this.output) {
			this.output.write(buffer, offset, len);
			this.output.flush();
		}
	}

	@Override
	public void close(byte unused) {
		if (this.closed) {
			return;
		}

		// The flag is set before the socket is closed, so repeat calls return early; any
		// IOException from close is swallowed.
		this.closed = true;
		try {
			this.socket.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * Sends the resume packet of a paused dialog: the component id, then its child index.
	 */
	static void sendPacket(int componentId, int childIndex, int unused) {
		CachedPoolEntry packet = CachedPoolEntry.create(PacketType.RESUME_PAUSE, client.connection.cipher, 0);
		packet.buffer.writeInt(componentId, (byte) 0);
		packet.buffer.writeShort(childIndex, 0);
		client.connection.send(packet, (byte) 0);
	}
}
