/*
 * Shares one static archive field, null until something assigns it.
 */
package unnamed;

/**
 * Holds the config archive player variable definitions are read from; set by the loader.
 */
public final class VarpDefs {
	public static Archive configArchive;
}
