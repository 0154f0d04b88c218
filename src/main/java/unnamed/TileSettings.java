/*
 * Keeps the world's tile flag array in settings for shared use, set once init runs.
 */
package unnamed;

/**
 * The tile setting flags of the four planes of the top level scene: the top level view's own.
 */
public final class TileSettings {

	public static byte[][][] settings;

	/**
	 * Called once the top level view is made with the draw distance; its flags are taken.
	 */
	public static void init(int drawDistance) {
		// With no world yet, an empty plane array is stored instead of null.
		settings = ClientState2.world == null ? new byte[0][][] : ClientState2.world.tileFlags;
	}
}
