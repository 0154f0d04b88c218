/*
 * One static Archive field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the config archive floor definitions are read from; set by the loader.
 */
public final class FloorDefs {
	public static Archive configArchive;
}
