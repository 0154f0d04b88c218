/*
 * Static helpers. packPair computes (high << 8) + low without masking low, so 2 and 5 give 517.
 * getScaledValue multiplies a chunk's scale by a constant, and the constructor always throws.
 */
package unnamed;

public class PackUtil {

	int[] values;

	public static final int STATE_ON = 1;

	public static int packPair(int high, int low, byte guard) {
		try {
			return ((high << 8) + low);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "lq.ax(" + ')');
		}
	}

	static final int SLOT_LIMIT = 91;

	static final String HOST = "passwordchoice.ws";

	public static int getScaledValue(WorldMapChunk definition) {
		return -845595379 * definition.scale;
	}

	PackUtil() throws Throwable {
		throw new Error();
	}
}
