/*
 * One static archive slot, null until the loader sets it.
 */
package unnamed;

/**
 * Holds the animation skeletons archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Skeletons {
	public static Archive archive;
}
