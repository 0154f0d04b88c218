/*
 * A single static sprite array, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the map marker sprites; set by the loader.
 */
public final class MarkerSprites {

	public static Sprite[] mapMarkers;
}
