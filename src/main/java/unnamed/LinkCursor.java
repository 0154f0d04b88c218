/*
 * A single static forwarder that returns the front node of an EntryLinks list.
 */
package unnamed;

/**
 * Starts a walk over an EntryLinks list from its front.
 */
final class LinkCursor {

	static ListNode first(EntryLinks links) {
		return links.first();
	}
}
