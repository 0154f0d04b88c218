/*
 * One static Style field, null until it is assigned.
 */
package unnamed;

/**
 * Holds the font the loading and status box is drawn with.
 */
public class Fonts {
	static Style defaultFont;
}
