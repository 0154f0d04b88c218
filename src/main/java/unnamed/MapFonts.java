/*
 * A single static font field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the small font of the world map; set by the loader.
 */
public final class MapFonts {

	public static Style small;
}
