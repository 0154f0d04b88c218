/*
 * A single static Archive, null until the loader opens it.
 */
package unnamed;

/**
 * Holds the defaults (the graphics defaults group) archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class DefaultsData {
	public static Archive archive;
}
