/*
 * Fills the table once when the class loads. The step 0.0030679615 is 2π/2048, so entry 512 is a
 * quarter turn, about 65536.
 */
package unnamed;

/**
 * The sine table: 2048 angle steps per turn, values scaled by 65536. ResultCode.lookupCrc and
 * the rotated shapes read it.
 */
public class CrcTable {
	static final int[] values = new int[2048];

	static {
		for (int angle = 0; angle < 2048; ++angle) {
			values[angle] = (int) (65536.0D * Math.sin((double) angle * 0.0030679615D));
		}
	}
}
