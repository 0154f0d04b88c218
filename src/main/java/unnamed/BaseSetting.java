package unnamed;

/**
 * One account setting as the settings script ops read it: its level, its index, its name and its
 * slot. The int fields are stored multiplied; the getters multiply them back (level is rawValue,
 * index is id, slot is cursor).
 */
public class BaseSetting {
	int rawValue;
	int id;
	String name;
	int cursor;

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
}
