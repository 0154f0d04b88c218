/*
 * Builds, once when the class loads, the table that turns an AWT key code into the client's key
 * index, and gives each table a lazily made array of long values. The static block fills every
 * slot with -1, then writes escape and the function keys, the digits, the letter rows and the
 * punctuation in turn, so a later write wins for a code set twice.
 */
package unnamed;

/**
 * keyCodes maps an AWT key code to the client's key index (0 to 111), -1 for keys the client
 * ignores. Keys sit by keyboard row, 16 indexes a row, as the punctuation indexes that
 * EntryValueComparator.initKeyTable sets show: the digit row from 16, the three letter rows from
 * 32, 48 and 64. The tree also reads 81, 82 and 86 as the modifier keys (here shift, control and
 * alt) and 96 to 99 as the camera's turn keys (left, right, up, down). The other keys are this
 * client's choice: escape and F1 to F12 at 0 to 12, tab, space, enter and backspace at 87 to 90,
 * and insert, home, page up, delete, end and page down at 100 to 105. values is a table's own array
 * of long values.
 */
public class KeyTable {
	/**
	 * 521 slots reach the largest code written, 520, so every entry of awt below fits.
	 */
	static final int[] keyCodes = new int[521];
	long[] values;

	static {
		java.util.Arrays.fill(keyCodes, -1);
		keyCodes[27] = 0;
		for (int key = 0; key < 12; key++) {
			// F1 is AWT code 112, so F1 to F12 land at client indexes 1 to 12.
			keyCodes[112 + key] = 1 + key;
		}
		String digits = "1234567890";
		for (int index = 0; index < digits.length(); index++) {
			// Digits and capital letters index by their own character, as their AWT codes equal
			// their ASCII values: '1' gives 16, '0' gives 25.
			keyCodes[digits.charAt(index)] = 16 + index;
		}
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int row = 0; row < rows.length; row++) {
			for (int index = 0; index < rows[row].length(); index++) {
				// Each row starts 16 above the last: 'A' gives 48, and 'M', seventh in its row,
				// gives 64 + 6 = 70.
				keyCodes[rows[row].charAt(index)] = 32 + 16 * row + index;
			}
		}
		// The punctuation as initKeyTable sets it on other JVMs than Microsoft's.
		int[] awt = {45, 61, 192, 91, 93, 59, 222, 520, 44, 46, 47, 92, 16, 17, 18, 9, 32, 10, 8, 37, 39, 38, 40, 155, 36, 33, 127, 35, 34};
		int[] client = {26, 27, 28, 42, 43, 57, 58, 59, 71, 72, 73, 74, 81, 82, 86, 87, 88, 89, 90, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105};
		// awt and client pair by position, so both arrays must keep the same length and the same
		// order.
		for (int index = 0; index < awt.length; index++) {
			keyCodes[awt[index]] = client[index];
		}
	}

	/**
	 * Makes sure the values array exists.
	 */
	void prepare() {
		if (null == this.values) {
			this.values = new long[0];
		}
	}
}
