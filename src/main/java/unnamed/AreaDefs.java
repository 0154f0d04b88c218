/*
 * Static holder for the area-definition config archive.
 */
package unnamed;

/**
 * Holds the config archive area definitions are read from; set by the loader.
 */
public final class AreaDefs {
	public static Archive configArchive;
}
