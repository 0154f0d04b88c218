/*
 * Exercises the client's containers directly. A trace of puts and gets tests the weighted LRU
 * cache against its capacity. Two hash tables are given keys that share a bucket, checking that
 * lookups compare whole keys, that a node lives in one table at a time, and that clearing empties
 * a table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * The nodes, hash tables and the weighted LRU cache the client keeps its data in.
 */
public class NodeCacheTest {

	/** As the world map keeps its tile sprites: weighted entries, the least recently used goes first. */
	@Test
	public void lruCacheDropsTheLeastRecentlyUsedToMakeRoom() {
		LruCache cache = new LruCache(100, 256);
		Object a = "a", b = "b", c = "c", a2 = "a2";
		// Weights add up: a and b together make 80 of the 100.
		cache.put(a, 1, 40);
		cache.put(b, 2, 40);
		// Reading a makes b the least recently used entry.
		assertSame(a, cache.get(1));
		// c brings the weight to 120, over 100, so b, the least recently used, is dropped, taking
		// it back to 80.
		cache.put(c, 3, 40);
		assertNull(cache.get(2));
		assertSame(a, cache.get(1));
		assertSame(c, cache.get(3));
		// A put under an existing key replaces that entry, so the weight stays at 80 and c stays.
		cache.put(a2, 1, 40);
		assertSame(c, cache.get(3));
		assertSame(a2, cache.get(1));
		cache.trim(0);
		cache.trim(0);
		assertSame(c, cache.get(3));
		// b at a weight of 20 brings the total to exactly 100, which fits: the limit is inclusive.
		cache.put(b, 2, 20);
		assertSame(a2, cache.get(1));
		assertSame(b, cache.get(2));
		assertSame(c, cache.get(3));
	}

	@Test(expected = IllegalStateException.class)
	public void lruCacheRefusesAnEntryHeavierThanItsCapacity() {
		// A weight of 101 against a capacity of 100 can never fit, so no eviction can make room
		// and the put throws.
		new LruCache(100, 256).put("big", 1, 101);
	}

	@Test
	public void hashTableFindsNodesThatShareABucketAndWalksThemAll() {
		ComponentRegistry table = new ComponentRegistry(8);
		ComponentRegistry other = new ComponentRegistry(8);
		LinkedNode2 three = new LinkedNode2(), eleven = new LinkedNode2(), four = new LinkedNode2();
		table.put(three, 3);
		// 3 and 11 differ by 8, the table's size, as do 11 and 19; the lookups below must compare
		// whole keys within the shared bucket.
		table.put(eleven, 11);
		table.put(four, 4);
		assertSame(eleven, table.get(11));
		assertSame(three, table.get(3));
		assertNull(table.get(19));
		other.put(three, 3);
		// Putting three into other unlinks it from table, so a node belongs to at most one table.
		assertNull(table.get(3));
		assertSame(three, other.get(3));
		Set<LinkedNode2> walked = new HashSet<>();
		for (LinkedNode2 node = table.first(); node != null; node = table.nextNode()) {
			walked.add(node);
		}
		// The walk visits each node still in table exactly once.
		assertEquals(Set.of(eleven, four), walked);
		ComponentRegistry.removeAll(table);
		assertNull(table.first());
		assertNull(table.get(11));
	}

	@Test
	public void nodeHashTableFindsNodesThatShareABucket() {
		NodeHashTable table = new NodeHashTable(8);
		LinkNode three = new LinkNode(), eleven = new LinkNode();
		NodeHashTable.putNode(table, three, 3);
		NodeHashTable.putNode(table, eleven, 11);
		assertSame(eleven, table.get(11));
		assertSame(three, table.get(3));
		table.clearAll();
		assertNull(table.get(3));
	}
}
