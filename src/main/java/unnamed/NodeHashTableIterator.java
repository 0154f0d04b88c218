/*
 * Each bucket is a sentinel node whose next3 points to its first entry, or back to itself when
 * empty; hasNext advances to the next non-empty bucket.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator over a NodeHashTable: walks the buckets in order and each bucket's chain through
 * next3, from after the sentinel back to it. index is one past the bucket being walked. A
 * NodeHashTable keeps one shared instance (iterator, rewound by iteratorOf) and iterator() makes
 * fresh ones.
 */
public class NodeHashTableIterator implements Iterator {
	NodeHashTable table;
	LinkNode current;
	int index;
	LinkNode last;

	NodeHashTableIterator(NodeHashTable table) {
		this.table = table;
		reset(this);
	}

	/**
	 * Rewinds to the first bucket.
	 */
	public static void reset(NodeHashTableIterator iterator) {
		iterator.current = iterator.table.buckets[0].next3;
		iterator.index = 1;
		iterator.last = null;
	}

	public static void check(NodeHashTableIterator iterator) {
		reset(iterator);
	}

	@Override
	public boolean hasNext() {
		// current still differing from the walked bucket's sentinel means a node remains in this
		// chain.
		if (this.current != this.table.buckets[this.index - 1]) {
			return true;
		}
		while (this.index < this.table.size) {
			// The left index++ runs before the right side is read, so both sides name the same
			// bucket: with index 1 and bucket 1 non-empty, index becomes 2 and current becomes
			// bucket 1's first node.
			if (this.table.buckets[this.index++].next3 != this.table.buckets[this.index - 1]) {
				this.current = this.table.buckets[this.index - 1].next3;
				return true;
			}
			this.current = this.table.buckets[this.index - 1];
		}
		return false;
	}

	@Override
	public Object next() {
		return MayaAnimation.nextNode(this);
	}

	@Override
	public void remove() {
		if (this.last == null) {
			// remove needs a node handed out since the last remove or reset; a second call in a
			// row throws.
			throw new IllegalStateException();
		}
		this.last.unlinkSelf2();
		this.last = null;
	}
}
