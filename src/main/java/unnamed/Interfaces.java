/*
 * A static holder with no methods; archive is null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the interfaces archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Interfaces {
	public static Archive archive;
}
