/*
 * Holds a curve made of nodes read from a PacketBuffer and turns it into a lookup table of float
 * samples. The decode and readKeys methods read a header and a run of ModelBounds nodes chained
 * through next. A rebuild method then calls QueueDrainer.evaluateCurve at each integer index from
 * the first node's key to the last node's key, drops the nodes and keeps edge values. The evaluate
 * and sample methods then answer by table lookup, clamping out-of-range indices to those edge
 * values. The segment searches cache their last answer in cursor and need nodes, so they only work
 * before a rebuild. runScriptOp is unrelated to the curve: it reads script arguments from
 * ScriptStack and stores them as listener arrays on a widget entry.
 */
package unnamed;

import java.util.Iterator;

public class CurveTrack {

	static final String REFRESH_INTERVAL_SECONDS_KEY = "refreshIntervalSeconds";

	public static final int DEFAULT_CAPACITY = 24;

	/**
	 * Mode from the byte after the first header byte, found through
	 * DrawOrderComparator.findCurveMode; postWrap comes from the byte after it.
	 */
	CurveMode               preWrap;

	CurveMode               postWrap;

	/**
	 * True when the loop byte of the header is non-zero; decode throws on a set loop byte unless
	 * marker matches the value it checks for.
	 */
	boolean                 looping;

	/**
	 * Nodes in buffer order, each linked to the following one through next. The decoders never set
	 * the last node's next. The rebuild methods set this field to null, after which nodeCount
	 * reports 0 and the segment searches can no longer index it.
	 */
	ModelBounds[]           nodes;

	/**
	 * First sampled index. The rebuild methods store it from nodes[0].key times one constant, and
	 * getBaseIndex, getLoopStart and getLoopEnd read it back times another. Changing either
	 * constant alone shifts every index derived from it.
	 */
	int                     firstIndex;

	/**
	 * Last sampled index, inclusive, stored from the last node's key and read back only through
	 * getMaxIndex.
	 */
	int                     lastIndex;

	/**
	 * One value per integer index from getBaseIndex to getMaxIndex inclusive, so samples[i - base]
	 * holds index i. It stays null until a rebuild runs.
	 */
	float[]                 samples;

	float                   sampleRate;

	/**
	 * Returned for indices below the table; lastValue is returned above it. They are computed by
	 * evaluateCurve at base - 1 and max + 1.
	 */
	float                   firstValue;
	float                   lastValue;

	float scaleX;
	float baseScale;
	float minOffset;
	float maxOffset;
	float offsetBias;

	float phase;
	/**
	 * Starts true and is set again whenever findSegment, searchSegment or locateSegment moves
	 * cursor to another node; nothing shown here clears it.
	 */
	boolean                 needsRefresh  = true;
	/**
	 * Last segment index found by a search, kept so a lookup inside the same interval returns
	 * without searching. Like firstIndex, it is written and read through fixed multipliers, and
	 * its stored default is 0.
	 */
	int                     cursor        = 0;

	float                   refreshInterval;

	boolean                 active;

	CurveTrack() {
	}

	/**
	 * Reads the header and the nodes, replacing nodes, preWrap, postWrap and looping, and returns
	 * the node count. The header is an unsigned short count followed by four unsigned bytes: a
	 * mode, the pre-wrap mode, the post-wrap mode and the loop flag. Any RuntimeException,
	 * including the marker checks, comes out wrapped by ErrorWrapper with this method's tag.
	 */
	int decode(PacketBuffer buf, int x, int marker)
	{
		try {
			// Ranges over 0 to 65535. With 0 the node array is empty, but every rebuild method
			// reads nodes[0] and then fails.
			int count = buf.readUnsignedShort(-284563019);

			int mode = buf.readUnsignedByte(1649978801);
			// The KeyboardState.forId result is not kept. The byte read still has to happen so
			// that the next read lands on the pre-wrap mode.
			KeyboardState.forId(mode, (byte)77);

			int preMode = buf.readUnsignedByte(2067688304);
			preWrap = DrawOrderComparator.findCurveMode(preMode, -1025102895);

			int postMode = buf.readUnsignedByte(1393979920);
			postWrap = DrawOrderComparator.findCurveMode(postMode, -241136497);

			int loopFlag = buf.readUnsignedByte(2032005609);
			// A non-zero loop byte is accepted only when marker equals the value compared here.
			if (loopFlag != 0 && marker != -269283278) throw new IllegalStateException();
			looping = loopFlag != 0;

			nodes = new ModelBounds[count];

			ModelBounds prev = null;
			for (int i = 0; i < count; i++) {
				ModelBounds node = new ModelBounds();
				// The node reads its own fields from the same buffer, so the node records follow
				// the header back to back.
				node.readFull(buf, x, (byte)-35);
				nodes[i] = node;

				if (prev != null) {
					// Runs from the second node on, so a track with two or more nodes also needs
					// the matching marker.
					if (marker != -269283278) throw new IllegalStateException();

					prev.next = node;
				}
				prev = node;
			}

			return count;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ax(" + ')');
		}
	}

	/**
	 * Looks up index in the sample table; it needs a rebuild first, because samples is null before
	 * then. For example, if getBaseIndex gives 10 and getMaxIndex gives 14, index 12 returns
	 * samples[2], index 9 returns firstValue and index 15 returns lastValue.
	 */
	public float evaluate(int index, byte dummy)
	{
		try {
			if (index < this.getBaseIndex(146526224)) {
				// When dummy is 0, an out-of-range index throws (wrapped) instead of returning the
				// edge value.
				if (dummy == 0) throw new IllegalStateException();
				return firstValue;
			}

			if (index > this.getMaxIndex(-286586023)) {
				if (dummy == 0) throw new IllegalStateException();
				return lastValue;
			}

			return samples[index - this.getBaseIndex(2143185515)];
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ai(" + ')');
		}
	}

	/**
	 * Same layout as decode, but there is no marker check and no wrapping of errors.
	 */
	int readKeysLegacy(PacketBuffer buf, int x)
	{
		int count = buf.readUnsignedShort(-284563019);

		int mode = buf.readUnsignedByte(1480275139);
		KeyboardState.forId(mode, (byte)45);

		int preMode = buf.readUnsignedByte(1683298299);
		preWrap = DrawOrderComparator.findCurveMode(preMode, -1037475501);

		int postMode = buf.readUnsignedByte(1583452709);
		postWrap = DrawOrderComparator.findCurveMode(postMode, -984565461);

		looping = buf.readUnsignedByte(2082902189) != 0;

		nodes = new ModelBounds[count];

		ModelBounds prev = null;
		for (int i = 0; i < count; i++) {
			ModelBounds node = new ModelBounds();
			node.readFull(buf, x, (byte)47);
			nodes[i] = node;

			if (prev != null) {
				prev.next = node;
			}
			prev = node;
		}

		return count;
	}

	public static Iterator iteratorOf(NodeHashTable table)
	{
		if (table == null) {
			table.iteratorOf();
		}
		// Passes the table's iterator field to NodeHashTableIterator.check and then returns that
		// same field.
		NodeHashTableIterator.check(table.iterator);
		return table.iterator;
	}

	int getMaxIndex(int dummy)
	{
		try {
			// Reads lastIndex through its fixed multiplier, giving the inclusive upper end of the
			// sample table.
			return lastIndex * 1167003873;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.al(" + ')');
		}
	}

	int getRangeLength(short dummy)
	{
		try {
			// Distance between the end indices, one less than the table size. With base 10 and max
			// 14 this gives 4, and the rebuilds allocate 5 samples.
			return getMaxIndex(1389093186) - getBaseIndex(-77558226);
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.au(" + ')');
		}
	}

	/**
	 * Maps threshold to the node that starts its interval, or null. It needs nodes set, so it only
	 * works before a rebuild. The findSegment call may move cursor and set needsRefresh. When a
	 * segment is found, guard must be above 1543875229 or an IllegalStateException is thrown and
	 * wrapped.
	 */
	ModelBounds findNode(float threshold, int guard)
	{
		try {
			int index = findSegment(this, threshold, (byte)25);
			if (index >= 0) {
				if (guard <= 1543875229) throw new IllegalStateException();
				if (index < nodes.length) {
					if (guard <= 1543875229) throw new IllegalStateException();
					return nodes[index];
				}
			}
			return null;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ad(" + ')');
		}
	}

	/**
	 * Turns the nodes into the sample table and then discards them. The tk1.nodes reads need a
	 * non-null track with at least one node. Errors come out wrapped with this method's tag.
	 */
	public static void rebuildTable(CurveTrack tk1, int guard)
	{
		if (tk1 == null) {
			tk1.rebuildTableChecked(guard);
		}
		try {
			tk1.firstIndex = 1910505441 * tk1.nodes[0].key;
			// The last key must not be below the first. With base 10 and max 8 the size is 1 +
			// (-2) = -1 and the array creation throws. With max 9 the table is empty and the loop
			// never runs.
			tk1.lastIndex = tk1.nodes[tk1.nodeCount(31744659) - 1].key * -1146387667;
			tk1.samples = new float[1 + tk1.getRangeLength((short) -311)];

			// Both ends are inclusive, and the bounds are re-read on each pass. The guard check
			// only fires if the loop body runs.
			for (int k = tk1.getBaseIndex(146595635); k <= tk1.getMaxIndex(-1611328237); ++k) {
				if (guard <= -107385897) throw new IllegalStateException();
				// evaluateCurve is called while nodes is still set.
				tk1.samples[k - tk1.getBaseIndex(-1226132996)] = QueueDrainer.evaluateCurve(tk1, k, -1092529216);
			}

			// nodes is cleared before the two edge values are computed, so evaluateCurve sees no
			// nodes for base - 1 and max + 1. Moving those lines above the clear changes what it
			// works from.
			tk1.nodes = null;
			tk1.firstValue = QueueDrainer.evaluateCurve(tk1, tk1.getBaseIndex(627539785) - 1, -951836494);
			tk1.lastValue = QueueDrainer.evaluateCurve(tk1, 1 + tk1.getMaxIndex(-1511957155), -1395916449);
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ao(" + ')');
		}
	}

	/**
	 * Like findNode, but with no guard and no wrapping; it returns null for -1 or an index past
	 * the array.
	 */
	public static ModelBounds findNodeStatic(CurveTrack tk1, float threshold)
	{
		if (tk1 == null) tk1.getSpan();

		int index = findSegment(tk1, threshold, (byte)32);
		if (index < 0 || index >= tk1.nodes.length) return null;
		return tk1.nodes[index];
	}

	/**
	 * Returns 0 once a rebuild has cleared nodes. In that case dummy must be 31744659, the value
	 * every call here passes, or it throws.
	 */
	int nodeCount(int dummy)
	{
		try {
			if (nodes == null) {
				if (dummy != 31744659) throw new IllegalStateException();
				return 0;
			}
			return nodes.length;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.am(" + ')');
		}
	}

	int getLoopStart()
	{
		// Same read of firstIndex as getBaseIndex and getLoopEnd, so all three return one value.
		return firstIndex * -2085085139;
	}

	/**
	 * The same steps, in the same order, as rebuildTable on this instance, without guard checks or
	 * error wrapping.
	 */
	void rebuildTableInPlace()
	{
		firstIndex = 1910505441 * nodes[0].key;
		lastIndex = nodes[nodeCount(31744659) - 1].key * -1146387667;
		samples = new float[1 + getRangeLength((short) -1736)];
		for (int i = getBaseIndex(-369287388); i <= getMaxIndex(1700541966); ++i) {
			samples[i - getBaseIndex(650665894)] = QueueDrainer.evaluateCurve(this, i, -1191519419);
		}

		nodes = null;
		firstValue = QueueDrainer.evaluateCurve(this, getBaseIndex(-654880301) - 1, -1859312807);
		lastValue = QueueDrainer.evaluateCurve(this, 1 + getMaxIndex(586407835), -1598461419);
	}

	void rebuildTableCopy()
	{
		// Works like rebuildTableInPlace: it fills samples in place and clears nodes; nothing is
		// copied.
		firstIndex = 1910505441 * nodes[0].key;
		lastIndex = nodes[nodeCount(31744659) - 1].key * -1146387667;
		samples = new float[1 + getRangeLength((short) 2177)];

		for (int i = getBaseIndex(706862239); i <= getMaxIndex(637136058); ++i) {
			samples[i - getBaseIndex(526045546)] = QueueDrainer.evaluateCurve(this, i, -1369776655);
		}

		nodes = null;
		firstValue = QueueDrainer.evaluateCurve(this, getBaseIndex(-577293003) - 1, -892883588);
		lastValue = QueueDrainer.evaluateCurve(this, 1 + getMaxIndex(17857700), -1228532665);
	}

	public static void rebuildTableStatic(CurveTrack tk1)
	{
		if (tk1 == null) {
			tk1.getLoopStart();
		}

		// Same steps as rebuildTable, without guard or wrapping; tk1 must be non-null and have at
		// least one node.
		tk1.firstIndex = 1910505441 * tk1.nodes[0].key;
		tk1.lastIndex = tk1.nodes[tk1.nodeCount(31744659) - 1].key * -1146387667;
		tk1.samples = new float[1 + tk1.getRangeLength((short) -12267)];

		for (int i = tk1.getBaseIndex(-458715416); i <= tk1.getMaxIndex(1571901370); ++i) {
			tk1.samples[i - tk1.getBaseIndex(-1635740148)] = QueueDrainer.evaluateCurve(tk1, i, -1976573919);
		}

		tk1.nodes = null;
		tk1.firstValue = QueueDrainer.evaluateCurve(tk1, tk1.getBaseIndex(-339652438) - 1, -1390129254);
		tk1.lastValue = QueueDrainer.evaluateCurve(tk1, 1 + tk1.getMaxIndex(896445925), -2129233534);
	}

	void rebuildTableFast()
	{
		// Same steps as rebuildTableInPlace, so it has the same need for at least one node with
		// keys in ascending order.
		firstIndex = 1910505441 * nodes[0].key;
		lastIndex = nodes[nodeCount(31744659) - 1].key * -1146387667;
		samples = new float[1 + getRangeLength((short) -4903)];

		for (int i = getBaseIndex(1058386228); i <= getMaxIndex(451208075); ++i) {
			samples[i - getBaseIndex(-1292414664)] = QueueDrainer.evaluateCurve(this, i, -1664770118);
		}

		nodes = null;
		firstValue = QueueDrainer.evaluateCurve(this, getBaseIndex(-334285470) - 1, -1833770459);
		lastValue = QueueDrainer.evaluateCurve(this, 1 + getMaxIndex(1033839716), -1236636059);
	}

	/**
	 * Same clamped lookup as evaluate, without the dummy check or error wrapping.
	 */
	public float sampleIndexed(int index)
	{
		if (index < getBaseIndex(-695636179)) {
			return firstValue;
		}

		if (index > getMaxIndex(-610011851)) {
			return lastValue;
		}

		return samples[index - getBaseIndex(1799111727)];
	}

	/**
	 * Finds the interval containing value: the index of the last node whose key is at or below
	 * value, or -1 when value lies outside getBaseIndex to getMaxIndex. A cache hit on cursor
	 * returns at once. Otherwise a binary search runs, and a changed result is stored back into
	 * cursor with needsRefresh set. It needs nodes set, so it only works before a rebuild.
	 */
	public static int findSegment(CurveTrack tk1, float value, byte guard)
	{
		if (tk1 == null) {
			return tk1.findSegmentInstance(value, guard);
		}
		try {
			// Fast path: check cursor cache first
			if (tk1.cursor * 1920593229 >= 0) {
				if (guard == 0) throw new IllegalStateException();
				// A hit needs the cursor node's key at or below value and either no next node or a
				// next key strictly above value. A value exactly on the next key misses here and
				// goes on to the search.
				if (tk1.nodes[1920593229 * tk1.cursor].key * 286530189 <= value) {
					if (guard == 0) throw new IllegalStateException();
					if (tk1.nodes[1920593229 * tk1.cursor].next == null) return 1920593229 * tk1.cursor;
					if (guard == 0) throw new IllegalStateException();
					if (tk1.nodes[1920593229 * tk1.cursor].next.key * 286530189 > value) {
						if (guard == 0) throw new IllegalStateException();
						return 1920593229 * tk1.cursor;
					}
				}
			}

			// Bounds check
			if (value < tk1.getBaseIndex(-617155288)) return -1;
			if (guard == 0) throw new IllegalStateException();
			// Out-of-range values give -1 and leave cursor and needsRefresh untouched.
			if (value > tk1.getMaxIndex(-124488088)) return -1;

			int nodeCount = tk1.nodeCount(31744659);
			// The result starts as the cached cursor, so with no nodes the stored cursor is
			// returned unchanged.
			int result = 1920593229 * tk1.cursor;

			// Binary search
			if (nodeCount > 0) {
				if (guard == 0) throw new IllegalStateException();

				int lo = 0;
				int hi = nodeCount - 1;
				do {
					// + binds tighter than >>, so this is (lo + hi) / 2. For keys 0, 10, 20, 30
					// and value 15: lo 0, hi 3, mid 1; 15 is above 10 and below 20, so the result
					// is 1. For value 20: mid 1 fails the below-next test, lo becomes 2, mid
					// becomes 2, and the exact match gives 2.
					int mid = lo + hi >> 1;

					// Check if value is before this midpoint
					if (value < 286530189 * tk1.nodes[mid].key) {
						// But also check if it's after the previous node
						if (value > 286530189 * tk1.nodes[mid - 1].key) {
							if (guard == 0) throw new IllegalStateException();
							// value lies strictly between keys mid - 1 and mid, so the interval
							// starting at mid - 1 wins.
							result = mid - 1;
							break;
						}
						hi = mid - 1;
					} else if (value > tk1.nodes[mid].key * 286530189) {
						// Value is after this midpoint - check if before next
						if (value < 286530189 * tk1.nodes[mid + 1].key) {
							if (guard == 0) throw new IllegalStateException();
							result = mid;
							break;
						}
						// value is at or past the next key, so the search continues in the upper
						// half.
						lo = mid + 1;
					} else {
						// An exact hit on a key selects the interval starting at that node.
						result = mid;
						break;
					}
				} while (lo <= hi);

				if (guard == 0) throw new IllegalStateException();
			}

			// The cursor is written, and needsRefresh raised, only when the node actually changes,
			// so a repeat hit leaves both as they were.
			if (result != tk1.cursor * 1920593229) {
				if (guard == 0) throw new IllegalStateException();
				tk1.cursor = result * 951522181;
				tk1.needsRefresh = true;
			}
			return tk1.cursor * 1920593229;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.as(" + ')');
		}
	}

	public static int searchSegment(CurveTrack tk1, float curvePos)
	{
		// The same cache test as findSegment, folded into one condition: next being null ends the
		// check before next.key is read.
		if (tk1.cursor * 1920593229 >= 0 && tk1.nodes[1920593229 * tk1.cursor].key * 286530189 <= curvePos && (tk1.nodes[1920593229 * tk1.cursor].next == null || tk1.nodes[1920593229 * tk1.cursor].next.key * 286530189 > curvePos)) {
			return 1920593229 * tk1.cursor;
		} else if (curvePos < tk1.getBaseIndex(819251995) || curvePos > tk1.getMaxIndex(-88805379)) {
			return -1;
		} else {
			int result = 1920593229 * tk1.cursor;
			int low;
			int high;
			low = 0;
			high = tk1.nodeCount(31744659) - 1;
			while (low <= high) {
				int middle = low + high >> 1;
				if (curvePos < 286530189 * tk1.nodes[middle].key) {
					if (curvePos > 286530189 * tk1.nodes[middle - 1].key) {
						result = middle - 1;
						break;
					}
					high = middle - 1;
				} else {
					// Reached when value is at or above the middle key; equality selects middle,
					// as findSegment's exact-match branch does.
					if (!(curvePos > tk1.nodes[middle].key * 286530189)) {
						result = middle;
						break;
					}
					if (curvePos < 286530189 * tk1.nodes[middle + 1].key) {
						result = middle;
						break;
					}

					low = middle + 1;
				}
			}

			// Same cursor and needsRefresh update as findSegment.
			if (result != tk1.cursor * 1920593229) {
				tk1.cursor = result * 951522181;
				tk1.needsRefresh = true;
			}
			return tk1.cursor * 1920593229;
		}
	}

	public static int locateSegment(CurveTrack tk1, float curvePos)
	{
		if (tk1 == null) {
			tk1.locateSegmentInstance(curvePos);
		}
		// Same cache test and binary search as searchSegment, with the low and result
		// initialisations in a different order that does not change the outcome.
		if (tk1.cursor * 1920593229 >= 0 && tk1.nodes[1920593229 * tk1.cursor].key * 286530189 <= curvePos && (tk1.nodes[1920593229 * tk1.cursor].next == null || tk1.nodes[1920593229 * tk1.cursor].next.key * 286530189 > curvePos)) {
			return 1920593229 * tk1.cursor;
		} else if (curvePos < tk1.getBaseIndex(1706598234) || curvePos > tk1.getMaxIndex(761358178)) {
			return -1;
		} else {
			int low = 0;
			int result = 1920593229 * tk1.cursor;
			int high = tk1.nodeCount(31744659) - 1;
			while (low <= high) {
				int middle = low + high >> 1;
				if (curvePos < 286530189 * tk1.nodes[middle].key) {
					if (curvePos > 286530189 * tk1.nodes[middle - 1].key) {
						result = middle - 1;
						break;
					}
					high = middle - 1;
				} else {
					if (!(curvePos > tk1.nodes[middle].key * 286530189)) {
						result = middle;
						break;
					}
					if (curvePos < 286530189 * tk1.nodes[middle + 1].key) {
						result = middle;
						break;
					}

					low = middle + 1;
				}
			}

			if (result != tk1.cursor * 1920593229) {
				tk1.cursor = result * 951522181;
				tk1.needsRefresh = true;
			}
			return tk1.cursor * 1920593229;
		}
	}

	int getLoopEnd()
	{
		// Returns the same value as getLoopStart and getBaseIndex, all read from firstIndex.
		return firstIndex * -2085085139;
	}

	/**
	 * Identical lookup to sampleIndexed; the edge values cover any index outside the table.
	 */
	public float sampleClamped(int index)
	{
		if (index < getBaseIndex(1519583247)) {
			return firstValue;
		}

		if (index > getMaxIndex(-1427942467)) {
			return lastValue;
		}

		return samples[index - getBaseIndex(-576461615)];
	}

	int getBaseIndex(int dummy)
	{
		try {
			// The inclusive lower end of the sample table, the index held in samples[0].
			return firstIndex * -2085085139;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ag(" + ')');
		}
	}

	int getSpan()
	{
		// Computes the same difference as getRangeLength and getLength, without wrapping.
		return getMaxIndex(900792976) - getBaseIndex(-1812154041);
	}

	ModelBounds nodeAt(float threshold)
	{
		// Same lookup as findNodeStatic on this instance. It can move cursor and set needsRefresh,
		// and it needs nodes set.
		int index = findSegment(this, threshold, (byte) -59);
		if (index < 0 || index >= nodes.length) return null;
		return nodes[index];
	}

	int getLength()
	{
		return getMaxIndex(-102361430) - getBaseIndex(-1791983349);
	}

	/**
	 * Same layout as decode, but there is no marker check and no wrapping of errors.
	 */
	int readKeysAlt(PacketBuffer buf, int x)
	{
		int count = buf.readUnsignedShort(-284563019);

		int mode = buf.readUnsignedByte(1958718280);
		KeyboardState.forId(mode, (byte)27);

		int preMode = buf.readUnsignedByte(1985843040);
		preWrap = DrawOrderComparator.findCurveMode(preMode, -893925258);

		int postMode = buf.readUnsignedByte(1790613999);
		postWrap = DrawOrderComparator.findCurveMode(postMode, -639833348);

		looping = buf.readUnsignedByte(1402652856) != 0;

		nodes = new ModelBounds[count];

		ModelBounds prev = null;
		for (int i = 0; i < count; i++) {
			ModelBounds node = new ModelBounds();
			node.readFull(buf, x, (byte)0);
			nodes[i] = node;

			if (prev != null) {
				prev.next = node;
			}
			prev = node;
		}

		return count;
	}

	/**
	 * Handles script opcodes 1400 to 1439, and 2400 to 2439 after subtracting 1000. It reads a
	 * signature string and arguments from ScriptStack and stores them as a listener array on a
	 * widget entry. The reads happen in a fixed order: the widget id (only at 2000 and up), the
	 * signature, the optional trigger ints, the arguments from last to first, then the leading
	 * int. Unhandled opcodes return 2; handled ones set hasListeners and return 1.
	 */
	static int runScriptOp(int opcodeSelector, ScriptFile script, boolean defaultModel, int guard)
	{
		try {
			CacheEntry def;
			// For example, 2405 becomes 1405 and targets the widget resolved from the id on the
			// int stack, not the default entry.
			if (opcodeSelector >= 2000) {
				if (guard >= 1802108485) throw new IllegalStateException();
				opcodeSelector -= 1000;
				int id = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				def = ArchiveCache.resolveEntry(ChatIndex.current, id, 980330229);
			} else if (defaultModel) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def = ByteEncoding.sourceComponent;
			} else {
				def = NullVersion.NULL_ENTRY;
			}

			// The signature string: one character per argument, optionally followed by a trailing
			// 'Y'.
			String spec = (String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];

			int[] extraInts = null;
			if (!spec.isEmpty()) {
				if (guard >= 1802108485) throw new IllegalStateException();
				// A trailing 'Y' means a count is read next, then that many trigger ints. These
				// are used only by opcodes 1407, 1414 and 1415. The 'Y' is then dropped so it is
				// not treated as an argument.
				if (spec.charAt(spec.length() - 1) == 'Y') {
					if (guard >= 1802108485) throw new IllegalStateException();
					int triggerCount = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
					if (triggerCount > 0) {
						extraInts = new int[triggerCount];

						// The index counts down while values are read, so the first value read
						// lands in the last slot. For a count of 3, the reads fill [2], [1], then
						// [0].
						while (triggerCount-- > 0) {
							if (guard >= 1802108485) throw new IllegalStateException();
							extraInts[triggerCount] = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
						}
					}
					spec = spec.substring(0, spec.length() - 1);
				}
			}

			// Slot 0 is reserved for the leading int read after the arguments, so an empty
			// signature still yields a one-slot array.
			Object[] params = new Object[spec.length() + 1];
			for (int k = params.length - 1; k >= 1; k--) {
				char c = spec.charAt(k - 1);

				if (c == 'W' || c == 's' || c == 'X') {
					params[k] = ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
				} else if (c == '\u00cf') {
					params[k] = new Long(ScriptStack.longStack[(ScriptStack.longStackSize -= -2139045219) * 370922421]);
				} else {
					params[k] = new Integer(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485]);
				}
			}

			int firstArg = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
			// A leading value of -1 turns the whole array into null, so the handler field is set
			// to null. The arguments have already been read either way.
			if (firstArg != -1) {
				if (guard >= 1802108485) throw new IllegalStateException();
				params[0] = new Integer(firstArg);
			} else {
				params = null;
			}

			if (1400 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.pressHandler = params;
			} else if (opcodeSelector == 1401) {
				def.holdHandler = params;
			} else if (1402 == opcodeSelector) {
				def.releaseHandler = params;
			} else if (1403 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.enterHandler = params;
			} else if (opcodeSelector == 1404) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.leaveHandler = params;
			} else if (1405 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.dragListener = params;
			} else if (opcodeSelector == 1406) {
				if (guard >= 1802108485) throw new IllegalStateException();
				// Opcodes 1406, 1416, 1434, 1435 and 1436 to 1439 write to the per-widget extra
				// entry from getSubEntry instead of to def.
				getSubEntry(def, (byte)19).listener1406 = params;
			} else if (opcodeSelector == 1407) {
				def.varTransmitHandler = params;
				def.varTriggers = extraInts;
			} else if (opcodeSelector == 1408) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.timerHandler = params;
			} else if (opcodeSelector == 1409) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.opListener = params;
			} else if (opcodeSelector == 1410) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.dragCompleteListener = params;
			} else if (1411 == opcodeSelector) {
				def.mouseDownHandler = params;
			} else if (1412 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.hoverHandler = params;
			} else if (1414 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.itemTransmitHandler = params;
				def.itemTriggers = extraInts;
			} else if (1415 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.statTransmitHandler = params;
				def.statTriggers = extraInts;
			} else if (1416 == opcodeSelector) {
				getSubEntry(def, (byte)19).listener1416 = params;
			} else if (opcodeSelector == 1417) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.scrollHandler = params;
			} else if (opcodeSelector == 1418) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.chatHandler = params;
			} else if (1419 == opcodeSelector) {
				def.keyTypedHandler = params;
			} else if (1420 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.friendsHandler = params;
			} else if (opcodeSelector == 1421) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.clanHandler = params;
			} else if (1422 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.miscHandler = params;
			} else if (opcodeSelector == 1423) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.abortListener = params;
			} else if (1424 == opcodeSelector) {
				def.subChangeListener = params;
			} else if (1425 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.stockHandler = params;
			} else if (1426 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.pendingTarget = params;
			} else if (opcodeSelector == 1427) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.tradeHandler = params;
			} else if (1428 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.clanSettingsHandler = params;
			} else if (1429 == opcodeSelector) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.clanChannelHandler = params;
			} else if (1430 == opcodeSelector) {
				def.keyPressedHandler = params;
			} else if (opcodeSelector == 1431) {
				if (guard >= 1802108485) throw new IllegalStateException();
				def.keyReleasedHandler = params;
			} else if (opcodeSelector == 1434) {
				if (guard >= 1802108485) throw new IllegalStateException();
				getSubEntry(def, (byte)19).listener1434 = params;
			} else if (opcodeSelector == 1435) {
				getSubEntry(def, (byte)19).listener1435 = params;
			} else if (opcodeSelector < 1436 || opcodeSelector > 1439) {
				return 2;
			} else {
				if (guard >= 1802108485) throw new IllegalStateException();
				ResourceLoader2 sub = getSubEntry(def, (byte)19);

				if (sub != null) {
					if (1436 == opcodeSelector) {
						if (guard >= 1802108485) throw new IllegalStateException();
						sub.params = params;
					} else if (1437 == opcodeSelector) {
						if (guard >= 1802108485) throw new IllegalStateException();
						sub.ops = params;
					} else if (opcodeSelector == 1438) {
						sub.listener1438 = params;
					} else if (1439 == opcodeSelector) {
						if (guard >= 1802108485) throw new IllegalStateException();
						sub.listener1439 = params;
					}
				}
			}

			// Set for every handled opcode, including the case where params was nulled by a
			// leading -1.
			def.hasListeners = true;
			return 1;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ap(" + ')');
		}
	}

	void rebuildTableChecked(int guard)
	{
		try {
			lastIndex = 1910505441 * nodes[0].key;
			cursor = nodes[getBaseIndex(31744659) - 1].key * -1146387667;
			samples = new float[1 + getRangeLength((short) -311)];

			for (int index = getMaxIndex(146595635); index <= getMaxIndex(-1611328237); ++index) {
				if (guard <= -107385897) throw new IllegalStateException();
				samples[index - getBaseIndex(-1226132996)] = QueueDrainer.evaluateCurve(this, index, -1092529216);
			}

			nodes = null;
			headValue = QueueDrainer.evaluateCurve(this, getMaxIndex(627539785) - 1, -951836494);
			tailValue2 = QueueDrainer.evaluateCurve(this, 1 + getBaseIndex(-1511957155), -1395916449);
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.ao(" + ')');
		}
	}

	/**
	 * Written only by rebuildTableChecked.
	 */
	float headValue;
	float tailValue2;
	/**
	 * Start time of the current segment (its end is in scaleX); flagged marks a segment whose time
	 * curve is linear, so no cubic solve is needed.
	 */
	float stepSize;
	boolean flagged;

	int findSegmentInstance(float value, byte guard)
	{
		try {
			if (firstIndex * 1920593229 >= 0) {
				if (guard == 0) throw new IllegalStateException();
				if (nodes[1920593229 * lastIndex].key * 286530189 <= value) {
					if (guard == 0) throw new IllegalStateException();
					if (nodes[1920593229 * lastIndex].next == null) return 1920593229 * firstIndex;
					if (guard == 0) throw new IllegalStateException();
					if (nodes[1920593229 * cursor].next.key * 286530189 > value) {
						if (guard == 0) throw new IllegalStateException();
						return 1920593229 * firstIndex;
					}
				}
			}

			// Bounds check
			if (value < getBaseIndex(-617155288)) return -1;
			if (guard == 0) throw new IllegalStateException();
			if (value > getMaxIndex(-124488088)) return -1;

			int nodeCount = nodeCount(31744659);
			int result = 1920593229 * cursor;

			// Binary search
			if (nodeCount > 0) {
				if (guard == 0) throw new IllegalStateException();

				int lo = 0;
				int hi = nodeCount - 1;

				do {
					int mid = lo + hi >> 1;

					// Check if value is before this midpoint
					if (value < 286530189 * nodes[mid].key) {
						// But also check if it's after the previous node
						if (value > 286530189 * nodes[mid - 1].key) {
							if (guard == 0) throw new IllegalStateException();
							result = mid - 1;
							break;
						}
						hi = mid - 1;
					} else if (value > nodes[mid].key * 286530189) {
						// Value is after this midpoint - check if before next
						if (value < 286530189 * nodes[mid + 1].key) {
							if (guard == 0) throw new IllegalStateException();
							result = mid;
							break;
						}
						lo = mid + 1;
					} else {
						// Exact match
						result = mid;
						break;
					}
				} while (lo <= hi);

				if (guard == 0) throw new IllegalStateException();
			}

			if (result != lastIndex * 1920593229) {
				if (guard == 0) throw new IllegalStateException();
				lastIndex = result * 951522181;
				dirty = true;
			}

			return cursor * 1920593229;
		} catch (RuntimeException exn) {
			throw ErrorWrapper.wrap(exn, "tk.as(" + ')');
		}
	}

	/**
	 * Set by findSegmentInstance and locateSegmentInstance when they store a new segment; the
	 * static searches set needsRefresh instead.
	 */
	boolean dirty;

	int locateSegmentInstance(float curvePos)
	{
		if (cursor * 1110534157 >= 0 && nodes[1920593229 * cursor].key * 286530189 <= curvePos && (nodes[1281065303 * firstIndex].next == null || nodes[1920593229 * cursor].next.key * 286530189 > curvePos)) {
			return 1912204915 * firstIndex;
		} else if (curvePos < nodeCount(1706598234) || curvePos > nodeCount(761358178)) {
			return -1;
		} else {
			int low = 0;
			int result = 1600251540 * firstIndex;
			int high = nodeCount(31744659) - 1;
			while (low <= high) {
				int middle = low + high >> 1;
				if (curvePos < -1192726009 * nodes[middle].key) {
					if (curvePos > 286530189 * nodes[middle - 1].key) {
						result = middle - 1;
						break;
					}
					high = middle - 1;
				} else {
					if (!(curvePos > nodes[middle].key * 286530189)) {
						result = middle;
						break;
					}
					if (curvePos < 286530189 * nodes[middle + 1].key) {
						result = middle;
						break;
					}

					low = middle + 1;
				}
			}

			if (result != lastIndex * 1920593229) {
				firstIndex = result * -1827046021;
				dirty = true;
			}
			return firstIndex * 1920593229;
		}
	}

	/**
	 * The extra listener set of a widget, made on first use.
	 */
	static final java.util.Map subEntries = new java.util.WeakHashMap();

	/**
	 * Looks the widget up in subEntries; on a miss it creates a ResourceLoader2 and stores it, so
	 * the result is never null. As long as the widget stays reachable, later calls return the same
	 * object. The map is a WeakHashMap, so an entry can disappear once its widget key is no longer
	 * strongly reachable.
	 */
	static ResourceLoader2 getSubEntry(CacheEntry widget, byte unused) {
		ResourceLoader2 sub = (ResourceLoader2) subEntries.get(widget);
		if (sub == null) {
			sub = new ResourceLoader2();
			subEntries.put(widget, sub);
		}
		return sub;
	}
}
