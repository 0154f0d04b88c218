package unnamed;

/**
 * Linear interpolation of int values by a fraction, and the archive id reported in the settings
 * packets (id).
 */
public class ModelLoader2 {
	static Archive id;

	/**
	 * start + (end - start) * fraction, truncated toward zero: 10 to 20 at 0.5 gives 15.
	 */
	public static int interpolate(int start, int end, float fraction, byte guard) {
		return (int) (start + (end - start) * fraction);
	}
}
