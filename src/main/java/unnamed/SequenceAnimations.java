/*
 * One static archive slot, null until the loader sets it.
 */
package unnamed;

/**
 * Holds the animation frames the sequences read archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class SequenceAnimations {
	public static Archive archive;
}
