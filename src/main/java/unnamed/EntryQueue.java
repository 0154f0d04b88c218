/*
 * Adds only constructors to PriorityQueue, whose rules apply unchanged: a capacity below 1 throws
 * IllegalArgumentException and null elements are refused.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Priority queue of cache entries: peek gives the entry that the comparator (or, without one,
 * PriorityEntry's own order) puts first.
 */
final class EntryQueue extends PriorityQueue {

	EntryQueue(int capacity, Comparator comparator) {
		super(capacity, comparator);
	}

	EntryQueue(int capacity) {
		super(capacity);
	}
}
