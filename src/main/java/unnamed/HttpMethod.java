/*
 * Names the two request methods and turns angles and elapsed time into doubles: interpolate clamps
 * progress to 0..1 and hands it to shape, which picks an easing family and direction from the
 * curve id.
 */
package unnamed;

/**
 * An HTTP request method; name is what goes on the request line. The class also holds the angle
 * conversions (2048 angle units to a turn) and the easing curves that tweens and fades use.
 */
public class HttpMethod {
	static final HttpMethod GET = new HttpMethod("GET", false);
	static final HttpMethod POST = new HttpMethod("POST", true);
	static IndexedSprite radioButtonState4;

	final String name;
	final boolean hasBody;

	HttpMethod(String name, boolean hasBody) {
		this.name = name;
		this.hasBody = hasBody;
	}

	static double toRadians(int angle, short unused) {
		// 2048 units make a full turn, so 512 gives pi/2; angleValue computes the same.
		return (double) angle * Math.PI / 1024.0D;
	}

	static double angleValue(int angle, short unused) {
		return (double) angle * Math.PI / 1024.0D;
	}

	static float toAngle(float angle, short unused) {
		return (float) ((double) angle * Math.PI / 1024.0D);
	}

	/**
	 * How far along elapsed of duration is, 0 to 1, shaped by the curve.
	 */
	static double interpolate(long elapsed, int duration, EasingCurve curve, int unused) {
		// A duration of 0 or less counts as finished. Example: 30 of 120 gives 0.25, and curve 4
		// (quad ease-in) turns that into 0.0625.
		double progress = duration <= 0 ? 1.0D : Math.max(0.0D, Math.min(1.0D, (double) elapsed / (double) duration));
		// A null curve is linear.
		return shape(curve == null ? 0 : curve.id, progress);
	}

	static double ease(int current, int end, EasingCurve curve, int unused) {
		return interpolate(current, end, curve, unused);
	}

	static double attenuate(int distance, int range, EasingCurve curve, int unused) {
		return interpolate(distance, range, curve, unused);
	}

	/**
	 * Curve 0 is linear; then come nine families (sine, quad, cubic, quart, quint, expo, circ,
	 * back, elastic), each as ease-in, ease-out and ease-in-out, so curve ids run 0 to 27 (this
	 * client's own numbering).
	 */
	static double shape(int curve, double t) {
		if (curve <= 0 || curve > 27) {
			return t;
		}

		// Example: curve 5 is family 1 (quad) with kind 1 (out); at t 0.25 it gives 1 - 0.75 *
		// 0.75 = 0.4375.
		int family = (curve - 1) / 3;
		int kind = (curve - 1) % 3;
		if (kind == 0) {
			return easeIn(family, t);
		} else if (kind == 1) {
			return 1.0D - easeIn(family, 1.0D - t);
		} else {
			// Ease-in-out runs the ease-in at double speed on each half; curve 6 at t 0.25 gives
			// easeIn(1, 0.5) / 2 = 0.125.
			return t < 0.5D ? easeIn(family, 2.0D * t) / 2.0D : 1.0D - easeIn(family, 2.0D - 2.0D * t) / 2.0D;
		}
	}

	static double easeIn(int family, double t) {
		switch (family) {
			case 0:
				return 1.0D - Math.cos(t * Math.PI / 2.0D);
			case 1:
				return t * t;
			case 2:
				return t * t * t;
			case 3:
				return t * t * t * t;
			case 4:
				return t * t * t * t * t;
			case 5:
				// The t == 0 case returns exactly 0, which the formula alone would miss by 2^-10.
				return t == 0.0D ? 0.0D : Math.pow(2.0D, 10.0D * t - 10.0D);
			case 6:
				return 1.0D - Math.sqrt(1.0D - t * t);
			case 7:
				// Back dips below 0 early: t 0.5 gives about -0.088.
				return 2.70158D * t * t * t - 1.70158D * t * t;
			default:
				return t == 0.0D || t == 1.0D ? t : -Math.pow(2.0D, 10.0D * t - 10.0D) * Math.sin((t * 10.0D - 10.75D) * (2.0D * Math.PI / 3.0D));
		}
	}
}
