/*
 * A shared cache of 64 entries and a shared state reference.
 */
package unnamed;

public class MathUtils3 {
	/**
	 * The cache ChainOp9Record.flushCaches empties.
	 */
	static LruCache2 sharedCache = new LruCache2(64);
	static SharedState sharedState;
}
