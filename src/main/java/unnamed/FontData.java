/*
 * One static Archive field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the font metrics archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class FontData {
	public static Archive archive;
}
