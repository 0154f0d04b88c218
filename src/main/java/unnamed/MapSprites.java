/*
 * Two static sprite arrays, each null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the world map sprites: scene icons and function icons; set by the loader.
 */
public final class MapSprites {

	public static IndexedSprite[] mapScenes;
	public static Sprite[] mapFunctions;
}
