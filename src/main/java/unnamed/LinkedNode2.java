/*
 * Doubly linked node whose list membership is signalled only by a non-null previous link, and
 * every membership predicate returns exactly that. Removal splices the neighbours together and
 * clears both of the node's own links; on an unlinked node it does nothing. unlink and remove
 * first call the onDetach hook, which is empty here, while unlinkSelf and removeNode splice
 * without it.
 */
package unnamed;

import net.runelite.api.Node;

public class LinkedNode2 implements Node {
	public LinkedNode2 next;
	public long hash;
	public LinkedNode2 previous;
	@Override
	public long getHash() {
		return this.hash;
	}
	public void unlink() {
		this.detach();
		if (this.previous == null) {
			return;
		}
		// Splicing dereferences next, so a linked node must have a non-null next whenever previous
		// is set.
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
	public boolean isLinked() {
		if (this.previous == null) {
			return false;
		}
		return true;
	}
	public boolean isAttached() {
		if (this.previous == null) {
			return false;
		}
		return true;
	}
	public void detach() {
		this.onDetach();
	}
	public void unlinkSelf() {
		if (this.previous == null) {
			return;
		}
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
	public void onDetach() {}
	public void removeNode() {
		if (this.previous == null) {
			return;
		}
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}
	@Override
	public LinkedNode2 getPrevious() {
		return this.previous;
	}
	@Override
	public LinkedNode2 getNext() {
		return this.next;
	}
	public boolean isInList() {
		if (this.previous == null) {
			return false;
		}
		return true;
	}
	public void remove() {
		this.unlink();
	}
	public boolean isHooked() {
		if (this.previous == null) {
			return false;
		}
		return true;
	}
}
