/*
 * Four shared LruCache2 instances sized 200, 50, 20 and 64, created once when the class loads.
 */
package unnamed;

/**
 * Caches of decoded interface resources, emptied together when the interfaces reload.
 */
public class Caches {
	static LruCache2 primary = new LruCache2(200);
	static LruCache2 secondary = new LruCache2(50);
	static LruCache2 tertiary = new LruCache2(20);
	static LruCache2 entries = new LruCache2(64);
}
