/*
 * The caller's array is kept without a copy, so removals shift values inside that same array and
 * shrink only the logical size.
 */
package unnamed;

/**
 * A list of ints read by position; reading an entry removes it and closes the gap.
 */
public class IndexedBuffer {
	int[] values;
	int size;

	IndexedBuffer(int[] values) {
		this.values = values;
		this.size = values.length;
	}

	/**
	 * Removes and returns one value; every value after it moves down one position.
	 */
	int removeAt(int position) {
		return removeRange(this, position, position + 1, 0);
	}

	/**
	 * Removes positions start..end-1 and returns the value that stood at start.
	 */
	static int removeRange(IndexedBuffer buffer, int start, int end, int guard) {
		// Example: with size 5, removeRange(b, 1, 3, 0) returns values[1], copies positions 3..4
		// onto 1..2 and leaves size 3, while slots past size keep their old values.
		if (start < 0 || end > buffer.size || start >= end) {
			throw new IndexOutOfBoundsException(start);
		}

		int value = buffer.values[start];
		System.arraycopy(buffer.values, end, buffer.values, start, buffer.size - end);
		buffer.size -= end - start;
		return value;
	}
}
