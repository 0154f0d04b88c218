/*
 * Turns a range of bytes into a String by reading UTF-8 sequences one at a time and writing one
 * char per sequence or per rejected byte. The four public decode methods follow the same rules
 * case by case: NUL, stray continuation bytes, truncated or overlong sequences, lead bytes 0xF8
 * and above, and every four-byte sequence all become U+FFFD. Each call works only on its arguments
 * and a local char buffer, so the methods share no state.
 */
package unnamed;

/**
 * Decodes a byte buffer into a UTF-8 String.
 */
public final class AudioUtf8Decoder {
	public static final int DEFAULT_CAPACITY = 43;

	static final float FADE_FACTOR = 0.9F;

	/**
	 * Every loop pass consumes at least one byte and writes one char, so length chars always
	 * suffice. A negative length fails at the array allocation, and length 0 returns an empty
	 * string without reading bytes.
	 */
	public static String decodeUtf8Strict(byte[] bytes, int offset, int length) {
		int end = offset + length;
		char[] chars = new char[length];

		int charCount = 0;

		// Decode bytes
		for (int pointer = offset; pointer < end; ) {
			int b = bytes[pointer++] & 0xFF;

			int c;
			// The lead byte's top bits pick the case: 0x00–0x7F is one byte, 0x80–0xBF a stray
			// continuation, 0xC0–0xDF two bytes, 0xE0–0xEF three, 0xF0–0xF7 four, and anything
			// higher is invalid.
			if (b < 0b1000_0000) {
				if (0 == b) {
					c = 0xFFFD;
				} else {
					c = b;
				}
			} else if (b < 0b1100_0000) {
				c = 0xFFFD;
			} else if (b < 0b1110_0000) {
				// If the second byte is missing or is not a continuation, only the lead is
				// consumed and the next byte is decoded afresh on the next pass. Example: C3 A9
				// gives (0x03 << 6) | 0x29 = 0xE9.
				if (pointer < end && 0b1000_0000 == (bytes[pointer] & 0b1100_0000)) {
					c = ((b & 0b0001_1111) << 0x06) |
						(bytes[pointer++] & 0b0011_1111);
					// Results below 0x80 are overlong forms of one-byte values, such as C0 80
					// decoding to 0, and are replaced.
					if (c < 0b1000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_0000) {
				if (pointer + 1 < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)) {
					c = ((b & 0b0000_1111) << 0x0C) |
						((bytes[pointer++] & 0b0011_1111) << 0x06) |
						(bytes[pointer++] & 0b0011_1111);

					// Three-byte results below 0x800 are overlong: E0 80 80 gives 0 and is
					// replaced, while E2 82 AC gives 0x20AC and is kept.
					if (c < 0b1000_0000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_1000) {
				if (2 + pointer < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)
					&& (bytes[2 + pointer] & 0b1100_0000) == 0b1000_0000) {
					int cp = ((b & 0b0000_0111) << 0x12)
						| ((bytes[pointer++] & 0b0011_1111) << 0x0C)
						| ((bytes[pointer++] & 0b0011_1111) << 0x06)
						| (bytes[pointer++] & 0b0011_1111);

					// Both branches assign U+FFFD, so a complete four-byte sequence consumes all
					// four bytes but yields one replacement char.
					if (cp >= 0b1_0000_0000_0000_0000 && cp <= 0b1_0000_1111_1111_1111_1111) {
						c = 0xFFFD;
					} else {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else {
				c = 0xFFFD;
			}

			// Every branch leaves c at or below 0xFFFF, so the cast loses no bits.
			chars[charCount++] = (char) c;
		}

		// After multi-byte sequences charCount is smaller than length, so only the filled prefix
		// is copied.
		return new String(chars, 0, charCount);
	}

	/**
	 * Because the constructor always throws, no instance can be made and the class is used through
	 * its static methods.
	 */
	AudioUtf8Decoder() throws Throwable {
		throw new Error();
	}

	/**
	 * Same rules as decodeUtf8Strict. Look-ahead is bounded by end, so no byte past offset +
	 * length - 1 is read; an offset or length beyond the array still raises
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String decodeUtf8Tolerant(byte[] bytes, int offset, int length) {
		int end = offset + length;
		char[] chars = new char[length];

		int charCount = 0;

		// Decode bytes
		for (int pointer = offset; pointer < end; ) {
			int b = bytes[pointer++] & 0xFF;

			int c;
			if (b < 0b1000_0000) {
				if (0 == b) {
					c = 0xFFFD;
				} else {
					c = b;
				}
			} else if (b < 0b1100_0000) {
				c = 0xFFFD;
			} else if (b < 0b1110_0000) {
				if (pointer < end && 0b1000_0000 == (bytes[pointer] & 0b1100_0000)) {
					c = (b & 0b0001_1111) << 6 |
						bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000) c = 0xFFFD;
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_0000) {
				if (pointer + 1 < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)) {
					c = (b & 0b0000_1111) << 0x0C |
						(bytes[pointer++] & 0b0011_1111) << 0x06
						| bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_1000) {
				// All three continuation bytes are checked against end before any is consumed, so
				// a truncated four-byte sequence at the end of the range consumes only its lead.
				if (2 + pointer < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)
					&& (bytes[2 + pointer] & 0b1100_0000) == 0b1000_0000) {
					int cp = ((b & 0b0000_0111) << 0x12) |
						((bytes[pointer++] & 0b0011_1111) << 0x0C) |
						((bytes[pointer++] & 0b0011_1111) << 0x06) |
						bytes[pointer++] & 0b0011_1111;

					if (cp >= 0b1_0000_0000_0000_0000 && cp <= 0b1_0000_1111_1111_1111_1111) {
						c = 0xFFFD;
					} else {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else {
				c = 0xFFFD;
			}

			chars[charCount++] = (char)c;
		}

		return new String(chars, 0, charCount);
	}

	/**
	 * Same rules as decodeUtf8Strict. A null array fails with NullPointerException only when
	 * length is positive.
	 */
	public static String decodeUtf8Loose(byte[] bytes, int offset, int length) {
		int end = offset + length;
		char[] chars = new char[length];

		int charCount = 0;

		// Decode bytes
		for (int pointer = offset; pointer < end; ) {
			int b = bytes[pointer++] & 0xFF;

			int c;
			if (b < 0b1000_0000) {
				// ASCII: 1 byte
				if (0 == b) {
					c = 0xFFFD;
				} else {
					c = b;
				}
			} else if (b < 0b1100_0000) {
				// Stray continuation byte
				c = 0xFFFD;
			} else if (b < 0b1110_0000) {
				// 2 byte sequence
				if (pointer < end && 0b1000_0000 == (bytes[pointer] & 0b1100_0000)) {
					c = (b & 0b0001_1111) << 6 |
						bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_0000) {
				// 3 byte sequence
				if (pointer + 1 < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)) {
					c = (b & 0b0000_1111) << 0x0C |
						(bytes[pointer++] & 0b0011_1111) << 0x06 |
						bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_1000) {
				// 4 byte sequence, always replaced
				if (2 + pointer < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)
					&& (bytes[2 + pointer] & 0b1100_0000) == 0b1000_0000) {
					int cp = (b & 0b0000_0111) << 0x12 |
						(bytes[pointer++] & 0b0011_1111) << 0x0C |
						(bytes[pointer++] & 0b0011_1111) << 0x06 |
						bytes[pointer++] & 0b0011_1111;

					if (cp >= 0b1_0000_0000_0000_0000 && cp <= 0b1_0000_1111_1111_1111_1111) {
						c = 0xFFFD;
					} else {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else {
				// Out of range (0b1111_1xxx)
				c = 0xFFFD;
			}

			chars[charCount++] = (char) c;
		}

		return new String(chars, 0, charCount);
	}

	/**
	 * Same rules again. A lead byte without its continuation bytes yields one U+FFFD for the lead
	 * alone, while a well-formed but overlong sequence yields one U+FFFD for all of its bytes.
	 */
	public static String decodeUtf8Checked(byte[] bytes, int offset, int length) {
		int end = offset + length;
		char[] chars = new char[length];

		int charCount = 0;

		// Decode bytes
		for (int pointer = offset; pointer < end; ) {
			int b = bytes[pointer++] & 0xFF;

			int c;
			if (b < 0b1000_0000) {
				// ASCII: 1 byte
				if (0 == b) {
					c = 0xFFFD;
				} else {
					c = b;
				}
			} else if (b < 0b1100_0000) {
				// Stray continuation byte
				c = 0xFFFD;
			} else if (b < 0b1110_0000) {
				// 2 byte sequence
				if (pointer < end && 0b1000_0000 == (bytes[pointer] & 0b1100_0000)) {
					c = (b & 0b0001_1111) << 6 |
						bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_0000) {
				// 3 byte sequence
				if (pointer + 1 < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)) {
					c = (b & 0b0000_1111) << 0x0C |
						(bytes[pointer++] & 0b0011_1111) << 0x06
						| bytes[pointer++] & 0b0011_1111;

					if (c < 0b1000_0000_0000) {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else if (b < 0b1111_1000) {
				// 4 byte sequence, always replaced
				if (2 + pointer < end
					&& (bytes[pointer] & 0b1100_0000) == 0b1000_0000
					&& 0b1000_0000 == (bytes[1 + pointer] & 0b1100_0000)
					&& (bytes[2 + pointer] & 0b1100_0000) == 0b1000_0000) {
					int cp = ((b & 0b0000_0111) << 0x12) |
						((bytes[pointer++] & 0b0011_1111) << 0x0C) |
						((bytes[pointer++] & 0b0011_1111) << 0x06) |
						bytes[pointer++] & 0b0011_1111;

					if (cp >= 0b1_0000_0000_0000_0000 && cp <= 0b1_0000_1111_1111_1111_1111) {
						c = 0xFFFD;
					} else {
						c = 0xFFFD;
					}
				} else {
					c = 0xFFFD;
				}
			} else {
				// Out of range (0b_1111_1xxx)
				c = 0xFFFD;
			}

			chars[charCount++] = (char)c;
		}

		return new String(chars, 0, charCount);
	}
}
