/*
 * Each node sits in the hash table by key and in the recency queue by its prev and next2 links;
 * put and remove keep both in step and track free slots in remaining. get moves a hit to the
 * queue's tail, so the head, queue.next2, is the least recently used node, which put evicts when
 * remaining is 0.
 */
package unnamed;

/**
 * Count-bounded cache of ListNodes: a long-keyed table plus a recency queue through the nodes'
 * second links. Once capacity nodes are held, each put evicts the least recently used one.
 */
public final class LruCache2 {
	final int capacity;
	int remaining;
	final ComponentRegistry table;
	final ListNode queue = new ListNode();

	public LruCache2(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;
		// Bucket count is the largest power of two whose double is not below the capacity.
		int buckets;
		// Example: capacity 64 stops at 32, since 32 + 32 is not below 64; capacity 1 stays at 1.
		for (buckets = 1; buckets + buckets < capacity; buckets += buckets)
			;
		this.table = new ComponentRegistry(buckets);
		this.queue.prev = this.queue;
		this.queue.next2 = this.queue;
	}

	/**
	 * Returns the node under key, or null, and marks it as the most recently used.
	 */
	public ListNode get(long key) {
		ListNode node = (ListNode) this.table.get(key);
		if (node != null) {
			this.touch(node);
		}
		return node;
	}

	public ListNode lookup(long key) {
		return this.get(key);
	}

	/**
	 * Stores node under key; when the cache is full, the least recently used node is dropped
	 * first.
	 */
	public void put(ListNode node, long key) {
		// A node already held under key is dropped first, so its slot is counted again.
		this.remove(key);
		if (this.remaining == 0) {
			ListNode oldest = this.queue.next2;
			oldest.unlinkSelf();
			oldest.unlink2();
		} else {
			--this.remaining;
		}
		this.table.put(node, key);
		this.touch(node);
	}

	public void remove(long key) {
		ListNode node = (ListNode) this.table.get(key);
		if (node != null) {
			node.unlinkSelf();
			node.unlink2();
			// Only a node actually held gives its slot back, so removing a missing key leaves
			// remaining unchanged.
			++this.remaining;
		}
	}

	public void clear() {
		while (this.queue.next2 != this.queue) {
			ListNode node = this.queue.next2;
			node.unlinkSelf();
			node.unlink2();
		}
		// The table is emptied after the queue, and remaining returns to the full capacity.
		ComponentRegistry.removeAll(this.table);
		this.remaining = this.capacity;
	}

	public void invalidate() {
		this.clear();
	}

	void touch(ListNode node) {
		// Unlinking first lets touch move a node already in the queue to the tail as well as add a
		// new one.
		node.unlink2();
		node.prev = this.queue.prev;
		node.next2 = this.queue;
		node.prev.next2 = node;
		node.next2.prev = node;
	}
}
