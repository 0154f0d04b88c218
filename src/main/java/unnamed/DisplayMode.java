/*
 * Wraps an int mode; DEFAULT, the only instance here, holds 1.
 */
package unnamed;

/**
 * How the client shows itself: DEFAULT is the fixed size window.
 */
public final class DisplayMode {

	public static final DisplayMode DEFAULT = new DisplayMode(1);

	final int mode;

	DisplayMode(int mode) {
		this.mode = mode;
	}
}
