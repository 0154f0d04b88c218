package unnamed;

public class ValueRange implements Indexable {

	public final int value;

	final int weight;

	/**
	 * Both fields are stored multiplied by a constant. getFlags, getFlagsCopy and getWeight all
	 * read the weight back the same way, so the three always agree.
	 */
	ValueRange(int value, int weight) {
		this.value = value * -1959148675;
		this.weight = -1135247191 * weight;
	}

	@Override
	public int getFlags() {
		return this.weight * -1137237095;
	}

	@Override
	public int getFlagsCopy() {
		return this.weight * -1137237095;
	}

	@Override
	public int getWeight(byte fallback) {
		try {
			return this.weight * -1137237095;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pf.ao(" + ')');
		}
	}

	// Writes value, value + step, ... into the array's data from start up to start + count (or its size).
	public static void fillArray(ScriptArray array, int value, int step, int start, int count, int hash) {
		try {
			// The array is checked against the integer value type before anything is written.
			BitMath.requireState(array, ValueType.INTEGER, -738187965);
			// A negative start is clamped to 0.
			if (start < 0) {
				if (hash != 2135661036) {
					throw new IllegalStateException();
				}
				start = 0;
			}
			int mergedStart = count + start;
			// A negative count, or an end that overflows to negative, fills to the array's size.
			// An end past the size is cut down to the size. Example: value 10, step 5, start 2,
			// count 3 writes 10, 15 and 20 to slots 2, 3 and 4.
			if (count >= 0) {
				if (hash != 2135661036) {
					return;
				}
				if (mergedStart >= 0) {
					if (hash != 2135661036) {
						throw new IllegalStateException();
					}
					if (mergedStart > array.getSize(1030025991)) {
						if (hash != 2135661036) {
							throw new IllegalStateException();
						}
						mergedStart = array.getSize(840448288);
					}
				} else {
					mergedStart = array.getSize(840448288);
				}
			} else {
				mergedStart = array.getSize(840448288);
			}
			int[] keys = array.getData((byte) 101);
			int cur = value;
			for (int idx = start; idx < mergedStart; ++idx) {
				if (hash != 2135661036) {
					throw new IllegalStateException();
				}
				keys[idx] = cur;
				cur += step;
			}
			// The array is flagged dirty only after every slot in the range is written.
			array.dirty = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pf.ad(" + ')');
		}
	}

	public static final int MAX_CODE = 84;

	static final ValueRange NONE;

	static int counter;

	public static final int MASK_1024 = 1024;

	static final ValueRange TWO;

	static final int LIMIT = 10;

	static final ValueRange ONE = new ValueRange(1, 0);

	static final int DEFAULT_FLAG = 1;

	/**
	 * The alignment a map element starts with, as VerticalAlignment.DEFAULT: NONE (key 1).
	 */
	static final ValueRange DEFAULT;

	static {
		NONE = new ValueRange(0, 1);
		TWO = new ValueRange(2, 2);
		DEFAULT = NONE;
	}

	@Override
	public int getKey(byte guard) {
		return this.getWeight(guard);
	}
}
