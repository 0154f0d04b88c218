/*
 * Adds searching, counting and clearing to ListUtil without new state. containsNode and
 * computeSize walk from the sentinel's successor round to the sentinel, so each costs one pass
 * over the list and leaves the iteration cursor untouched.
 */
package unnamed;

/**
 * A ListUtil (circular list of LinkedNode2 around a sentinel) walked with first and next, as the
 * state blocks, the widget event queue and the layout list use it.
 */
public class LayoutNode extends ListUtil {

	public LinkedNode2 first() {
		return ListUtil.first(this);
	}

	public LinkedNode2 next() {
		return ListUtil.next(this);
	}

	public boolean containsNode(LinkedNode2 node) {
		for (LinkedNode2 current = this.sentinel.next; current != this.sentinel; current = current.next) {
			if (current == node) {
				return true;
			}
		}
		return false;
	}

	public static int computeSize(LayoutNode list) {
		int size = 0;
		for (LinkedNode2 current = list.sentinel.next; current != list.sentinel; current = current.next) {
			++size;
		}
		return size;
	}

	public int computeSizeOrZero() {
		return computeSize(this);
	}

	/**
	 * Unlinks every node.
	 */
	public void flush() {
		// clear also resets the shared cursor, so a walk in progress with first and next ends at
		// the next call.
		this.clear();
	}

	public void flush(int check) {
		this.flush();
	}
}
