/*
 * Clips drawing to the rectangle, with its right and bottom edges at x + width and y + height, and
 * then centres the projection. The clip has to be set first because beginScene reads it.
 */
package unnamed;

/**
 * Sets the rectangle the 3D scene is drawn into.
 */
public class ClipBounds {
	ClipBounds() {
	}

	/**
	 * Clips drawing to the rectangle and centres the projection in it.
	 */
	public static void set(int x, int y, int width, int height, int check) {
		DrawHelper.setClip(x, y, x + width, y + height);
		ClientState.beginScene();
	}
}
