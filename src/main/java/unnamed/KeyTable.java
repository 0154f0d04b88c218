package unnamed;

/**
 * keyCodes maps an AWT key code to the client's key index (0 to 111), -1 for keys the client
 * ignores. Keys sit by keyboard row, 16 indexes a row: function keys and escape, the digit row,
 * the three letter rows, then tab, shift (81), control (82), space, enter, backspace and alt (86),
 * arrows and the editing block. EntryValueComparator.initKeyTable fixes the punctuation keys for
 * the running JVM. values is a table's own array of long values.
 */
public class KeyTable {
	static final int[] keyCodes = new int[521];
	static int[] entries = keyCodes;
	long[] values;

	static {
		java.util.Arrays.fill(keyCodes, -1);
		for (int key = 0; key < 12; key++) {
			keyCodes[112 + key] = 1 + key;
		}
		keyCodes[27] = 13;
		String digits = "1234567890";
		for (int index = 0; index < digits.length(); index++) {
			keyCodes[digits.charAt(index)] = 16 + index;
		}
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int row = 0; row < rows.length; row++) {
			for (int index = 0; index < rows[row].length(); index++) {
				keyCodes[rows[row].charAt(index)] = 32 + 16 * row + index;
			}
		}
		int[] awt = {45, 61, 192, 91, 93, 59, 222, 520, 44, 46, 47, 92, 9, 16, 17, 32, 10, 8, 18, 37, 39, 38, 40, 155, 127, 36, 35, 33, 34};
		int[] client = {26, 27, 28, 42, 43, 57, 58, 59, 71, 72, 73, 74, 80, 81, 82, 83, 84, 85, 86, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105};
		for (int index = 0; index < awt.length; index++) {
			keyCodes[awt[index]] = client[index];
		}
	}

	public KeyTable(int size) {
		this.values = new long[size];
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
