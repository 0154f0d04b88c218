/*
 * Static slot for the config archive; it is null until the loader sets it.
 */
package unnamed;

/**
 * Holds the config archive world entity definitions are read from; set by the loader.
 */
public final class WorldEntityDefs {
	public static Archive configArchive;
}
