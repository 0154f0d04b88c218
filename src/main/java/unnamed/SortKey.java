/*
 * An immutable pairing. The sort value is stored multiplied, and SortKeyComparator applies its own
 * multiplier before comparing.
 */
package unnamed;

/**
 * A task in a solver's queue: the handle to resolve and the value the queue orders it by.
 */
public class SortKey {
	final LazyHandle handle;
	final int sortValue;

	SortKey(LazyHandle handle, int sortValue) {
		this.handle = handle;
		this.sortValue = sortValue * -786719953;
	}
}
