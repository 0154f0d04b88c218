package unnamed;

/**
 * The game objects standing on one tile, as a list: count is stored multiplied (read as
 * count * -1944086717) and cursor holds the objects in the first count slots.
 */
public class ActiveNode {
	public int count;
	public DynamicObject[] cursor = new DynamicObject[5];

	void add(DynamicObject object) {
		int size = this.count * -1944086717;
		if (size == this.cursor.length) {
			this.cursor = java.util.Arrays.copyOf(this.cursor, size * 2);
		}
		this.cursor[size] = object;
		this.count = (size + 1) * 1915170155;
	}

	void remove(DynamicObject object) {
		int size = this.count * -1944086717;
		for (int i = 0; i < size; ++i) {
			if (this.cursor[i] == object) {
				System.arraycopy(this.cursor, i + 1, this.cursor, i, size - i - 1);
				this.cursor[size - 1] = null;
				this.count = (size - 1) * 1915170155;
				return;
			}
		}
	}
}
