/*
 * Two unrelated static helpers. sortRange passes its arguments unchanged to WorldEntry.sortRangeB
 * and leaves out check. mask, also reachable as format, turns text into as many asterisks as it
 * has characters.
 */
package unnamed;

/**
 * A decoration on a tile's wall. Its static sortRange is the quicksort of the world list.
 */
public class TextFormatter {
	/**
	 * Sorts CharacterKeys.entries[from..to] by the primary key (descending if primaryDescending)
	 * and then the secondary key: WorldEntry.sortRangeB's quicksort.
	 */
	static void sortRange(int from, int to, int primary, boolean primaryDescending, int secondary, boolean secondaryDescending, int check) {
		WorldEntry.sortRangeB(from, to, primary, primaryDescending, secondary, secondaryDescending);
	}

	/**
	 * The text hidden as one '*' per character (a password, or a name the preferences hide).
	 */
	static String mask(String text, int check) {
		// Null gives the empty string instead of an exception, the same result as text of length
		// 0.
		if (text == null) {
			return "";
		}
		char[] stars = new char[text.length()];
		// "abc" becomes "***"; the characters themselves are never read, only the length.
		java.util.Arrays.fill(stars, '*');
		return new String(stars);
	}

	static String format(String text, int check) {
		return mask(text, check);
	}
}
