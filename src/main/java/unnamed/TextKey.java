package unnamed;

/**
 * Equality, hashing and ordering use only key; text is kept for display. A null key is allowed and
 * sorts after every non-null key.
 */
public class TextKey implements Comparable {

	/**
	 * The source text for this key.
	 */
	String text;

	/**
	 * The normalized key used for comparison and lookup.
	 */
	String key;

	public String getText() {
		return this.text;
	}

	/**
	 * @param u unused
	 * @return the display text
	 */
	public String getDisplayText(int u) {
		try {
			return this.text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.ax(" + ')');
		}
	}

	/**
	 * Creates a TextKey with explicit text. The display text is the provided
	 * text; the key is resolved via {@link LoginFlags#resolveKey}.
	 *
	 * @param text the display text
	 * @param function the resource loader to use for key resolution
	 */
	public TextKey(String text, ResourceLoader function) {
		this.text = text;
		// The key comes from LoginFlags.resolveKey, not from text directly, so equality follows
		// the resolved key.
		this.key = LoginFlags.resolveKey(text, function, (byte)29);
	}

	/**
	 * @param u unused
	 * @return the key (normalized comparison name)
	 */
	public String getKey(int u) {
		try {
			return this.key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.ao(" + ')');
		}
	}

	/**
	 * @param u check value; must be below -1406365963 when a key is present
	 * @return true if a key is available (as opposed to a null key)
	 */
	public boolean hasKey(int u) {
		try {
			boolean result;
			if (this.key != null) {
				// A non-null key with u at or above -1406365963 throws IllegalStateException,
				// which the catch below wraps. A null key returns false for any u.
				if (u >= -1406365963) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.ai(" + ')');
		}
	}

	public boolean isValid(int u) {
		return this.hasKey(u);
	}

	/**
	 * Compares this TextKey with another object for equality based on the {@code
	 * key} field.
	 *
	 * @param o the object to compare with
	 * @return true if the object is a TextKey with an equal key
	 */
	@Override
		public boolean equals(Object o) {
		try {
			if (o instanceof TextKey) {
				TextKey other = (TextKey) o;
				// Two null keys are equal; a null key never equals a non-null one.
				if (this.key == null) {
					return null == other.key;
				}

				if (other.key == null) {
					return false;
				}

				// hashCode is the key's own hash, so different hashes prove the keys differ. The
				// string comparison only runs when the hashes match.
				if (this.hashCode() != other.hashCode()) {
					return false;
				} else {
					return this.key.equals(other.key);
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.equals(" + ')');
		}
	}

	/**
	 * @return the hash code of the {@code key} field
	 */
	@Override
		public int hashCode() {
		try {
			if (this.key == null) {
				// Returning 0 for a null key keeps hashCode consistent with equals, which treats
				// two null keys as equal.
				return 0;
			} else {
				return this.key.hashCode();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.hashCode(" + ')');
		}
	}

	/**
	 * @return the display text (same as {@link #getDisplayText(int)})
	 */
	@Override
		public String toString() {
		try {
			return this.getDisplayText(-1646538906);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.toString(" + ')');
		}
	}

	/**
	 * Compares this TextKey with another object's key field.
	 *
	 * @param o the object to compare with (cast to TextKey)
	 * @return negative, zero, or positive integer based on comparison of keys
	 */
	@Override
		public int compareTo(Object o) {
		try {
			// -949819606 is below -262343353, so two null keys compare as 0 instead of throwing. A
			// non-TextKey argument fails the cast and is wrapped.
			return this.compareKeys((TextKey) o, -949819606);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.compareTo(" + ')');
		}
	}

	// ---- Aliases ----

	public String displayText() {
		return this.getDisplayText(-18622375);
	}

	public int keyHashCode() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	public String displayName() {
		return this.getDisplayText(-1171449619);
	}

	public int keyHash() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	/**
	 * Compares the key fields of this and another TextKey.
	 *
	 * @param other the TextKey to compare against
	 * @param u check value; must be below -262343353 when both keys are null
	 * @return negative, zero, or positive integer based on comparison
	 */
	/**
	 * Whether the key resolved to a name.
	 */
	public boolean validate() {
		return null != this.key;
	}

	public int compareKeys(TextKey other, int u) {
		try {
			if (this.key == null) {
				if (null == other.key) {
					// Only the both-null case checks u; at or above -262343353 it throws.
					if (u >= -262343353) {
						throw new IllegalStateException();
					}

					return 0;
				}

				// A null key sorts after a non-null key (1), and a non-null key sorts before a
				// null one (-1).
				return 1;
			} else if (null == other.key) {
				return -1;
			} else {
				return this.key.compareTo(other.key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abc.ag(" + ')');
		}
	}

	public String keyValue() {
		return this.key;
	}

	public int keyHashOf() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	/**
	 * @return the hash code of the key field (same as {@link #keyHashCode()})
	 */
	public int hashKey() {
		return this.key == null ? 0 : this.key.hashCode();
	}

	/**
	 * @return true if key is not null
	 */
	public boolean isKeyPresent() {
		return this.key != null;
	}

	/**
	 * @param o the object to compare with (cast to TextKey)
	 * @return comparison result
	 */
	public int compareObject(Object o) {
		return this.compareKeys((TextKey) o, -1639109376);
	}

	/**
	 * @return true if key is not null (alias for {@link #isKeyPresent()})
	 */
	public boolean hasKeyValue() {
		return this.key != null;
	}

	/**
	 * Creates a TextKey whose key is resolved with the default resource loader.
	 *
	 * @param text the key text
	 */
	public TextKey(String text) {
		this.text = text;
		this.key = LoginFlags.resolveKey(text, ResourceLoader.DEFAULT, (byte)39);
	}

	/**
	 * Tests whether a TextKey's key equals the key field of another object.
	 *
	 * @param key the TextKey to compare
	 * @param o the object to compare with (cast to TextKey)
	 * @return true if the object is a TextKey with an equal key
	 */
	public static boolean keysEqual(TextKey key, Object o) {
		if (key == null) {
			key.keyHash();
		}

		// Same rules as equals, without the exception wrapping.
		if (o instanceof TextKey) {
			TextKey other = (TextKey) o;
			if (key.key == null) {
				return null == other.key;
			}

			if (other.key == null) {
				return false;
			}

			if (key.hashCode() != other.hashCode()) {
				return false;
			} else {
				return key.key.equals(other.key);
			}
		} else {
			return false;
		}
	}

	/**
	 * @return true if key is set (not null)
	 */
	public boolean isKeySet() {
		return this.key != null;
	}

	/**
	 * Compares the key fields via String.compareTo.
	 *
	 * @param other the TextKey to compare against
	 * @return negative, zero, or positive integer based on comparison
	 */
	public int compareKey(TextKey other) {
		// Same order as compareKeys, but with no u check and no wrapping.
		if (this.key == null) {
			if (null == other.key) {
				return 0;
			} else {
				return 1;
			}
		} else if (null == other.key) {
			return -1;
		} else {
			return this.key.compareTo(other.key);
		}
	}

	/**
	 * Compares the key fields via String.compareTo (same as {@link #compareKey(TextKey)}).
	 *
	 * @param other the TextKey to compare against
	 * @return negative, zero, or positive integer based on comparison
	 */
	public int compareKeyAlt(TextKey other) {
		if (this.key == null) {
			if (null == other.key) {
				return 0;
			} else {
				return 1;
			}
		} else if (null == other.key) {
			return -1;
		} else {
			return this.key.compareTo(other.key);
		}
	}
}
