/*
 * A node with one sprite id, plus a 64-entry cache shared by every instance.
 */
package unnamed;

/**
 * Something drawn with one sprite from the sprite archive; spriteId is -1 for none. Loaded
 * sprites are shared through spriteCache.
 */
public class PacketRequest {
	static LruCache2 spriteCache = new LruCache2(64);
	int spriteId;
}
