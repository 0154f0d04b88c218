/*
 * One static slot for the bold Style, null until it is assigned.
 */
package unnamed;

/**
 * Holds the bold font; set by the loader.
 */
public final class DefaultFonts {

	public static Style bold;
}
