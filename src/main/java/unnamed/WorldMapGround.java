/*
 * Static slot for the ground archive; it is null until the loader opens it.
 */
package unnamed;

/**
 * Holds the world map ground archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class WorldMapGround {
	public static Archive archive;
}
