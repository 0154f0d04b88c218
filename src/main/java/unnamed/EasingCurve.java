/*
 * A curve is only an id; DEFAULT, with id 0, is one shared instance rather than built anew.
 */
package unnamed;

/**
 * An easing curve for Tween and the state slots: HttpMethod.interpolate shapes a tween's progress
 * by it. DEFAULT is the one used when none is given.
 */
public class EasingCurve {
	public static final EasingCurve DEFAULT = new EasingCurve(0);

	final int id;

	EasingCurve(int id) {
		this.id = id;
	}
}
