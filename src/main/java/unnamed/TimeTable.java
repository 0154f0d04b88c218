/*
 * Builds one shared EasingCurve per id when the class loads and looks them up, with the default
 * curve for any id out of range.
 */
package unnamed;

/**
 * The easing curves by id, 0 (linear) to 27, as HttpMethod.shape numbers them.
 */
public class TimeTable {
	static final EasingCurve[] curves = new EasingCurve[28];
	/**
	 * Long values scripts read by index.
	 */
	static long[] entries = new long[0];

	static {
		// Id 0 reuses the shared default instance instead of building a new curve.
		curves[0] = EasingCurve.DEFAULT;
		for (int id = 1; id < curves.length; ++id) {
			curves[id] = new EasingCurve(id);
		}
	}

	/**
	 * The curve with this id; an unknown id gives the linear one.
	 */
	static EasingCurve lookup(int id, int unused) {
		return id >= 0 && id < curves.length ? curves[id] : EasingCurve.DEFAULT;
	}
}
