/*
 * A node belongs to at most one list: both add methods first unlink a node whose previous link is
 * set, then splice it after the last node or before the first. An empty list is the sentinel
 * linked to itself. first stores the successor of the node it returns as the cursor and next
 * returns that cursor and advances it, so a walk relies on the cursor node staying in the list.
 */
package unnamed;

/**
 * Circular doubly linked list of nodes around one sentinel (head and sentinel name the same
 * node). first and next walk the list with a cursor kept in the list itself.
 */
public class ListUtil {
	public final LinkedNode2 sentinel = new LinkedNode2();
	public final LinkedNode2 head = this.sentinel;
	/**
	 * The node next will return; null when no walk is active or the walk has ended.
	 */
	LinkedNode2 current;

	public ListUtil() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	public void addLast(LinkedNode2 node) {
		// Adding a node that is already in a list, this one included, takes it out of its old
		// place first.
		if (node.previous != null) {
			node.removeNode();
		}

		// Example: in the list sentinel, A, adding B sets B.previous to A and B.next to the
		// sentinel, then points A.next and sentinel.previous at B, giving A, B.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void addFirst(LinkedNode2 node) {
		if (node.previous != null) {
			node.removeNode();
		}

		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void add(LinkedNode2 node) {
		this.addLast(node);
	}

	public void insert(LinkedNode2 node) {
		this.addLast(node);
	}

	public static LinkedNode2 peekFirst(ListUtil list) {
		LinkedNode2 node = list.sentinel.next;
		// Unlike removeFirst, leaves the node linked.
		return node == list.sentinel ? null : node;
	}

	public LinkedNode2 removeFirst() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		}

		node.removeNode();
		return node;
	}

	public static LinkedNode2 removeFirst(ListUtil list) {
		return list.removeFirst();
	}

	public static LinkedNode2 first(ListUtil list) {
		LinkedNode2 node = list.sentinel.next;
		if (node == list.sentinel) {
			list.current = null;
			return null;
		}

		// The cursor points past the returned node, so the caller may unlink that node before
		// calling next.
		list.current = node.next;
		return node;
	}

	public static LinkedNode2 next(ListUtil list) {
		LinkedNode2 node = list.current;
		// Reaching the sentinel means the walk has gone round; clearing the cursor makes further
		// calls keep returning null.
		if (node == null || node == list.sentinel) {
			list.current = null;
			return null;
		}

		list.current = node.next;
		return node;
	}

	public boolean isEmpty() {
		return this.sentinel.next == this.sentinel;
	}

	public LinkedNode2 first() {
		return first(this);
	}

	public LinkedNode2 next() {
		return next(this);
	}

	public void clear() {
		// Removes from the front until the sentinel links to itself; the cursor is cleared too, so
		// a walk over the emptied list ends.
		while (true) {
			LinkedNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.current = null;
				return;
			}

			node.removeNode();
		}
	}
}
