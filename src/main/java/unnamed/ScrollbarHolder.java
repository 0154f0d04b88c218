/*
 * A single static sprite array, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the scrollbar sprites the interfaces draw; set by the loader.
 */
public final class ScrollbarHolder {

	public static IndexedSprite[] scrollbars;
}
