/*
 * Iterates a heap queue's slots by position and notices outside changes by comparing sizes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a HeapQueue's values in heap-array order (not sorted order). remove takes out the value
 * last returned, through the queue's own remove.
 */
final class HeapIterator implements Iterator {
	final HeapQueue queue;
	int position;
	Object last;
	int expectedSize;

	HeapIterator(HeapQueue queue) {
		this.queue = queue;
		this.expectedSize = queue.size();
	}

	@Override
	public boolean hasNext() {
		return this.position < this.queue.size();
	}

	@Override
	public Object next() {
		// Only a change in size is noticed, and hasNext does no such check.
		if (this.expectedSize != this.queue.size()) {
			throw new ConcurrentModificationException();
		}
		if (this.position >= this.queue.size()) {
			throw new NoSuchElementException();
		}
		this.last = this.queue.heap[this.position++].value;
		return this.last;
	}

	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.queue.remove(this.last);
		// Cleared so that a second remove without a next in between throws IllegalStateException.
		this.last = null;
		// Steps back so the next call reads this slot again, because the queue's remove may have
		// refilled it.
		--this.position;
		// Resynced so that this iterator's own removal is not taken as a concurrent change.
		this.expectedSize = this.queue.size();
	}
}
