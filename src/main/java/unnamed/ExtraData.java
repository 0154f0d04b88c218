/*
 * One static Archive field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the extra data archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class ExtraData {
	public static Archive archive;
}
