/*
 * Static slot for the geography archive; it is null until the loader opens it.
 */
package unnamed;

/**
 * Holds the world map geography archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class WorldMapGeography {
	public static Archive archive;
}
