/*
 * A single static field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the pixel buffer the scene is drawn into; set by the loader.
 */
public final class Rasters {

	public static Sprite buffer;
}
