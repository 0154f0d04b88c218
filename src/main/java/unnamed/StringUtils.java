/*
 * Three thin static helpers that forward to Position.lerp, ByteEncoding.encodeBytes and
 * PacketBuffer.sizeOfString; the last argument of each is not passed on.
 */
package unnamed;

public class StringUtils {

	/**
	 * Sets out to the position fraction of the way from start to end.
	 */
	static void interpolate(Position start, Position end, float fraction, Position out, int unused) {
		Position.lerp(start, end, fraction, out);
	}

	/**
	 * The message as windows-1252 bytes.
	 */
	static byte[] encode(String message, byte unused) {
		return ByteEncoding.encodeBytes(message);
	}

	/**
	 * The number of bytes the name takes written as a string.
	 */
	static int encodeName(String name, byte unused) {
		return PacketBuffer.sizeOfString(name);
	}
}
