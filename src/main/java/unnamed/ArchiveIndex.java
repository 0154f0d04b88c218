/*
 * Fixed set of cache archive ids, one shared constant per archive, numbered 0 to 23 in declaration
 * order. Callers pass these constants instead of raw ints and recover the number from id. No
 * equals is defined, so two of them compare equal only when they are the same constant. The order
 * of the numbers is significant: the fallback-mode archive must follow every archive the loader
 * opens, and LEGACY stays last.
 */
package unnamed;

/**
 * The archives of the cache by id. This client defines the numbering: the archives the loader
 * opens (ObjectCache), the one it opens in fallback mode (animation keyframes) after all the
 * others, as RequestPump.registerNode requires, then the extra archive, then LEGACY, which names
 * no archive the loader opens.
 */
public final class ArchiveIndex {

	/**
	 * Numbers run from 0 with no gaps, so the archive number also serves as an index into
	 * per-archive tables such as RenderMode.indexFiles.
	 */
	public static final ArchiveIndex SOUND_EFFECTS = new ArchiveIndex(0);
	public static final ArchiveIndex MUSIC_TRACKS = new ArchiveIndex(1);
	public static final ArchiveIndex SPRITES = new ArchiveIndex(2);
	public static final ArchiveIndex BINARY = new ArchiveIndex(3);
	public static final ArchiveIndex FONTS = new ArchiveIndex(4);
	public static final ArchiveIndex MUSIC_SAMPLES = new ArchiveIndex(5);
	public static final ArchiveIndex MUSIC_PATCHES = new ArchiveIndex(6);
	public static final ArchiveIndex DEFAULTS = new ArchiveIndex(7);
	public static final ArchiveIndex ANIMATIONS = new ArchiveIndex(8);
	public static final ArchiveIndex SUPPLEMENT = new ArchiveIndex(9);
	public static final ArchiveIndex SKELETONS = new ArchiveIndex(10);
	public static final ArchiveIndex CONFIGS = new ArchiveIndex(11);
	public static final ArchiveIndex INTERFACES = new ArchiveIndex(12);
	public static final ArchiveIndex MAPS = new ArchiveIndex(13);
	public static final ArchiveIndex MODELS = new ArchiveIndex(14);
	public static final ArchiveIndex TEXTURES = new ArchiveIndex(15);
	public static final ArchiveIndex MUSIC_JINGLES = new ArchiveIndex(16);
	public static final ArchiveIndex SCRIPTS = new ArchiveIndex(17);
	public static final ArchiveIndex WORLD_MAP_GEOGRAPHY = new ArchiveIndex(18);
	public static final ArchiveIndex WORLD_MAP = new ArchiveIndex(19);
	public static final ArchiveIndex WORLD_MAP_GROUND = new ArchiveIndex(20);
	/**
	 * Opened in fallback mode, so it must number after every archive the loader opens normally.
	 */
	public static final ArchiveIndex ANIMATION_KEYFRAMES = new ArchiveIndex(21);
	public static final ArchiveIndex EXTRA = new ArchiveIndex(22);
	/**
	 * Has a number but no archive behind it, so nothing should pass it to ArchiveLoader.open.
	 */
	public static final ArchiveIndex LEGACY = new ArchiveIndex(23);

	// the archive id, stored multiplied; read it as id * -1757893289
	final int id;

	/**
	 * Every constant goes through here, so the stored form always matches the read multiplier
	 * given on id.
	 */
	ArchiveIndex(int id) {
		// Setting and reading must change together; the stored int gives back the number only when
		// read with its paired multiplier.
		this.id = id * -1261138329;
	}
}
