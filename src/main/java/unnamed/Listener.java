package unnamed;

/**
 * An easing curve for Tween and the state slots: HttpMethod.interpolate shapes a tween's progress
 * by it. DEFAULT is the one used when none is given.
 */
public class Listener {
	public static final Listener DEFAULT = new Listener(0);

	final int id;

	Listener(int id) {
		this.id = id;
	}
}
