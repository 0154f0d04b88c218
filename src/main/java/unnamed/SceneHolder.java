package unnamed;

/**
 * Holds the world view the scene draws; set by the loader.
 */
public final class SceneHolder {

	public static SceneNode active;
}
