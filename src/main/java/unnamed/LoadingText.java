package unnamed;

/**
 * Texts of the loading bar, one per loader stage.
 */
public final class LoadingText {

	public static String archivesRequested = "Requesting archives";
	public static String loadingArchivesPrefix = "Loading archives - ";
	public static String archivesLoaded = "Loaded archives";
	public static String audioStarted = "Prepared sound engine";
	public static String loadingFontsPrefix = "Loading fonts - ";
	public static String fontsLoaded = "Loaded fonts";
	public static String loadingTitleAssetsPrefix = "Loading title screen - ";
	public static String titleAssetsLoaded = "Loaded title screen";
	public static String sceneCreated = "Prepared visibility map";
	public static String loadingConfigsPrefix = "Loading config - ";
	public static String configsLoaded = "Loaded config";
	public static String loadingSpritesPrefix = "Loading sprites - ";
	public static String spritesLoaded = "Loaded sprites";
	public static String loadingTexturesPrefix = "Loading textures - ";
	public static String texturesLoaded = "Loaded textures";
	public static String workerStarted = "Started background tasks";
	public static String loadingHuffmanPrefix = "Loading wordpack - ";
	public static String huffmanLoaded = "Loaded wordpack";
	public static String loadingInterfacesPrefix = "Loading interfaces - ";
	public static String archivesVerified = "Loaded interfaces";
	public static String loadingWorldMapPrefix = "Loading world map - ";
	public static String worldMapLoaded = "Loaded world map";
}
