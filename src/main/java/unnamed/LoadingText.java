/*
 * Static strings that are not final, so each can be replaced while the client runs. The names
 * ending in Prefix end in " - ", ready for more text to follow; the others are full texts on their
 * own.
 */
package unnamed;

/**
 * Texts of the loading bar, one per loader stage, in this client's own wording (the tree names
 * only the fields).
 */
public final class LoadingText {

	/**
	 * Stages with progress come in pairs, a prefix and a finished text, such as loadingFontsPrefix
	 * and fontsLoaded.
	 */
	public static String archivesRequested = "Archives requested";
	public static String loadingArchivesPrefix = "Loading archives - ";
	public static String archivesLoaded = "Archives loaded";
	public static String audioStarted = "Audio started";
	public static String loadingFontsPrefix = "Loading fonts - ";
	public static String fontsLoaded = "Fonts loaded";
	public static String loadingTitleAssetsPrefix = "Loading title screen - ";
	public static String titleAssetsLoaded = "Title screen loaded";
	public static String sceneCreated = "Scene created";
	public static String loadingConfigsPrefix = "Loading configs - ";
	public static String configsLoaded = "Configs loaded";
	public static String loadingSpritesPrefix = "Loading sprites - ";
	public static String spritesLoaded = "Sprites loaded";
	public static String loadingTexturesPrefix = "Loading textures - ";
	public static String texturesLoaded = "Textures loaded";
	public static String workerStarted = "Worker started";
	public static String loadingHuffmanPrefix = "Loading huffman table - ";
	public static String huffmanLoaded = "Huffman table loaded";
	/**
	 * Unlike the other prefixes, this one has no matching loaded text among these fields.
	 */
	public static String loadingInterfacesPrefix = "Loading interfaces - ";
	public static String archivesVerified = "Archives verified";
	public static String loadingWorldMapPrefix = "Loading world map - ";
	public static String worldMapLoaded = "World map loaded";
}
