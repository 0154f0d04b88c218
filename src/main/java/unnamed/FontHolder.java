/*
 * One static Style field, null until it is assigned.
 */
package unnamed;

/**
 * Holds the font the client's font provider gives once the game fonts are loaded.
 */
public class FontHolder {
	public static Style defaultFont;
}
