/*
 * Declares the reads a timed path offers as abstract methods with no bodies: x, y and value at the
 * current progress, each in a guarded and an unguarded form, plus alternate and end values.
 */
package unnamed;

/**
 * A path followed over time: the point and the value at the current progress of the TimedValue.
 * Each position has two read forms, a checked one taking an argument and a plain one.
 */
public abstract class PathSegment extends TimedValue {

	/**
	 * Passes the length and kind straight to TimedValue.
	 */
	PathSegment(int length, int kind) {
		super(length, kind);
	}

	public abstract int pointX(int guard);

	public abstract int pointY(int guard);

	public abstract int valueAt(int guard);

	public abstract int pointXNow();

	public abstract int pointYNow();

	public abstract int pointYAlt();

	public abstract int valueNow();

	public abstract int valueAtAlt();

	public abstract int valueAtEnd();
}
