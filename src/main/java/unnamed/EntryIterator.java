/*
 * Walks every node in a ComponentRegistry whose nodes array holds count sentinel heads of circular
 * linked lists, visiting bucket 0 first and then each later bucket in order. The cursor is
 * nextNode plus index, which points one past the bucket being read. When nextNode equals that
 * bucket's sentinel, the bucket is used up. The hasNext-style methods move the cursor past empty
 * buckets, so a following next returns at once, and remove unlinks the node last returned.
 */
package unnamed;

import java.util.Iterator;

public class EntryIterator implements Iterator {
	ComponentRegistry source;
	LinkedNode2 nextNode;
	int index;
	/**
	 * Set only by next or advance and cleared by any removal or rewind, so each returned node can
	 * be unlinked at most once.
	 */
	LinkedNode2 lastReturned = null;

	public void deleteLast() {
		if (lastReturned == null)
			throw new IllegalStateException();
		lastReturned.unlink();
		lastReturned = null;
	}

	public void reset(ComponentRegistry source) {
		this.source = source;
		rewind();
	}

	void rewind() {
		nextNode = source.nodes[0].next;
		index = 1;
		lastReturned = null;
	}

	@Override
	public boolean hasNext() {
		if (nextNode != source.nodes[index - 1])
			return true;

		while (index < source.count) {

			if (source.nodes[index++].next != source.nodes[-1 + index]) {
				nextNode = source.nodes[index - 1].next;
				return true;
			}

			// An empty bucket is skipped by parking on its sentinel, which keeps the used-up test
			// true for the next loop pass or the next call.
			nextNode = source.nodes[index - 1];
		}

		return false;
	}
	
	public static LinkedNode2 nextFrom(EntryIterator iter) {
        if (iter == null)
            iter.next();

        iter.rewind();
        return (LinkedNode2) iter.next();
    }

	/**
	 * Starts over and returns the first node, null for an empty table.
	 */
	public LinkedNode2 first() {
		rewind();
		return (LinkedNode2) next();
	}

	public LinkedNode2 nextNode() {
		rewind();
		return (LinkedNode2) next();
	}

	void resetCursor() {
		nextNode = source.nodes[0].next;
		index = 1;
		lastReturned = null;
	}

	@Override
	public void remove() {
		if (lastReturned == null)
			throw new IllegalStateException();
		lastReturned.unlink();
		lastReturned = null;
	}

	public Object advance() {
		if (this.nextNode != source.nodes[-1 + index]) {

			LinkedNode2 node = this.nextNode;
			this.nextNode = node.next;
			lastReturned = node;
			return node;
		}

		while (index < source.count) {

			LinkedNode2 candidate = source.nodes[index++].next;

			if (candidate != source.nodes[index - 1]) {
				this.nextNode = candidate.next;
				lastReturned = candidate;
				return candidate;
			}
		}

		return null;

	}

	@Override
	public Object next() {
		// Example with count 3, bucket 0 empty and bucket 1 holding only A: after rewind this test
		// fails, the loop reads nodes[1].next = A with index now 2, sets nextNode to A.next (the
		// bucket 1 sentinel) and returns A; the next call finds bucket 2 empty and returns null.
		if (this.nextNode != source.nodes[-1 + index]) {

			LinkedNode2 node = this.nextNode;
			this.nextNode = node.next;
			lastReturned = node;
			return node;
		}

		while (index < source.count) {

			LinkedNode2 candidate = source.nodes[index++].next;

			if (candidate != source.nodes[index - 1]) {
				this.nextNode = candidate.next;
				lastReturned = candidate;
				return candidate;
			}
		}

		// At the end this returns null instead of throwing NoSuchElementException, so callers that
		// skip hasNext must test for null.
		return null;
	}

	public boolean hasMore() {
		if (nextNode != source.nodes[index - 1])
			return true;

		while (index < source.count) {

			if (source.nodes[index++].next != source.nodes[-1 + index]) {
				nextNode = source.nodes[index - 1].next;
				return true;
			}

			nextNode = source.nodes[index - 1];
		}

		return false;
	}

	public void removeCurrent() {
		if (lastReturned == null)
			throw new IllegalStateException();
		lastReturned.unlink();
		lastReturned = null;
	}

	public boolean hasRemaining() {
		if (nextNode != source.nodes[index - 1])
			return true;

		while (index < source.count) {

			if (source.nodes[index++].next != source.nodes[-1 + index]) {
				nextNode = source.nodes[index - 1].next;
				return true;
			}

			nextNode = source.nodes[index - 1];
		}

		return false;
	}

	public void resetWith(ComponentRegistry source) {
		this.source = source;
		rewind();
	}

	public void restart(ComponentRegistry source) {
		this.source = source;
		rewind();
	}

	void rewindTo() {
		nextNode = source.nodes[0].next;
		index = 1;
		lastReturned = null;

	}

	void rewindAll() {
		nextNode = source.nodes[0].next;
		index = 1;
		lastReturned = null;
	}

	public EntryIterator(ComponentRegistry source) {
		this.source = source;
		rewind();
	}

	/**
	 * Leaves source null, so reset, resetWith or restart must supply a registry before any other
	 * call.
	 */
	public EntryIterator() {
	}

}
