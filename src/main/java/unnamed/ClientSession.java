/*
 * Each session wraps a packet writer. The reset methods act on that writer directly, so every
 * session built over the same writer sees the same counters and queue.
 */
package unnamed;

/**
 * The game connection's session state, reset when the world is left: its idle and per-cycle
 * packet counters, and the packets queued but not yet sent.
 */
public class ClientSession {
	final PacketWriter writer;

	ClientSession(PacketWriter writer) {
		this.writer = writer;
	}

	/**
	 * Each call makes a new wrapper around client.connection, so the writer is shared and not
	 * copied.
	 */
	static ClientSession current(byte check) {
		return new ClientSession(client.connection);
	}

	/**
	 * Zeroes both the writer's count and its limit. The check argument is not read.
	 */
	void resetTimers(int check) {
		this.writer.count = 0;
		this.writer.limit = 0;
	}

	void clearQueue(int check) {
		this.writer.clear((byte) 0);
	}
}
