package unnamed;

/**
 * The tile setting flags of the four planes of the top level scene.
 */
public final class TileSettings {

	public static byte[][][] settings;

	public static void init(int size) {
		settings = new byte[4][size][size];
	}
}
