/*
 * An immutable pair of caret end position and truncation flag. The static caretOf accessor returns
 * the end unchanged, and the two static Archive fields are held alongside.
 */
package unnamed;

/**
 * What a TextBuffer insert did: the caret position after the inserted text, and whether the
 * length or line limit cut the text short.
 */
public class InsertResult {
	static Archive entry;
	static Archive result;
	final int end;
	final boolean truncated;

	public InsertResult(int end, boolean truncated) {
		this.end = end;
		this.truncated = truncated;
	}

	public static int caretOf(InsertResult result, short check) {
		return result.end;
	}
}
