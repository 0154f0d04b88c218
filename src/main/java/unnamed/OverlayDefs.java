/*
 * init stores the archive it is given in a static field; a later call replaces it.
 */
package unnamed;

/**
 * Where the floor overlay definitions are read from; set by the loader.
 */
public final class OverlayDefs {

	public static Archive configArchive;

	public static void init(Archive configs, int guard) {
		configArchive = configs;
	}
}
