/*
 * Stores the archive passed to init in a shared static field; guard is not read.
 */
package unnamed;

/**
 * Where the floor underlay definitions are read from; set by the loader.
 */
public final class UnderlayDefs {

	public static Archive configArchive;

	public static void init(Archive configs, int guard) {
		configArchive = configs;
	}
}
