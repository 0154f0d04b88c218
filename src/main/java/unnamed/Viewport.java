/*
 * Keeps one shared instance; reset runs DrawHelper.resetState, then resetBuffers, then
 * ClientState.beginScene, and ignores its check argument.
 */
package unnamed;

/**
 * The 3D viewport: reset drops the clip of the last viewport, so the drawing target is whole again
 * before a new viewport is set (or the world is left), and the depth values of the last frame go.
 */
public class Viewport {
	static final Viewport instance = new Viewport();

	Viewport() {
	}

	public static void reset(byte check) {
		DrawHelper.resetState();
		DrawHelper.resetBuffers();
		ClientState.beginScene();
	}
}
