/*
 * Iterates the nodes of every bucket in the table, where each of nodes[0..count) is the sentinel
 * of a circular list. index counts the buckets already entered, and pending is the next node to
 * return from the latest one. When pending has come back round to that bucket's sentinel, next
 * moves on to the later buckets. hasNext makes the same scan without moving anything.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ChunkIterator implements Iterator {
	public final ComponentRegistry table;
	public LinkedNode2 pending;
	public int index;

	public static void validate(ServerNameConnector connector, boolean flag) {
		if (connector == null) {
			connector.ensureOpen();
		}
	}

	public boolean hasNext() {
		if (this.index > 0 && this.table.nodes[this.index - 1] != this.pending) {
			return true;
		} else {
			for(int i = this.index; i < this.table.count; ++i) {
				LinkedNode2 sentinel = this.table.nodes[i];
				if (sentinel != sentinel.getNext()) {
					return true;
				}
			}

			return false;
		}
	}

	public static void refreshWidgetState(client owner) {
		if (owner == null) {
			owner.reset();
		}

		Region rect = client.rectOf(owner, (byte)-113);
		// Layout is reapplied when either scaled dimension differs from the stored size or dirty
		// is set. dirty is then cleared, so a repeat call with unchanged sizes does nothing.
		if (rect.width * 1722625199 != owner.lastWidth * -305506639 || 1532192521 * owner.lastHeight != rect.height * -929893843 || owner.dirty) {
			owner.applyLayout(1385014980);
			owner.dirty = false;
		}

	}

	/**
	 * Example: with count 2, bucket 0 empty and bucket 1 holding A then B, the first call skips
	 * bucket 0, returns A and leaves pending at B. The second returns B and leaves pending at
	 * sentinel 1. The third finds index at count and throws.
	 */
	public LinkedNode2 next() {
		if (this.index > 0 && this.table.nodes[this.index - 1] != this.pending) {
			LinkedNode2 node = this.pending;
			this.pending = node.getNext();
			return node;
		} else {
			while(this.index < this.table.count) {
				LinkedNode2 sentinel = this.table.nodes[this.index++];
				LinkedNode2 first = sentinel.getNext();
				if (sentinel != first) {
					this.pending = first.getNext();
					return first;
				}
			}

			throw new NoSuchElementException();
		}
	}

	public ChunkIterator(ComponentRegistry table) {
		this.table = table;
	}
}
