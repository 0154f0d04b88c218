/*
 * Holds a helper that reads an unsigned big-endian 16-bit value from a PacketBuffer, plus shared
 * constants and static fields. The class cannot be instantiated because its constructor throws.
 */
package unnamed;

public class BufferUtil {

	BufferUtil() throws Throwable {
		throw new Error();
	}

	public static int readUnsignedShort(PacketBuffer buffer) {
		if (buffer == null) {
			return buffer.readUnsignedShortSigned();
		} else {
			buffer.offset -= 1950598758;
			// The byte two before the adjusted offset is the high byte and the byte just before it
			// is the low byte, so bytes 0x01 then 0x02 give 258.
			return ((buffer.data[buffer.offset * -2108739579 - 2] & 255) << 8) + (buffer.data[-2108739579 * buffer.offset - 1] & 255);
		}
	}

	static final int LIMIT_C = 50;

	static final int LIMIT_D = 3;

	static final int LIMIT_A = 59;

	static final int LIMIT_B = 8;

	public static Style boldFont;

	static String cachedText;

	public static final int FLAG_SHORT = 2;

	public static final int FLAG_INT = 4;
}
