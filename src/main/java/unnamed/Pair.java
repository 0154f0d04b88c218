/*
 * Pair of two final object references with null-tolerant equality, hashing and a "first, second"
 * text form. Components compare with equals, and a null component matches only null. The hash
 * methods share one pattern, first's hash plus a multiplier times second's hash, with null
 * counting as zero. hashOf and computeHash use other multipliers, so their results need not match
 * hashCode.
 */
package unnamed;

public class Pair {
	public final Object second;
	static final int MAX_SIZE = 512;
	public final Object first;
	public static final int DEFAULT_SIZE = 75;
	public static String describe(Pair pair) {
		if (pair == null) {
			pair.toString();
		}

		return pair.first + ", " + pair.second;
	}
	@Override
	public java.lang.String toString() {
		// Wraps any runtime failure from a component's toString with ErrorWrapper.
		try {
			return this.first + ", " + this.second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wi.toString(" + ')');
		}
	}
	@Override
	public boolean equals(Object other) {
		try {
			// Any non-Pair yields false, and a Pair is equal only when both of its components
			// match.
			if (other == null || !(other instanceof Pair)) {
				return false;
			} else {
				Pair that = (Pair)other;
				if (null == this.first) {
					if (that.first != null) {
						return false;
					}
				} else if (!this.first.equals(that.first)) {
					return false;
				}
	
				if (null == this.second) {
					if (that.second != null) {
						return false;
					}
				} else if (!this.second.equals(that.second)) {
					return false;
				}
	
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wi.equals(" + ')');
		}
	}
	@Override
	public int hashCode() {
		try {
			// With first Integer 1 and second Integer 2 this gives 1 + 31 * 2 = 63; with both null
			// it gives 0.
			int hash = 0;
	
			if (null != this.first) {
				hash += this.first.hashCode();
			}
	
			if (null != this.second) {
				hash += 31 * this.second.hashCode();
			}
	
			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wi.hashCode(" + ')');
		}
	}
	public boolean isEqualTo(Object other) {
		if (other != null && other instanceof Pair) {
			Pair that = (Pair)other;
			if (null == this.first) {
				if (that.first != null) {
					return false;
				}
			} else if (!this.first.equals(that.first)) {
				return false;
			}

			if (null == this.second) {
				if (that.second != null) {
					return false;
				}
			} else if (!this.second.equals(that.second)) {
				return false;
			}

			return true;
		} else {
			return false;
		}
	}
	public String format() {
		return this.first + ", " + this.second;
	}
	/**
	 * The result depends only on flags: 2047 gives false and 2048 or more gives true.
	 */
	public static boolean isFlagSet(PlayerAppearance ref, int flags) {
		if (ref == null) {
			ref.validate();
		}

		return flags >= 2048;
	}
	public Pair(Object a, Object b) {
		this.first = a;
		this.second = b;
	}
	public static int hashOf(Pair pair) {
		if (pair == null) {
			pair.toDisplayString();
		}
		int hash = 0;
		if (null != pair.first) {
			hash += pair.first.hashCode();
		}
		if (null != pair.second) {
			hash += 349712383 * pair.second.hashCode();
		}
		return hash;
	}
	public static int computeHash(Pair pair) {
		int hash = 0;
		if (null != pair.first) {
			hash += pair.first.hashCode();
		}
		if (null != pair.second) {
			hash += 398605201 * pair.second.hashCode();
		}
		return hash;
	}
	/**
	 * Makes x and y relative to the map by subtracting its scaled offsets before asking isBlocked.
	 */
	public static boolean checkRegion(CollisionMap2 map, int x, int y) {
		return map.isBlocked(x - map.offsetX * 399221579, y - map.offsetY * 84837121, -415074830);
	}
	public int hash() {
		int hash = 0;
		if (null != this.first) {
			hash += this.first.hashCode();
		}

		if (null != this.second) {
			hash += 31 * this.second.hashCode();
		}

		return hash;
	}
	public String toDisplayString() {
		return this.first + ", " + this.second;
	}
	public int computeHashCode() {
		int hash = 0;
		if (null != this.first) {
			hash += this.first.hashCode();
		}
		if (null != this.second) {
			hash += 31 * this.second.hashCode();
		}
		return hash;
	}
}
