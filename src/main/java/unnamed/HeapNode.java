/*
 * Binds a value to its slot number in the heap array.
 */
package unnamed;

/**
 * One slot of a HeapQueue: the value and its current slot in the heap array. index is stored
 * multiplied by -2003225637 and read back through -2008313773.
 */
final class HeapNode {
	final Object value;
	int index;

	/**
	 * The slot is stored multiplied; the value never changes after construction.
	 */
	HeapNode(Object value, int index) {
		this.value = value;
		this.index = index * -2003225637;
	}
}
