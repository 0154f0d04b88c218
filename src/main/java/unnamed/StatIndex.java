/*
 * StatIndex has seven fixed instances, each storing its ordinal multiplied by a constant.
 * indexTable, a shared table of SIZE slots, pairs each instance with the scaled id of one
 * ClientMode. The table starts null and is built on first access by the getters. Five builder
 * methods fill it with identical contents, each replacing the whole array. combine is an unrelated
 * vector helper that copies one vector and applies a cross product with another.
 */
package unnamed;

public class StatIndex {

	static final StatIndex FIRST = new StatIndex(0);

	static final StatIndex SECOND = new StatIndex(1);

	static final StatIndex THIRD = new StatIndex(2);

	static final StatIndex FOURTH = new StatIndex(3);

	static final StatIndex FIFTH = new StatIndex(4);

	static final StatIndex SIXTH = new StatIndex(5);

	static final StatIndex SEVENTH = new StatIndex(6);

	public static final int SIZE = 7;

	public static final int OFFSET = 48;

	public static final int MASK = 127;

	/**
	 * Null until a builder runs. Each getter checks for null before indexing.
	 */
	static int[] indexTable = null;

	public static Style sharedStats;

	final int ordinal;

	static int initCount = 0;
	
	StatIndex(int ordinal) {
		this.ordinal = -267947337 * ordinal;
	}

	/**
	 * Fills a new array so that FIRST→MODE_8, SECOND→MODE_11, THIRD→MODE_2, FOURTH→MODE_6,
	 * FIFTH→MODE_9, SIXTH→MODE_7 and SEVENTH→MODE_10. Each slot is chosen by the instance's stored
	 * ordinal times a constant.
	 */
	static void buildTable() {
		indexTable = new int[SIZE];
		indexTable[FIRST.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_8.id;
		indexTable[SECOND.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_11.id;
		indexTable[THIRD.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_2.id;
		indexTable[FOURTH.ordinal * 1527909127] = ClientMode.MODE_6.id * -1427403259;
		indexTable[FIFTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_9.id;
		indexTable[SIXTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_7.id;
		indexTable[SEVENTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_10.id;
	}
	
	/**
	 * Builds the table on first use, then indexes it directly. The array has SIZE (7) slots, so
	 * any index outside 0–6 throws ArrayIndexOutOfBoundsException.
	 */
	public static int getIndex(int index) {
		if (null == indexTable) {
			rebuildTableChecked(1494722102);
		}
		return indexTable[index];
	}
	
	
	/**
	 * Behaves exactly like getIndex: lazy build, then a direct lookup.
	 */
	public static int getIndexChecked(int index) {
		if (null == indexTable) {
			rebuildTableChecked(1494722102);
		}
		return indexTable[index];
	}
	
	
	/**
	 * When the table is still null, i must equal -702143033 or an IllegalStateException is raised.
	 * That exception, like an out-of-range index, leaves wrapped by ErrorWrapper with tag
	 * "or.ao()". Once the table exists, i is not checked.
	 */
	public static int getIndexOrThrow(int index, int i) {
		try {
			if (null == indexTable) {
				if (i != -702143033) {
					throw new IllegalStateException();
				} else {
					rebuildTableChecked(1494722102);
				}
			}
			return indexTable[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "or.ao(" + ')');
		}
	}

	/**
	 * Calls crossInto with b on the vector returned by CanvasHolder.copy(a), and returns that
	 * vector. Runtime errors from either call are rethrown through ErrorWrapper.
	 */
	public static final Vector3 combine(Vector3 a, Vector3 b, int dummy) {
		try {
			Vector3 computed = CanvasHolder.copy(a, -1568196803);
			computed.crossInto(b, -1934386480);
			return computed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "or.au("+")");
		}
	}

	/**
	 * Writes the same contents as buildTable into a fresh array.
	 */
	static void rebuildTableA() {
		indexTable = new int[SIZE];
		indexTable[FIRST.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_8.id;
		indexTable[SECOND.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_11.id;
		indexTable[THIRD.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_2.id;
		indexTable[FOURTH.ordinal * 1527909127] = ClientMode.MODE_6.id * -1427403259;
		indexTable[FIFTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_9.id;
		indexTable[SIXTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_7.id;
		indexTable[SEVENTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_10.id;
	}
	/**
	 * The builder the getters call. It writes the same contents as buildTable and rethrows runtime
	 * errors through ErrorWrapper with tag "or.ax()".
	 */
	static void rebuildTableChecked(int i) {
		try {
			indexTable = new int[SIZE];
			indexTable[FIRST.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_8.id;
			indexTable[SECOND.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_11.id;
			indexTable[THIRD.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_2.id;
			indexTable[FOURTH.ordinal * 1527909127] = ClientMode.MODE_6.id * -1427403259;
			indexTable[FIFTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_9.id;
			indexTable[SIXTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_7.id;
			indexTable[SEVENTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_10.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "or.ax(" + ')');
		}
	}

	/**
	 * Writes the same contents as buildTable into a fresh array.
	 */
	static void rebuildTableB() {
		indexTable = new int[SIZE];
		indexTable[FIRST.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_8.id;
		indexTable[SECOND.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_11.id;
		indexTable[THIRD.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_2.id;
		indexTable[FOURTH.ordinal * 1527909127] = ClientMode.MODE_6.id * -1427403259;
		indexTable[FIFTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_9.id;
		indexTable[SIXTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_7.id;
		indexTable[SEVENTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_10.id;
	}
	/**
	 * Writes the same contents as buildTable into a fresh array.
	 */
	static void rebuildTableC() {
		indexTable = new int[SIZE];
		indexTable[FIRST.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_8.id;
		indexTable[SECOND.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_11.id;
		indexTable[THIRD.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_2.id;
		indexTable[FOURTH.ordinal * 1527909127] = ClientMode.MODE_6.id * -1427403259;
		indexTable[FIFTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_9.id;
		indexTable[SIXTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_7.id;
		indexTable[SEVENTH.ordinal * 1527909127] = -1427403259 * ClientMode.MODE_10.id;
	}
}
