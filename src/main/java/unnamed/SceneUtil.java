package unnamed;

/**
 * Empties the scene graph when the world is left.
 */
public class SceneUtil {

	public static void clearScene(ColorTint scene, byte guard) {
		scene.clear();
	}
}
