/*
 * Thin static wrappers. The put variants all store a value in an LruCache2 under a long key,
 * clearCaches forwards to AnimationSequence, and the tag search skips escaped '<' characters.
 * indexOfLt and indexOfMarker return exactly what findTagStart returns.
 */
package unnamed;

/**
 * Cache and markup helpers: storing decoded definitions in their LruCache2, dropping the
 * definition caches when the world is left, and finding the next unescaped '<' of a tagged text.
 */
public class CacheUtil {

	public static void put(LruCache2 cache, ListNode value, long key) {
		cache.put(value, key);
	}

	public static void storeDefinition(LruCache2 cache, ListNode value, long key) {
		cache.put(value, key);
	}

	public static void putCache(LruCache2 cache, ListNode value, long key) {
		cache.put(value, key);
	}

	public static void putCached(LruCache2 cache, ListNode value, long key) {
		cache.put(value, key);
	}

	public static void putEntry(LruCache2 cache, ListNode value, long key) {
		cache.put(value, key);
	}

	/**
	 * Drops the decoded animations and frames, so they are read again from the archives.
	 */
	public static void clearCaches(int guard) {
		AnimationSequence.clearCaches();
	}

	/**
	 * Index of the first '<' at or after start that is not preceded by a backslash, or -1.
	 */
	public static int findTagStart(String text, int start, int guard) {
		// Each escaped hit restarts the search one past it. For the text a\<b<c searched from 0,
		// the '<' at 2 follows a backslash, so the '<' at 4 is returned.
		for (int index = text.indexOf('<', start); index != -1; index = text.indexOf('<', index + 1)) {
			if (index == 0 || text.charAt(index - 1) != '\\') {
				return index;
			}
		}
		return -1;
	}

	public static int indexOfLt(String text, int start, int guard) {
		return findTagStart(text, start, guard);
	}

	public static int indexOfMarker(String text, int start, int guard) {
		return findTagStart(text, start, guard);
	}
}
