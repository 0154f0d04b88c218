/*
 * Keeps requests in a circular doubly linked list around one sentinel node: push appends at the
 * tail, poll peeks at the head, and remove unlinks through the request's own unlink2.
 */
package unnamed;

/**
 * Queue of file requests in the order they were pushed, linked through the ListNode links
 * (prev, next2), so a request can sit in this queue and in a hash table at once.
 */
public class RequestQueue2 {
	final ListNode sentinel = new ListNode();

	public RequestQueue2() {
		// The sentinel pointing at itself both ways is the empty state that poll tests for.
		this.sentinel.prev = this.sentinel;
		this.sentinel.next2 = this.sentinel;
	}

	public void push(FileRequest entry) {
		// A request that is already linked (prev set) is taken out first, so pushing it again
		// moves it to the tail instead of linking it in two places.
		if (entry.prev != null) {
			entry.unlink2();
		}

		entry.prev = this.sentinel.prev;
		entry.next2 = this.sentinel;
		entry.prev.next2 = entry;
		entry.next2.prev = entry;
	}

	/**
	 * Returns the oldest request without taking it out of the queue, or null when it is empty.
	 */
	public static ListNode poll(RequestQueue2 queue) {
		ListNode node = queue.sentinel.next2;
		return node == queue.sentinel ? null : node;
	}

	public void remove(FileRequest entry) {
		entry.unlink2();
	}
}
