/*
 * Pairs an id with optional text. getText turns a null text into an empty string, so callers
 * always get a String.
 */
package unnamed;

/**
 * A text entry found by id (script op 6809 pushes its text, "" when there is none).
 */
public class PoolSizes {
	final int id;
	final String text;

	PoolSizes(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getText(byte check) {
		return this.text == null ? "" : this.text;
	}
}
