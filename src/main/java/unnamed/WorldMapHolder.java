package unnamed;

/**
 * Holds the world map loader, built once by the loading steps (ObjectCache) and read by the world
 * map view (WorldMapView): its renderer and loaded area.
 */
public class WorldMapHolder {
	/** Null until the world map archives are loaded. */
	static WorldMapLoader loader;
}
