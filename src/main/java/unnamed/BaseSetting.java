/*
 * Holds one web-service result that a store fills in through the setters and the account-setting
 * script ops read back through the getters. Each multiplied field pairs a setter with one getter,
 * and the pair must keep matching multipliers for a value to come back unchanged.
 */
package unnamed;

/**
 * The result record a web-service store fills in for the scripts: a result code, an error code
 * and message, and two key parts (the second one the most attempts allowed). The account-setting
 * script ops read it through getLevel (result code), getIndex (error code), getName (message),
 * getSlot (key part one) and getMaxValue (key part two). The int fields are stored multiplied and
 * read back through their inverses (rawValue *-2024682773, id *1057515057, cursor *1049093139).
 */
public class BaseSetting {
	int rawValue;
	int id;
	String name;
	int cursor;
	int maxValue;

	public void setResultCode(int code, int guard) {
		// If either multiplier here or in getLevel changes, getLevel no longer returns the stored
		// code.
		this.rawValue = code * 906857923;
	}

	public void setErrorCode(int code, short guard) {
		this.id = code * 442446545;
	}

	public void setErrorMessage(String message, int guard) {
		this.name = message;
	}

	public void setKeyPartOne(int value, int guard) {
		// Stored multiplied; getSlot undoes it.
		this.cursor = value * -1615624677;
	}

	public void setKeyPartTwo(int value, byte guard) {
		// Stored as given, unlike the other ints, so getMaxValue returns it unchanged.
		this.maxValue = value;
	}

	public int getLevel(int guard) {
		return this.rawValue * -2024682773;
	}

	public int getIndex(int guard) {
		return this.id * 1057515057;
	}

	public String getName(int guard) {
		return this.name;
	}

	public int getSlot(byte guard) {
		return this.cursor * 1049093139;
	}

	public int getMaxValue(int guard) {
		return this.maxValue;
	}
}
