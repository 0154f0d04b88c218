package unnamed;

/**
 * Where the spot animation definitions and models are read from, and the texture provider the rasterizer draws with; set by the loader.
 */
public final class SpotAnimDefs {

	public static Archive configArchive;
	public static Archive modelArchive;
	public static TextureProvider textureProvider;

	public static void init(Archive configs, Archive models, byte guard) {
		configArchive = configs;
		modelArchive = models;
	}
}
