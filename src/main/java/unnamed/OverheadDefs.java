/*
 * One static field shares this archive between its setter and readers.
 */
package unnamed;

/**
 * Holds the config archive overhead definitions are read from; set by the loader.
 */
public final class OverheadDefs {
	public static Archive configArchive;
}
