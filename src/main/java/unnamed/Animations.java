/*
 * A single static archive slot, null until the loader sets it.
 */
package unnamed;

/**
 * Holds the animation frames archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Animations {
	public static Archive archive;
}
