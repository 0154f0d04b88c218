/*
 * Walks every entry of EntryCache.entries and resets its ignore state; each entry is cast to
 * ChatLine2, so the cache must hold only chat lines.
 */
package unnamed;

/**
 * Called after the ignore list changed: every stored chat line drops its cached ignore lookup
 * (ChatLine2.sourceState), so the next check reads the changed list.
 */
public class ListRedraw {
	static void request(byte guard) {
		for (ChatLine2 line : (Iterable<ChatLine2>) EntryCache.entries) {
			line.resetSourceState(-1949706373);
		}
	}
}
