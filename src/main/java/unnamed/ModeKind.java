/*
 * Provides three shared ModeKind instances, all created when the class initializes; getModes
 * returns them in a fixed order, and only code in this package can construct more.
 */
package unnamed;

public class ModeKind {
	public static final int KIND_DEFAULT = 1;
	public static final ModeKind PRIMARY = new ModeKind();
	public static final ModeKind SECONDARY;
	static final int MAX_LEVEL = 101;
	public static final ModeKind TERTIARY = new ModeKind();
	public static final int DEFAULT_SIZE = 39;

	static {
		SECONDARY = new ModeKind();
	}

	public static int readIndex(LayoutBounds bounds) {
		return bounds == null ? bounds.getHeightScaled() : bounds.left * 1527780365;
	}

	public static ModeKind[] getModes(int junk) {
		try {
			// A new array is built on each call, whatever junk is, so callers may reorder it
			// freely.
			return new ModeKind[]{TERTIARY, PRIMARY, SECONDARY};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rw.ax(" + ')');
		}
	}

	ModeKind() {
	}
}
