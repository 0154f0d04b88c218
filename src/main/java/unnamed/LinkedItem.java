/*
 * Declares only the shared table, with 16 buckets; the class adds no fields to LinkedNode2.
 */
package unnamed;

/**
 * A node kept in the shared table cacheKey under an int key; ClanChannelImpl.resetAt unlinks the
 * node under a key.
 */
public class LinkedItem extends LinkedNode2 {
	static ComponentRegistry cacheKey = new ComponentRegistry(16);
}
