/*
 * One static sprite array slot, null until something assigns it.
 */
package unnamed;

/**
 * Holds the hitmark sprites; set by the loader.
 */
public final class HitmarkSprites {

	public static Sprite[] hitmarks;
}
