/*
 * A static slot and nothing more: it holds null until the loader stores an archive in it, and
 * every reader sees that same reference.
 */
package unnamed;

/**
 * Holds the supplementary data archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Supplement {
	public static Archive archive;
}
