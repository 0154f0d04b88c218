/*
 * Key made of an int id and a nullable value, where equality needs both parts to match. The id is
 * stored multiplied by a constant, and equality compares both ids after a second multiplication,
 * so keys built from the same id compare equal. hashCode and its aliases return Object's identity
 * hash, not one derived from id or value.
 */
package unnamed;

public class KeyPair {
	static final String ZEROPAD_PREFIX = "zeropad_";
	/**
	 * Public and mutable, so a key's equality can change after it has been stored.
	 */
	public Object value;
	/**
	 * Holds the constructor argument times 124001669, with int overflow wrapping.
	 */
	public final int id;

	/**
	 * Static version of equals. Exactly one null value gives false; when both are null, only the
	 * ids decide.
	 */
	public static boolean keysEqual(KeyPair key, Object other) {
		if (key == null)
			return key.equals(other);
		if (!(other instanceof KeyPair)) {
			return false;
		} else {
			KeyPair otherKey = (KeyPair) other;
			if (null == otherKey.value && null != key.value) {
				return false;
			} else if (key.value == null && otherKey.value != null) {
				return false;
			} else {
				// Example: two keys built from id 5 with values "a" and "a" are equal, while "a"
				// and "b" differ; after the earlier null checks, a null other value here means
				// both are null.
				return -1201843379 * key.id == otherKey.id * -1201843379
						&&
						(otherKey.value == null || otherKey.value.equals(key.value));
			}
		}
	}

	@Override
	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abq.hashCode(" + ')');
		}
	}

	/**
	 * Leaves value null, so this key equals only others with the same id and a null value.
	 */
	public KeyPair(int id) {
		this.id = 124001669 * id;
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof KeyPair))
				return false;
			KeyPair otherKey = (KeyPair) other;
			if (null == otherKey.value && null != value) {
				return false;
			} else if (value == null && otherKey.value != null) {
				return false;
			} else {
				return -1201843379 * id == otherKey.id * -1201843379
						&&
						(otherKey.value == null || otherKey.value.equals(value));
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abq.equals(" + ')');
		}
	}

	/**
	 * For a non-null key this returns the identity hash, matching hashCode.
	 */
	public static int hashKey(KeyPair key) {
		if (key == null)
			return key.hashCode();
		else
			return key.superHashCode();
	}

	public KeyPair(int id, Object value) {
		this.id = 124001669 * id;
		this.value = value;
	}

	/**
	 * This and the next three methods all return the same identity hash as hashCode.
	 */
	public int baseHashCode() {
		return super.hashCode();
	}

	public int defaultHash() {
		return super.hashCode();
	}

	public int objectHash() {
		return super.hashCode();
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
