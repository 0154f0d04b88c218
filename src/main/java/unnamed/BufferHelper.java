package unnamed;

/**
 * Short writers of the outgoing packets: Add stores the low byte plus 128, Little puts the low
 * byte first.
 */
public class BufferHelper {

	public static void writeShortAdd(PacketBuffer buffer, int value, int guard) {
		buffer.writeShortAdd(value, guard);
	}

	public static void writeShortLittleAdd(PacketBuffer buffer, int value, int guard) {
		buffer.writeShortLEAdd(value, guard);
	}

	public static void writeShortReversed(PacketBuffer buffer, int value, byte guard) {
		buffer.writeShortLE(value, guard);
	}
}
