/*
 * A single public static view reference, null until it is set, that the frame passes read.
 */
package unnamed;

/**
 * The world view the per-frame scene passes (tint, overlays, actors, graphics objects) run on;
 * the loader sets it.
 */
public final class SceneHolder {

	public static SceneNode current;
}
