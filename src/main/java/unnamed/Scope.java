/*
 * Scope has three fixed instances, each storing its value multiplied by a constant. The class also
 * holds static helpers that rethrow any RuntimeException through ErrorWrapper with a short tag.
 * These helpers splice one script array into another, parse digits, check a byte region and look
 * up a count by key.
 */
package unnamed;

public class Scope {

	public static final Scope SCOPE_LOW = new Scope(0);

	static final Scope SCOPE_MID = new Scope(1);

	static final Scope SCOPE_HIGH = new Scope(2);

	static final int SCOPE_FLAG = 0x01;

	public final int value;

	static final int FLAG_MASK = 0x8;

	static final int BIT_WIDTH = 0x8;

	Scope(int value) {
		this.value = value * 754929591;
	}

	/**
	 * Inserts target's elements into source at startPos. It validates both arrays, grows source to
	 * the combined size, moves source's tail up by the target size, copies target into the gap,
	 * then updates the size and the dirty flag. Example: source size 3, target size 2, startPos 1:
	 * elements 1–2 move to 3–4, target fills 1–2, and the size becomes 5.
	 */
	public static void spliceInto(ScriptArray source, ScriptArray target, int startPos, int direction) {
		try {
			Checks2.validate(source, -1489026100);
			Validator.checkCompatible(target, source.type, 332740288);
			// startPos must lie in 0..size. A negative value throws RuntimeException. A value past
			// the end throws IllegalStateException when direction ≤ 168750508, and
			// RuntimeException otherwise.
			if (startPos < 0 || startPos > -1090820245 * source.size) {
				if (startPos >= 0 && direction <= 168750508) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException();
				}
			} else if (-1090820245 * target.size == 0) {
				return;
			} else {
				source.ensureCapacity(-1090820245 * source.size + (-1090820245 * target.size), -1691306542);
				if (startPos < -1090820245 * source.size) {
					// An insert before the end goes ahead only when direction exceeds 168750508.
					// Otherwise it returns after growing capacity.
					if (direction <= 168750508) {
						return;
					}
					ClanRoster.copyArrays(source, startPos, source, startPos + -1090820245 * target.size,
							-1090820245 * source.size - startPos, 1580959962);
				}
				ClanRoster.copyArrays(target, 0, source, startPos, -1090820245 * target.size, -1267892947);
				// Both size fields use the same multiplier, so adding them directly keeps the
				// result in that form.
				source.size += 1 * target.size;
				source.dirty = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oq.ak("+")");
		}
	}

	public static int parseDigits(CharSequence text, int start, int radix) {
		try {
			return TimeHelper.parseRadixInt(text, start, true, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oq.al("+")");
		}
	}

	static boolean checkBytes(byte[] data, int memberIndex) {
		try {
			return RegionChecker.check(data, 0, 0, 63, 63, -1816563286);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oq.am("+")");
		}
	}

	static int lookupValue(int index, byte radix) {
		try {
			// An index with no entry yields 0 rather than an error.
			Checks key = (Checks) EntryCache.entriesByKey.get(index);
			if (key == null) {
				return 0;
			} else {
				return key.getCount(1701731717);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oq.au("+")");
		}
	}

}
