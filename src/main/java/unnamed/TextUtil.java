/*
 * Small text and number helpers: expandTags turns angle-bracket tags into characters, normalize
 * delegates to it, mixValues computes a weighted sum and randomInRange picks a random integer.
 * Instances hold four offsets, a font reference and an outer PageData. The static methods other
 * than normalize rethrow runtime failures through ErrorWrapper.wrap.
 */
package unnamed;

public class TextUtil {
	static final byte PADDING = 4;
	public float[] offsets;
	final PageData outer;
	public static final int DEFAULT_LINES = 5;
	static final int LINE_HEIGHT = 8;
	static final int BREAK_CODE = 41;
	static int counter;
	public UrlResource fontRef;
	public static Descriptor sharedRef;

	/**
	 * Int arithmetic, so large products wrap around; e.g. a 10, b 20, weights 3 and 1 give 50.
	 */
	static int mixValues(int a, int b, int weightA, int weightB, int pad) {
		try {
			return weightB * b + weightA * a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mg.ai(" + ')');
		}
	}

	/**
	 * The text a script types into a text input, with its tags expanded (see expandTags).
	 */
	static String normalize(String input, byte pad) {
		return expandTags(input, pad);
	}

	/**
	 * Copies input, replacing each closed tag: lt, gt and at give <, > and @, br and n give a
	 * newline, and any other tag is dropped. E.g. "a<br>b<x>c" yields "a\nbc".
	 */
	public static String expandTags(String input, byte pad) {
		try {
			StringBuilder output = new StringBuilder(input.length());
			int start = -1;
			int pos = 0;

			for (int i = 0; i < input.length(); i++) {
				char current = input.charAt(i);

				if (current == '<') {
					if (pad == 0) {
						throw new IllegalStateException();
					}

					output.append(input.substring(pos, i));
					// pos stays on the '<', so an unclosed tag, or a '<' followed by another '<',
					// is kept as plain text.
					pos = i;
					start = i;
				} else if (current == '>') {
					if (pad == 0) {
						throw new IllegalStateException();
					}

					// A '>' with no open tag stays in the text, since pos does not move.
					if (start != -1) {
						if (pad == 0) {
							throw new IllegalStateException();
						}

						String tag = input.substring(start + 1, i);
						start = -1;

						if (tag.equals("lt")) {
							if (pad == 0) {
								throw new IllegalStateException();
							}

							output.append("<");
						} else if (tag.equals("gt")) {
							if (pad == 0) {
								throw new IllegalStateException();
							}

							output.append(">");
						} else if (tag.equals("at")) {
							if (pad == 0) {
								throw new IllegalStateException();
							}

							output.append("@");
						} else if (!tag.equals("br")) {
							if (pad == 0) {
								throw new IllegalStateException();
							}

							if (tag.equals("n")) {
								if (pad == 0) {
									throw new IllegalStateException();
								}

								output.append("\n");
							}
						} else {
							output.append("\n");
						}

						// Skipping past '>' keeps the tag's own text out of the output.
						pos = i + 1;
					}
				}
			}

			if (pos < input.length()) {
				output.append(input.substring(pos, input.length()));
			}

			return output.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mg.aa(" + ')');
		}
	}

	TextUtil(PageData outer) {
		this.outer = outer;
		offsets = new float[4];
	}

	/**
	 * Adds a truncated random fraction of max - min to min: e.g. min 5, max 10 gives 5 to 9, equal
	 * bounds give min, and max below min gives values in (max, min].
	 */
	public static int randomInRange(int min, int max, int pad) {
		try {
			return (int) (Math.random() * (max - min)) + min;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "mg.ay(" + ')');
		}
	}
}
