/*
 * An IgnoreEntry holds one scaled integer key, and its comparisons subtract the two entries' keys
 * after multiplying each by 1845406975. compareName and compareTo wrap any RuntimeException, a
 * failed cast included, with a tag, while the other overrides let a cast failure escape unwrapped.
 * updateSoundState is a separate static step: it sets a ChatStore field from StateGate, the
 * client's rememberUsername flag and whether ChatStore.primaryInput holds items.
 */
package unnamed;

import net.runelite.api.Ignore;

/**
 * Orders entries by sortKey. Every comparison method delegates to compareValues, and the byte
 * argument never changes the result.
 */
public class IgnoreEntry extends NameEntry implements Ignore {

	/**
	 * IgnoreList sets this to the entry count before insertion times 1545097983; each comparison
	 * here reads it back by multiplying by 1845406975.
	 */
	int sortKey;
	static final int PRIORITY_HIGH = 2;

	/**
	 * Result is the difference of the two read keys. Callers should use only its sign.
	 */
	int compareKey(IgnoreEntry other) {
		return 1845406975 * sortKey - other.sortKey * 1845406975;
	}

	@Override
	public int compareName(NameEntry arg, int ignored) {
		// A NameEntry that is not an IgnoreEntry makes the cast throw ClassCastException, which
		// the catch wraps with the tag.
		try {
			return compareValues(this, (IgnoreEntry) arg, (byte) 126);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sq.ak(" + ')');
		}
	}

	@Override
	public int compareTo(Object arg) {
		try {
			return compareValues(this, (IgnoreEntry) arg, (byte) 33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sq.compareTo(" + ')');
		}
	}

	IgnoreEntry() {
	}

	/**
	 * These overrides have no try block, so a failed cast reaches the caller as a plain
	 * ClassCastException.
	 */
	@Override
	public int compareNamesAlt(Object arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 14);
	}

	@Override
	public int compareByNameSort(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 87);
	}

	@Override
	public int compareByNameHash(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 101);
	}

	@Override
	public int compareNames(Object arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 100);
	}

	@Override
	public int compareByNameKey(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 52);
	}

	@Override
	public int compareByNameOrder(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 35);
	}

	@Override
	public int compareByName(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 68);
	}

	@Override
	public int compareByNameLength(NameEntry arg) {
		return compareValues(this, (IgnoreEntry) arg, (byte) 32);
	}

	/**
	 * When StateGate is closed, only sendStateRequest runs. When it is open, ChatStore.currentField
	 * becomes 1588703897 if rememberUsername is set and ChatStore.primaryInput holds items, and 0 otherwise.
	 * opcode must be below 281521799, or the call throws.
	 */
	static void updateSoundState(int opcode) {
		try {
			if (StateGate.isOpen(1560170063)) {
				if (opcode < 281521799) {
					if (client.rememberUsername) {
						if (opcode < 281521799) {
							if (ChatStore.primaryInput != null && !ChatStore.primaryInput.isEmpty()) {
								if (opcode >= 281521799) throw new IllegalStateException();
								ChatStore.currentField = 1588703897;
								return;
							}
						} else throw new IllegalStateException();
					}

					ChatStore.currentField = 0;
					return;
				}

				throw new IllegalStateException();
			}
			// A closed gate leaves ChatStore.currentField as it was.
			StateSync.sendStateRequest(1242180793);
		} catch (RuntimeException e) {
			// The IllegalStateException for an opcode at or above the bound is thrown inside the
			// try, so callers only ever see it wrapped.
			throw ErrorWrapper.wrap(e, "sq.aj(" + ')');
		}
	}

	public static int compareValues(IgnoreEntry first, IgnoreEntry second, byte ignored) {
		if (null == first) return first.compareKeyWith(first, ignored);

		try {
			// Example: scaled reads of 3 and 5 give -2, so first orders before second; a null
			// second throws here and is wrapped.
			return 1845406975 * first.sortKey - second.sortKey * 1845406975;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sq.ax(" + ')');
		}
	}

	/**
	 * Same arithmetic as compareValues, with this as the first entry.
	 */
	int compareKeyWith(IgnoreEntry other, byte ignored) {
		try {
			return 1845406975 * sortKey - other.sortKey * 1845406975;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sq.ax(" + ')');
		}
	}

	static final int PRIORITY_LOW = 2;
}
