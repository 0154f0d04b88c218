package unnamed;

/**
 * URL encoding utilities.
 */
public class UrlEncoder {

	final static int MASK_BITS = 4;

	public static final int TYPE_ID = 2;

	final static int SEED = 1076101432;
	/**
	 * The constructor always throws, so instances are never created.
	 */
	UrlEncoder() throws Throwable {
		throw new Error();
	}

	/**
	 * Computes a slot index from a {@link BaseSetting}'s cursor field.
	 *
	 * @param setting the setting whose cursor is used
	 * @return the slot index
	 */
	public static int computeSlot(BaseSetting setting) {
		return setting.cursor * 1049093139;
	}

	/**
	 * Assigns a slot value to a Position by setting {@code position.plane}
	 * to {@code -643228853 * slot}. A null position goes to
	 * {@code position.setHeightMasked(slot)}.
	 *
	 * @param position the position
	 * @param slot the slot value
	 */
	public static void assignSlot(Position position, int slot) {
		if (position == null) {
			position.setHeightMasked(slot);
		} else {
			position.plane = -643228853 * slot;
		}
	}

	/**
	 * Encodes a string for safe use in URLs. Alphanumeric characters, dots, dashes,
	 * underscores, and asterisks are kept as-is. Spaces become '+'. All other
	 * characters are percent-encoded using their byte value from
	 * {@link AbstractRenderable#lookupByte(char, byte)}.
	 *
	 * @param text the text to encode
	 * @return the URL-safe encoded string
	 */
   public static String encodeUrl(CharSequence text) {
	  int length = text.length();
	  StringBuilder builder = new StringBuilder(length);

	  for(int i = 0; i < length; ++i) {
		 char character = text.charAt(i);
		 // The kept set is ASCII letters, digits and . - * _, the same set java.net.URLEncoder
		 // leaves unchanged. A non-ASCII letter falls through to percent-encoding.
		 if (character >= 'a' && character <= 'z' || character >= 'A' && character <= 'Z' || character >= '0' && character <= '9' || character == '.' || character == '-' || '*' == character || character == '_') {
			builder.append(character);
		 } else if (' ' == character) {
			builder.append('+');
		 } else {
			// Each remaining character becomes exactly one byte, so it always emits three
			// characters: '%' and two hex digits.
			byte code = AbstractRenderable.lookupByte(character, (byte)-1);
			builder.append('%');
			// The mask drops sign-extension bits of negative bytes. For example, -86 >> 4 is -6,
			// and -6 & 15 is 10, giving 'A', so -86 encodes as "%AA".
			int upper = code >> 4 & 15;
			if (upper >= 10) {
			   // Nibble values 10 to 15 become uppercase A to F.
			   builder.append((char)(upper + 'A' - 10));
			} else {
			   builder.append((char)(upper + '0'));
			}

			int lower = code & 15;
			if (lower >= 10) {
			   builder.append((char)(lower + 'A' - 10));
			} else {
			   builder.append((char)(lower + '0'));
			}
		 }
	  }

	  return builder.toString();
	}

	/**
	 * Same as {@link #encodeUrl(CharSequence)}.
	 *
	 * @param text the text to encode (non-null)
	 * @return the URL-safe encoded string
	 */
	public static String encodeUrlLenient(CharSequence text) {
		// Kept characters and escaping match encodeUrl exactly.
		int length = text.length();
		StringBuilder builder = new StringBuilder(length);

		for(int i = 0; i < length; ++i) {
			char character = text.charAt(i);
			if (character >= 'a' && character <= 'z' || character >= 'A' && character <= 'Z' || character >= '0' && character <= '9' || character == '.' || character == '-' || '*' == character || character == '_') {
				builder.append(character);
			} else if (' ' == character) {
				builder.append('+');
			} else {
				byte code = AbstractRenderable.lookupByte(character, (byte)-1);
				builder.append('%');
				int upper = code >> 4 & 15;
				if (upper >= 10) {
					builder.append((char)(upper + 'A' - 10));
				} else {
					builder.append((char)(upper + '0'));
				}

				int lower = code & 15;
				if (lower >= 10) {
					builder.append((char)(lower + 'A' - 10));
				} else {
					builder.append((char)(lower + '0'));
				}
			}
		}

		return builder.toString();
	}
}
