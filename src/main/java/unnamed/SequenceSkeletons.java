/*
 * Only one static archive slot lives here, null before loading.
 */
package unnamed;

/**
 * Holds the skeletons the sequences read archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class SequenceSkeletons {
	public static Archive archive;
}
