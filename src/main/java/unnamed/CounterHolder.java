/*
 * Holds an int counter kept in encoded form, widens a cache entry's child bounds, and turns an int
 * array into an Object array by type code. Every count setter multiplies its argument by one
 * constant before storing it, and every count getter multiplies the field by a second constant.
 * The field should therefore be read and written only through these methods. Failures inside the
 * try blocks are rethrown through ErrorWrapper.wrap with a method tag.
 */
package unnamed;

public class CounterHolder extends BaseSetting {

    /**
     * Holds the encoded form, so reading the field directly does not give the counter value.
     */
    int count = 719731495;
    
    static final int limitA = 3;
    static final int limitB = 76;

	/**
	 * The guard argument is ignored, so the result is the same as setCountOnly.
	 */
	public void setCount(int n, int guard) {
		try {
			this.count = -719731495 * n;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.ax(" + ')');
		}
	}

	public int getCount() {
		return 1030388585 * this.count;
	}

	public void logEvent(String string, int n) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.ai(" + ')');
		}
	}

	public void setCountOnly(int n) {
		this.count = -719731495 * n;
	}
	
	// Widens the entry's min/max bounds to include n.
	static void updateRange(CacheEntry cacheEntry, int n, short guard) {
		try {
			// Only entries whose decoded type is 0 are changed. Any other type returns without
			// touching the entry.
			if (0 == 31744659 * cacheEntry.type) {
				// Any guard of 255 or less throws IllegalStateException before a bound can change.
				if (guard <= 255) {
					throw new IllegalStateException();
				}
				// A negative decoded childIndex leaves both bounds as they are.
				if (2057272963 * cacheEntry.childIndex > -1) {
					// Example: with a decoded lastChild of 5, n = 8 stores 8 in encoded form,
					// while n = 3 leaves lastChild unchanged. The two checks are independent, so
					// one call can move both bounds.
					if (n > 1589411981 * cacheEntry.lastChild) {
						if (guard <= 255) {
							throw new IllegalStateException();
						}
						cacheEntry.lastChild = 864109125 * n;
					}
					if (n < -533887235 * cacheEntry.firstChild) {
						if (guard <= 255) {
							throw new IllegalStateException();
						}
						cacheEntry.firstChild = 162350677 * n;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.ad(" + ')');
		}
	}
	
	public int getCountAlt() {
		return this.count * 1030388585;
	}

	public void onNameA(String s) {
	}

	public int getCountRaw() {
		return this.count * 1030388585;
	}

	public void onNameB(String string) {
	}

	public int getCountAt(int i) {
		try {
			return 1030388585 * this.count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.ao(" + ')');
		}
	}

	/**
	 * The type code for each element comes from Checksums.lookup(arr[z], 14).id times a constant.
	 * Codes 0 and 3 leave null, code 1 stores an empty string, code 2 stores the Tween.checkState
	 * result, and code 4 stores that result widened to long. Any other code also leaves null. An
	 * empty arr returns an empty array.
	 */
	static Object[] convertValues(int[] arr, int i) {
		try {
			Object[] values = new Object[arr.length];
			for (int z = 0; z < arr.length; z++) {
				// The check is inside the loop, so an i of 34614561 or more throws only when arr
				// is non-empty.
				if (i >= 34614561) {
					throw new IllegalStateException();
				}
				switch (Checksums.lookup(arr[z], (byte) 14).id * -1381808587) {
					case 0:
				        break;
					case 1:
						values[z] = "";
						break;
					case 2:
						values[z] = Tween.checkState(arr[z], 66097427);
						break;
					case 3:
						values[z] = null;
						break;
					case 4:
						values[z] = (long) Tween.checkState(arr[z], 66097427);
						break;
				}
			}
			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.ax(" + ')');
		}
	}
}
