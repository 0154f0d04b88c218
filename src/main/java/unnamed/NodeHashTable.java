/*
 * Hashes nodes by long key into a fixed array of circular doubly linked buckets, each headed by a
 * self-linked sentinel. Adding a node unlinks it from any list it is in, appends it at the bucket
 * tail and records the key in its timeStamp, which lookups compare against. Many add, find and
 * clear methods share identical bodies under different names. iteratorOf resets and hands back the
 * one shared iterator, while iterator() builds a new one.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

public final class NodeHashTable implements Iterable, IndexedObjectSet {
	LinkNode cursor;
	int size;
	LinkNode[] buckets;
	final NodeHashTableIterator iterator;

	/**
	 * The bucket index is key & (size - 1), so size must be a power of two for every bucket to be
	 * reachable. With size 12 the mask is 11, and buckets 4 to 7 would never be used.
	 */
	public NodeHashTable(int size) {
		this.size = size;
		this.buckets = new LinkNode[size];
		for (int index = 0; index < size; ++index) {
			// A sentinel linked to itself marks an empty bucket.
			LinkNode sentinel = this.buckets[index] = new LinkNode();
			sentinel.next3 = sentinel;
			sentinel.prev2 = sentinel;
		}

		this.iterator = new NodeHashTableIterator(this);
	}

	public LinkNode getNode(long key) {
		return this.findNode(key);
	}

	public Iterator iteratorOf() {
		NodeHashTableIterator.reset(this.iterator);
		return this.iterator;
	}

	@Override
	public LinkNode byIndex(int index) {
		return this.getNode((long)index);
	}

	public void putNodeAlt(LinkNode node, long key) {
		// A non-null prev2 means the node sits in some list; unlinking first keeps it from being
		// in two lists.
		if (node.prev2 != null) {
			LinkNode.unlinkNodeChecked(node);
		}
		// Masking also maps negative keys into range: key -1 with size 16 lands in bucket 15.
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		// Linking just before the sentinel puts the node at the bucket's tail, so each bucket
		// keeps insertion order.
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
		node.timeStamp = key;
	}

	/**
	 * Unlinks nodes from the head until only the sentinel is left. The nodes stay alive for other
	 * owners, and the cursor is dropped.
	 */
	public void clearNodes() {
		for (int index = 0; index < this.size; ++index) {
			LinkNode sentinel = this.buckets[index];
			while (true) {
				LinkNode node = sentinel.next3;
				if (node == sentinel) {
					break;
				}
				LinkNode.unlinkNodeChecked(node);
			}
		}
		this.cursor = null;
	}

	/**
	 * Same as clearNodes but unlinks from the tail end.
	 */
	public void clearLinks() {
		for (int index = 0; index < this.size; ++index) {
			LinkNode sentinel = this.buckets[index];
			while (true) {
				LinkNode node = sentinel.prev2;
				if (node == sentinel) {
					break;
				}
				LinkNode.unlinkNodeChecked(node);
			}
		}
		this.cursor = null;
	}

	/**
	 * Returns the earliest inserted node with the key, or null. A later node with a duplicate key
	 * is never found while the earlier one stays in the bucket.
	 */
	public LinkNode findNode(long key) {
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		for (LinkNode node = sentinel.next3; sentinel != node; node = node.next3) {
			if (node.timeStamp == key) {
				return node;
			}
		}
		return null;
	}

	public void addNode(LinkNode node, long key) {
		if (node.prev2 != null) {
			LinkNode.unlinkNodeChecked(node);
		}
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
		node.timeStamp = key;
	}

	/**
	 * Finds the first node with the key but does not unlink it. cursor is left on the node after
	 * it, or null when nothing matches.
	 */
	public LinkNode removeNode(long key) {
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		for (this.cursor = sentinel.next3; this.cursor != sentinel; this.cursor = this.cursor.next3) {
			if (this.cursor.timeStamp == key) {
				LinkNode found = this.cursor;
				this.cursor = this.cursor.next3;
				return found;
			}
		}
		this.cursor = null;
		return null;
	}

	public void insertNode(LinkNode node, long key) {
		if (node.prev2 != null) {
			LinkNode.unlinkNodeChecked(node);
		}
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
		node.timeStamp = key;
	}

	public void clearAll() {
		for (int index = 0; index < this.size; ++index) {
			LinkNode sentinel = this.buckets[index];
			while (true) {
				LinkNode node = sentinel.next3;
				if (node == sentinel) {
					break;
				}
				LinkNode.unlinkNodeChecked(node);
			}
		}
		this.cursor = null;
	}

	public void linkNode(LinkNode node, long key) {
		if (node.prev2 != null) {
			LinkNode.unlinkNodeChecked(node);
		}
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
		node.timeStamp = key;
	}

	public void storeNode(LinkNode node, long key) {
		if (node.prev2 != null) {
			LinkNode.unlinkNodeChecked(node);
		}
		LinkNode sentinel = this.buckets[(int)(key & (long)(this.size - 1))];
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
		node.timeStamp = key;
	}

	public static void putNode(NodeHashTable table, LinkNode node, long key) {
		if (table == null) {
			table.putNodeAlt(node, key);
		} else {
			if (node.prev2 != null) {
				LinkNode.unlinkNodeChecked(node);
			}
			LinkNode sentinel = table.buckets[(int)(key & (long)(table.size - 1))];
			node.prev2 = sentinel.prev2;
			node.next3 = sentinel;
			node.prev2.next3 = node;
			node.next3.prev2 = node;
			node.timeStamp = key;
		}
	}

	@Override
	public Iterator iterator() {
		// Builds a new iterator on each call, unlike iteratorOf, whose callers all share one
		// position.
		return new NodeHashTableIterator(this);
	}

	public static void clearTable(NodeHashTable table) {
		if (table == null) {
			table.clearLinks();
		}
		for (int index = 0; index < table.size; ++index) {
			LinkNode sentinel = table.buckets[index];
			while (true) {
				LinkNode node = sentinel.next3;
				if (node == sentinel) {
					break;
				}
				LinkNode.unlinkNodeChecked(node);
			}
		}
		table.cursor = null;
	}

	public LinkNode lookup(long key) {
		return this.findNode(key);
	}

	public LinkNode findById(int id) {
		return this.findNode((long)id);
	}

	/**
	 * The node under the int key (an actor or entity index), under the names callers use.
	 */
	public LinkNode get(int id) {
		return this.findNode((long) id);
	}

	public LinkNode find(int id) {
		return this.findNode((long) id);
	}

	public LinkNode getAt(int id) {
		return this.findNode((long) id);
	}

	public LinkNode getEntity(int id) {
		return this.findNode((long) id);
	}

	public LinkNode getEntry(int id) {
		return this.findNode((long) id);
	}

	public LinkNode getObject(int id) {
		return this.findNode((long) id);
	}
}
