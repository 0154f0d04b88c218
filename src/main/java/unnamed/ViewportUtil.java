/*
 * Resets the viewport through the static Viewport.reset, passing 0.
 */
package unnamed;

/**
 * Resets the 3D viewport when the world is left.
 */
public class ViewportUtil {

	public static void reset(Viewport viewport) {
		Viewport.reset((byte) 0);
	}
}
