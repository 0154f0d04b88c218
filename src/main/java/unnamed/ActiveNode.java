/*
 * Keeps a tile's objects in a growable array, with the live count stored in scaled form. add
 * appends at the end and remove closes the gap, so slots 0 to count - 1 stay filled in insertion
 * order.
 */
package unnamed;

/**
 * The game objects standing on one tile, as a list: count is stored multiplied (read as
 * count * -1944086717) and objects holds the objects in the first count slots.
 */
public class ActiveNode {
	public int count;
	public DynamicObject[] objects = new DynamicObject[5];

	void add(DynamicObject object) {
		int size = this.count * -1944086717;
		if (size == this.objects.length) {
			// A full array doubles, so the sixth object grows it from 5 to 10 slots.
			this.objects = java.util.Arrays.copyOf(this.objects, size * 2);
		}
		this.objects[size] = object;
		this.count = (size + 1) * 1915170155;
	}

	void remove(DynamicObject object) {
		int size = this.count * -1944086717;
		for (int i = 0; i < size; ++i) {
			if (this.objects[i] == object) {
				// Only the first occurrence is removed; an object that is not present leaves the
				// list unchanged.
				System.arraycopy(this.objects, i + 1, this.objects, i, size - i - 1);
				this.objects[size - 1] = null;
				this.count = (size - 1) * 1915170155;
				return;
			}
		}
	}
}
