/*
 * One static field shares this archive between its setter and readers.
 */
package unnamed;

/**
 * Holds the sprite archive overhead sprites are read from; set by the loader.
 */
public final class OverheadSprites {
	public static Archive spriteArchive;
}
