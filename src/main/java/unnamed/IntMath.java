/*
 * Static bit helpers. highBits takes the upper 16 bits by an unsigned shift, and ilog derives a
 * bit length from Integer.numberOfLeadingZeros, so neither needs a loop.
 */
package unnamed;

/**
 * Integer helpers: the high half of a packed value, Vorbis bit counts, and the server clock offset (lastTime and offset are stored multiplied, read by RegionDecoder.getServerTime).
 */
public final class IntMath {

	static Archive entry;
	static long lastTime;
	static long offset;

	/**
	 * The high 16 bits of a packed menu identifier.
	 */
	public static int highBits(int value, int guard) {
		// The unsigned shift fills with zeros, so a negative packed value such as 0xFFFF0000
		// yields 0xFFFF, not -1.
		return value >>> 16;
	}

	/**
	 * Number of bits needed to write value: 0 for 0 and below, 1 for 1, 2 for 2 and 3, and so on.
	 */
	public static int ilog(int value, byte guard) {
		return value <= 0 ? 0 : 32 - Integer.numberOfLeadingZeros(value);
	}
}
