/*
 * Walks a circular ListUtil from the node after its sentinel until it arrives back at the
 * sentinel. remove unlinks the node returned by the last next call, which is current's
 * predecessor. It throws IllegalStateException when that predecessor is the sentinel, as it is
 * before the first next.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedObjectIterator implements Iterator {
	public LinkedNode2 current;
	public final ListUtil list;

	public void remove() {
		LinkedNode2 tail = this.current.getPrevious();
		if (tail == this.list.sentinel) {
			throw new IllegalStateException();
		} else {
			tail.remove();
		}
	}

	public LinkedNode2 next() {
		if (this.current == this.list.sentinel) {
			throw new NoSuchElementException();
		} else {
			LinkedNode2 result = this.current;
			this.current = this.current.getNext();
			return result;
		}
	}

	public boolean hasNext() {
		return this.current != this.list.sentinel;
	}

	public LinkedObjectIterator(ListUtil list) {
		this.list = list;
		this.current = list.sentinel.getNext();
	}
}
