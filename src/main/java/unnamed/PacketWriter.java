/*
 * Owns the outgoing packet queue and the incoming read state of one connection. send only queues a
 * packet and adds its size to queuedBytes; nothing reaches the socket until flush drains the queue
 * in batches of up to BATCH_SIZE bytes. clear, reset and disconnect act on the queue and the
 * socket separately, so after reset the queued packets stay queued and flush skips them until
 * setSocket gives a new socket.
 */
package unnamed;

import java.io.IOException;

/**
 * The client's connection to the game server (client.connection). Outgoing side: packets made by
 * CachedPoolEntry.create(type, cipher, int) (their opcode already masked by cipher) are queued by
 * send and written to the socket, in order, by flush, which then returns each one to the pool.
 * Incoming side: the read buffer, the length of the packet being read and the last packet types,
 * which the login reset (HeapQueue.resetGameState) clears; the incoming reader sets them.
 */
public class PacketWriter {

	/** Bytes written to the socket in one write; a larger single packet is written alone. */
	static final int BATCH_SIZE = 5000;

	/** The socket stream (HttpStatus.createSocketHandler), null while not connected. */
	Connection socket;
	/** Queued outgoing packets, oldest first. */
	final ListUtil queue = new ListUtil();
	/** Total bytes of the queued packets. */
	int queuedBytes;
	/**
	 * A scratch array reused by every flush, so that several small packets go out in one socket
	 * write.
	 */
	final byte[] batch = new byte[BATCH_SIZE];

	/** The keystream (ByteSource) that masks outgoing opcodes (set at login). */
	public ByteSource cipher;

	/** The incoming packet buffer. */
	public PacketBuffer2 buffer = new PacketBuffer2(40000);
	/** Length of the incoming packet being read, stored multiplied: read it as length * -2059386119. */
	public int length;
	/** Header bytes of the incoming packet read so far. */
	public int readPos;
	/** Cycles since the last incoming data. */
	public int count;
	/** Incoming packets handled this cycle. */
	public int limit;
	/** The incoming packet being read, then the three before it (kept for error reports). */
	public PacketType pending;
	public PacketType head;
	public PacketType tail;
	public PacketType cache;

	public PacketWriter() {
	}

	public void setSocket(Connection socket) {
		this.socket = socket;
	}

	/** Queues a packet: its buffer offset (the bytes written) becomes its size, the offset rewinds. */
	public final void send(CachedPoolEntry packet, byte unused) {
		this.queue.addLast(packet);
		// The offset is read through its multiplier; a 3-byte npc option packet gets index 3.
		// Rewinding to 0 means the buffer starts empty the next time it is written.
		packet.index = packet.buffer.offset * -2108739579;
		packet.buffer.offset = 0;
		this.queuedBytes += packet.index;
	}

	/** Writes the queued packets to the socket, oldest first, and returns them to the pool. */
	public final void flush(int unused) throws IOException {
		if (this.socket == null) {
			return;
		}

		// queuedBytes must equal the total size of the queued packets. If it stayed above zero
		// with the queue empty, this loop would never end.
		while (this.queuedBytes > 0) {
			int size = 0;
			while (true) {
				CachedPoolEntry packet = (CachedPoolEntry) ListUtil.peekFirst(this.queue);
				if (packet == null) {
					break;
				}
				// Example: at size 4800, a 300-byte packet does not fit, because 300 > 200. The
				// batch is written, and the packet starts the next batch.
				if (packet.index > BATCH_SIZE - size) {
					if (size == 0) {
						// Too big for the batch: written on its own.
						packet.removeNode();
						this.socket.write(packet.buffer.data, 0, packet.index, (byte) 0);
						this.queuedBytes -= packet.index;
						packet.release((byte) 0);
					}
					break;
				}
				packet.removeNode();
				// The bytes are copied into batch before release hands the packet back to the
				// pool.
				System.arraycopy(packet.buffer.data, 0, this.batch, size, packet.index);
				size += packet.index;
				this.queuedBytes -= packet.index;
				packet.release((byte) 0);
			}

			if (size > 0) {
				// Skipped when this pass wrote only one oversized packet on its own.
				this.socket.write(this.batch, 0, size, (byte) 0);
			}
		}
	}

	/** Drops the queued packets unsent. */
	public final void clear(byte unused) {
		// queuedBytes resets along with the queue, so a later flush finds nothing to send.
		this.queue.clear();
		this.queuedBytes = 0;
	}

	/** Forgets the socket without closing it (connection lost; the caller reconnects). */
	public final void reset(byte unused) {
		this.socket = null;
	}

	/** Closes the socket and forgets it (logout). */
	public final void disconnect(int unused) {
		if (this.socket != null) {
			// The socket is closed before it is dropped, so later flush calls return at once.
			this.socket.close((byte) 0);
			this.socket = null;
		}
	}
}
