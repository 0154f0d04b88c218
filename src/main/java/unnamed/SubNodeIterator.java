package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the circular ListUtil from after the sentinel. next casts each node to LoginNotice, so
 * every node must be one.
 */
class SubNodeIterator implements Iterator {
	public final ListUtil list;
	public LinkedNode2 current;

	public void remove() {
		// Unlinks the node last returned by next; it throws before the first next, because the
		// previous node is the sentinel.
		LinkedNode2 tail = this.current.getPrevious();
		if (tail == this.list.sentinel) {
			throw new IllegalStateException();
		} else {
			tail.unlink();
		}
	}

	public LoginNotice next() {
		if (this.current == this.list.sentinel) {
			throw new NoSuchElementException();
		} else {
			LoginNotice node = (LoginNotice)this.current;
			this.current = this.current.getNext();
			return node;
		}
	}

	public boolean hasNext() {
		return this.current != this.list.sentinel;
	}

	public SubNodeIterator(ListUtil list) {
		this.list = list;
		this.current = list.sentinel.getNext();
	}
}
