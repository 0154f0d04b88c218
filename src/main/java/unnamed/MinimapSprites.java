/*
 * One static sprite field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the minimap compass; set by the loader.
 */
public final class MinimapSprites {

	public static Sprite compass;
}
