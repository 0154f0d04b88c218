package unnamed;

/**
 * Holds the top level world view; set by the loader.
 */
public final class WorldViewHolder {

	public static SceneNode topLevel;
}
