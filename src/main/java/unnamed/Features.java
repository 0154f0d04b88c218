package unnamed;

public class Features {
	/**
	 * The sine of an angle in 2048ths of a turn, scaled by 65536.
	 */
	static int check(int angle, int unused) {
		return CrcTable.values[angle & 2047];
	}
}
