/*
 * One static FontLoader field, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the font loader of the font stage; set by the loader.
 */
public final class FontLoading {

	public static FontLoader loader;
}
