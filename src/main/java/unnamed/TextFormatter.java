package unnamed;

/**
 * A decoration on a tile's wall. Its static sortRange is the quicksort of the world list.
 */
public class TextFormatter {
	/**
	 * Sorts CharacterKeys.entries[from..to] by the primary key (descending if primaryDescending)
	 * and then the secondary key, with the middle entry as pivot.
	 */
	static void sortRange(int from, int to, int primary, boolean primaryDescending, int secondary, boolean secondaryDescending, int check) {
		if (from < to) {
			int middle = (from + to) / 2;
			int store = from;
			WorldEntry pivot = CharacterKeys.entries[middle];
			CharacterKeys.entries[middle] = CharacterKeys.entries[to];
			CharacterKeys.entries[to] = pivot;
			for (int i = from; i < to; ++i) {
				if (WorldEntry.compareWorldsB(CharacterKeys.entries[i], pivot, primary, primaryDescending, secondary, secondaryDescending) <= 0) {
					WorldEntry swap = CharacterKeys.entries[i];
					CharacterKeys.entries[i] = CharacterKeys.entries[store];
					CharacterKeys.entries[store] = swap;
					++store;
				}
			}
			CharacterKeys.entries[to] = CharacterKeys.entries[store];
			CharacterKeys.entries[store] = pivot;
			sortRange(from, store - 1, primary, primaryDescending, secondary, secondaryDescending, check);
			sortRange(store + 1, to, primary, primaryDescending, secondary, secondaryDescending, check);
		}
	}

	/**
	 * The text hidden as one '*' per character (a password, or a name the preferences hide).
	 */
	static String mask(String text, int check) {
		if (text == null) {
			return "";
		}
		char[] stars = new char[text.length()];
		java.util.Arrays.fill(stars, '*');
		return new String(stars);
	}

	static String format(String text, int check) {
		return mask(text, check);
	}
}
