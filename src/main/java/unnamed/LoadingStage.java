/*
 * Eighteen stage constants with ids 0 to 17 in declaration order, which matches the run order, so
 * comparing ids tells whether one stage comes before another. The constants are distinct objects,
 * so stages can also be compared by reference.
 */
package unnamed;

/**
 * The stages of the loader (ObjectCache.advanceLoad), in the order it runs them; client.loadingStage holds the current one.
 */
public final class LoadingStage {

	public static final LoadingStage INIT_ARCHIVES = new LoadingStage(0);
	public static final LoadingStage LOAD_ARCHIVES = new LoadingStage(1);
	public static final LoadingStage INIT_AUDIO = new LoadingStage(2);
	public static final LoadingStage LOAD_FONTS = new LoadingStage(3);
	public static final LoadingStage LOAD_TITLE_ASSETS = new LoadingStage(4);
	/**
	 * LOGIN sits between the title screen assets and the game archives, so everything from
	 * INIT_GAME_ARCHIVES on comes after it.
	 */
	public static final LoadingStage LOGIN = new LoadingStage(5);
	public static final LoadingStage INIT_GAME_ARCHIVES = new LoadingStage(6);
	public static final LoadingStage LOAD_GAME_ARCHIVES = new LoadingStage(7);
	public static final LoadingStage INIT_SCENE = new LoadingStage(8);
	public static final LoadingStage LOAD_CONFIGS = new LoadingStage(9);
	public static final LoadingStage LOAD_SPRITES = new LoadingStage(10);
	public static final LoadingStage INIT_TEXTURES = new LoadingStage(11);
	public static final LoadingStage LOAD_TEXTURES = new LoadingStage(12);
	public static final LoadingStage START_WORKER = new LoadingStage(13);
	public static final LoadingStage LOAD_HUFFMAN = new LoadingStage(14);
	public static final LoadingStage VERIFY_ARCHIVES = new LoadingStage(15);
	public static final LoadingStage LOAD_WORLD_MAP = new LoadingStage(16);
	public static final LoadingStage FINISHED = new LoadingStage(17);

	/**
	 * The stage's place in the sequence, equal to its declaration order, so FINISHED has the
	 * largest id, 17.
	 */
	final int id;

	LoadingStage(int id) {
		this.id = id;
	}
}
