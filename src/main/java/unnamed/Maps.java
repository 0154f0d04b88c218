/*
 * A single static archive reference, null until it is assigned.
 */
package unnamed;

/**
 * Holds the map regions archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class Maps {
	public static Archive archive;
}
