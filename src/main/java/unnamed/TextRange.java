/*
 * A read-only view over a slice of a TextBuffer's chars list. It keeps only the buffer and two
 * bounds and reads the list on every call, so its results follow later changes to the buffer.
 */
package unnamed;

/**
 * The characters from (inclusive) to to (exclusive) of a TextBuffer, as laid out: each Counter
 * holds its letter, its left x (total, read *1181148927) and its line top (offset, read
 * *-1449462589).
 */
public class TextRange {
	final TextBuffer buffer;
	final int from;
	final int to;

	public TextRange(TextBuffer buffer, int from, int to) {
		this.buffer = buffer;
		this.from = from;
		this.to = to;
	}

	/**
	 * Static and taking the range as its argument; it returns to - from, so an empty range gives
	 * 0.
	 */
	public static int count(TextRange range, byte check) {
		return range.to - range.from;
	}

	/**
	 * index counts from the start of the range: get(0) is the character at from. Callers keep
	 * index below count, since nothing here checks it against to.
	 */
	public Counter get(int index, int check) {
		return (Counter) this.buffer.chars.get(this.from + index);
	}

	public boolean isEmpty(int check) {
		return this.from == this.to;
	}

	public String getText(int check) {
		// Sized to the exact length; each Counter adds its single letter, in order.
		StringBuilder builder = new StringBuilder(this.to - this.from);
		for (int index = this.from; index < this.to; index++) {
			builder.append(((Counter) this.buffer.chars.get(index)).letter);
		}
		return builder.toString();
	}

	/**
	 * The point just after the last character (x right of it, y its line top); (0, 0) when the
	 * range holds none.
	 */
	public Pair getEndPoint(int check) {
		if (this.from == this.to) {
			return new Pair(0, 0);
		}
		Counter last = (Counter) this.buffer.chars.get(this.to - 1);
		// A last character at x 40 that is 7 pixels wide gives x 47; y is the top of its line.
		return new Pair(last.total * 1181148927 + this.buffer.charWidth(last, false, (byte) 0), last.offset * -1449462589);
	}

	public Pair endPoint(int check) {
		return this.getEndPoint(check);
	}
}
