/*
 * Lookup, insertion and the walk all pick a bucket with key & (count - 1). For example, with count
 * 8, key 13 lands in bucket 5. get scans only that bucket's chain. put appends at the tail, so
 * each bucket keeps insertion order. pollFirst and removeAll empty the buckets from the lowest
 * index up, and iterator wraps the table in an EntryIterator.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IterableHashTable;

/**
 * Hash table of nodes keyed by long; the key is kept in the node's hash. Each of the count buckets
 * is a sentinel heading a circular chain, and the bucket is key & (count - 1), so count must be a
 * power of two. A node sits in at most one table: put takes it out of any chain first. position
 * and current are the cursor of the walk that first and next/nextNode make.
 */
public final class ComponentRegistry implements IterableHashTable, Iterable {
	/**
	 * Each element is a sentinel that holds no data. An empty bucket's sentinel points to itself
	 * in both directions.
	 */
	LinkedNode2[] nodes;
	int count;
	int position;
	LinkedNode2 current;

	public ComponentRegistry(int count) {
		this.count = count;
		// With count 0 there are no buckets, so get and put throw ArrayIndexOutOfBoundsException.
		this.nodes = new LinkedNode2[count];
		for (int index = 0; index < count; ++index) {
			LinkedNode2 sentinel = this.nodes[index] = new LinkedNode2();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
		}
	}

	/**
	 * Returns the first node in the key's bucket whose hash matches, or null.
	 */
	public LinkedNode2 get(long key) {
		LinkedNode2 sentinel = this.nodes[(int) (key & (long) (this.count - 1))];
		for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
			// Duplicate keys are allowed, and the first node put with that key is the one found.
			if (node.hash == key) {
				return node;
			}
		}

		return null;
	}

	public LinkedNode2 lookup(long key) {
		return this.get(key);
	}

	public LinkedNode2 fetch(long key) {
		return this.get(key);
	}

	public LinkedNode2 getParam(long key) {
		return this.get(key);
	}

	public static LinkedNode2 get(ComponentRegistry table, long key) {
		return table.get(key);
	}

	public static LinkedNode2 lookup(ComponentRegistry table, long key) {
		return table.get(key);
	}

	public static LinkedNode2 find(ComponentRegistry table, long key) {
		return table.get(key);
	}

	/**
	 * A node already in a list is unlinked first, then appended at its bucket's tail under key.
	 */
	public void put(LinkedNode2 node, long key) {
		// A fresh node has a null previous and is linked straight in. A node that is already
		// linked is unlinked first, so it never sits in two chains.
		if (node.previous != null) {
			node.unlinkSelf();
		}

		LinkedNode2 sentinel = this.nodes[(int) (key & (long) (this.count - 1))];
		node.previous = sentinel.previous;
		node.next = sentinel;
		// The old tail now points forward to the node, and the sentinel points back to it.
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	public void insert(LinkedNode2 node, long key) {
		this.put(node, key);
	}

	public void store(LinkedNode2 node, long key) {
		this.put(node, key);
	}

	public void add(LinkedNode2 node, long key) {
		this.put(node, key);
	}

	public static void put(ComponentRegistry table, LinkedNode2 node, long key) {
		table.put(node, key);
	}

	public static void registerPanel(ComponentRegistry table, LinkedNode2 node, long key) {
		table.put(node, key);
	}

	/**
	 * Takes the first node of the lowest non-empty bucket out of the table, or returns null when
	 * the table is empty.
	 */
	public LinkedNode2 pollFirst() {
		for (int index = 0; index < this.count; ++index) {
			LinkedNode2 sentinel = this.nodes[index];
			LinkedNode2 node = sentinel.next;
			if (node != sentinel) {
				node.unlinkSelf();
				return node;
			}
		}

		return null;
	}

	/**
	 * Unlinks every node from every bucket and resets the cursor.
	 */
	public static void removeAll(ComponentRegistry table) {
		for (int index = 0; index < table.count; ++index) {
			LinkedNode2 sentinel = table.nodes[index];
			// Keeps unlinking the head until the sentinel points back to itself.
			while (sentinel.next != sentinel) {
				sentinel.next.unlink();
			}
		}

		// Resets the cursor so a walk in progress cannot resume at a node that has been removed.
		table.current = null;
		table.position = 0;
	}

	/**
	 * Restarts the walk at the first bucket and returns its first node, or null for an empty table.
	 */
	public LinkedNode2 first() {
		this.position = 0;
		this.current = null;
		return this.nextNode();
	}

	/**
	 * Returns the next node after the cursor, bucket by bucket, or null at the end. With position
	 * at 0 the walk starts at the first bucket.
	 */
	public LinkedNode2 nextNode() {
		// position is one past the bucket being walked. Until current comes back round to that
		// bucket's sentinel, the next node is in the same chain.
		if (this.position > 0 && this.current != this.nodes[this.position - 1]) {
			LinkedNode2 node = this.current;
			this.current = node.next;
			return node;
		}

		while (this.position < this.count) {
			// Moves on to later buckets, skips empty ones, and leaves current at the node after
			// the one it returns. For example, with buckets 0 and 1 empty and bucket 2 holding A
			// then B: first returns A with position 3 and current B. nextNode then returns B with
			// current at the sentinel, and the call after that moves on to bucket 3.
			LinkedNode2 node = this.nodes[this.position++].next;
			if (node != this.nodes[this.position - 1]) {
				this.current = node.next;
				return node;
			}
		}

		// Once every bucket has been passed, each further call returns null until first restarts
		// the walk.
		return null;
	}

	public static LinkedNode2 nextNode(ComponentRegistry table) {
		return table.nextNode();
	}

	public static LinkedNode2 next(ComponentRegistry table) {
		return table.nextNode();
	}

	@Override
	public Iterator iterator() {
		return new EntryIterator(this);
	}

	public Iterator entryIterator() {
		return new EntryIterator(this);
	}
}
