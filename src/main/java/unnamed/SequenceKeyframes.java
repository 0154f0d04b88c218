/*
 * A lone static archive slot, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the keyframes the sequences read archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class SequenceKeyframes {
	public static Archive archive;
}
