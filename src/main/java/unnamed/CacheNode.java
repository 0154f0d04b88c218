/*
 * List node with a volatile value and state, plus a next link, hash, count and data; getStateValue
 * scales a setting's raw state.
 */
package unnamed;

public class CacheNode extends ListNode {
	public static final int KIND_A = 1;
	public static final int KIND_B = 2;
	public volatile Object value;
	CacheNode next;
	int hash;
	public int count;
	Object data;
	public volatile int state = 0;

	public static int getStateValue(Settings settings) {
		return -787237997 * settings.rawState;
	}

	CacheNode() {
	}
}
