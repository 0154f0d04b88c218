/*
 * A ListNode is in at most one list at a time: push, addLast and replace detach it from its
 * current list before linking it here.
 */
package unnamed;

/**
 * Circular list of ListNodes through prev and next2, headed by the sentinel head. The front
 * (head.next2) holds the most recently pushed node and the back (head.prev) the oldest, so poll
 * takes the least recently used one. first and next walk from the front.
 */
public final class EntryLinks {
	public final ListNode head = new ListNode();
	ListNode cursor;

	public EntryLinks() {
		// An empty list is the head linked to itself both ways; poll, next and clear all test for
		// this state.
		this.head.prev = this.head;
		this.head.next2 = this.head;
	}

	/**
	 * Moves node to the front, unlinking it first when it is in a list.
	 */
	public void push(ListNode node) {
		if (node.prev != null) {
			node.unlink2();
		}
		// The node's own links are set first because the next two lines reach its new neighbours
		// through them.
		node.prev = this.head;
		node.next2 = this.head.next2;
		node.prev.next2 = node;
		node.next2.prev = node;
	}

	/**
	 * Appends node at the back, unlinking it first when it is in a list.
	 */
	public void addLast(ListNode node) {
		if (node.prev != null) {
			node.unlink2();
		}
		node.next2 = this.head;
		node.prev = this.head.prev;
		node.prev.next2 = node;
		node.next2.prev = node;
	}

	public void link(ListNode node) {
		this.addLast(node);
	}

	/**
	 * Unlinks and returns the back node, or null when the list is empty.
	 */
	public ListNode poll() {
		ListNode node = this.head.prev;
		if (node == this.head) {
			return null;
		}
		node.unlink2();
		return node;
	}

	public ListNode first() {
		this.cursor = this.head.next2;
		// Restarting here drops any walk in progress, since the cursor is shared by the whole
		// list.
		return this.next();
	}

	/**
	 * Returns the node under the cursor and moves past it, or null at the end. The following node
	 * is taken before returning, so the caller may unlink the returned one.
	 */
	public ListNode next() {
		ListNode node = this.cursor;
		if (node == null || node == this.head) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next2;
		return node;
	}

	/**
	 * Links replacement in front of (before) current, which keeps its own place until the caller
	 * unlinks it.
	 */
	public static void replace(ListNode replacement, ListNode current) {
		// Static: current decides the list, so this works on whichever list current belongs to.
		if (replacement.prev != null) {
			replacement.unlink2();
		}
		replacement.prev = current.prev;
		replacement.next2 = current;
		replacement.prev.next2 = replacement;
		replacement.next2.prev = replacement;
	}

	public void clear() {
		while (true) {
			ListNode node = this.head.next2;
			if (node == this.head) {
				this.cursor = null;
				return;
			}
			// Unlinking the front node again and again empties the list; the head itself is never
			// unlinked.
			node.unlink2();
		}
	}

	public void reset() {
		this.clear();
	}
}
