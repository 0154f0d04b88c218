/*
 * One static sprite array, the same shape as ScrollbarHolder, null until set.
 */
package unnamed;

/**
 * Holds the scrollbar sprites; set by the loader.
 */
public final class ScrollbarSprites {

	public static IndexedSprite[] scrollbars;
}
