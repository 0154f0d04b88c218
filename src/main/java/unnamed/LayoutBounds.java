/*
 * Holds seven int layout values, left, top, right, depth, width, height and alpha, and stores each
 * one multiplied by a constant of its own. setAll, assignAll and the static setAllFrom write all
 * seven fields with the same per-field constants. The getters multiply a stored field by a read
 * constant to return its value. Some fields have several getters that use different constants, for
 * example the depth getters. These getters can return different numbers for the same stored value,
 * so a caller must keep to the getter that matches its setter.
 */
package unnamed;

public class LayoutBounds {
	int left;
	int top;
	int right;
	static final int paddingUnit = 10;
	int width;
	int height;
	int depth;
	static final int marginUnit = 45;
	int alpha;
	static final int offsetUnit = 70;
	public static final int defaultGap = 55;
	static final int borderUnit = 27;
	
	/**
	 * Works like setAll, applied to the given object, with the arguments in order left, top,
	 * right, depth, width, height, alpha.
	 */
	public static void setAllFrom(LayoutBounds layoutBounds, int i, int i2, int i3, int i4, int i5, int i6, int i7) {
		if (layoutBounds == null) {
			layoutBounds.getWidthRaw();
		}
		layoutBounds.left = -1830528315 * i;
		layoutBounds.top = 1532740415 * i2;
		layoutBounds.right = -892098479 * i3;
		layoutBounds.depth = -290122501 * i4;
		layoutBounds.width = -1189770547 * i5;
		layoutBounds.height = -324233369 * i6;
		layoutBounds.alpha = -489638723 * i7;
	}
	
	int getWidthScaled() {
		return -1743657289 * this.width;
	}
	
	/**
	 * Gives the same result as getRightScaled. The guard argument is ignored, and the try block
	 * only labels a failure.
	 */
	int getRightAt(int guard) {
		try {
			return 1805033649 * this.right;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ag(" + ')');
		}
	}
	
	/**
	 * Uses the same read constant as getDepthBase and depthOf, but not the one in getDepthScaled
	 * or getDepthAlt.
	 */
	int getDepthAt(int guard) {
		try {
			return 1807341107 * this.depth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.al(" + ')');
		}
	}
	
	/**
	 * Gives the same result as getWidthBase and getWidthRaw. getWidthScaled uses a different
	 * constant.
	 */
	int getWidthAt(int guard) {
		try {
			return -1344703995 * this.width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.au(" + ')');
		}
	}
	
	int getLeftAt(int guard) {
		try {
			return 1527780365 * this.left;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ao(" + ')');
		}
	}
	
	/**
	 * Uses a different constant from getAlphaScaled and getAlphaBase, so the three alpha getters
	 * are not interchangeable.
	 */
	int getAlphaAt(byte guard) {
		try {
			return 1435100821 * this.alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ad(" + ')');
		}
	}
	
	/**
	 * Each field is written independently, so the order of the assignments does not matter. Every
	 * field is overwritten on each call, and no partial update is possible.
	 */
	void setAll(int left, int top, int right, int depth, int width, int height, int alpha) {
		this.left = -1830528315 * left;
		this.top = 1532740415 * top;
		this.right = -892098479 * right;
		this.depth = -290122501 * depth;
		this.width = -1189770547 * width;
		this.height = -324233369 * height;
		this.alpha = -489638723 * alpha;
	}
	
	int getTopScaled() {
		return 2028317887 * this.top;
	}
	
	int getLeftScaled() {
		return 1527780365 * this.left;
	}
	
	/**
	 * Static form of getDepthBase. It reads the given object's depth with the same constant.
	 */
	public static int depthOf(LayoutBounds layoutBounds) {
		return 1807341107 * layoutBounds.depth;
	}
	
	LayoutBounds() {
	}
	
	int getHeightAt(byte guard) {
		try {
			return 1778881623 * this.height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.as(" + ')');
		}
	}
	
	/**
	 * Reads top with the same constant as getTopScaled. The guard argument plays no part in the
	 * result.
	 */
	public static int topOf(LayoutBounds layoutBounds, byte guard) {
		if (layoutBounds == null) {
			layoutBounds.getAlphaBase(guard);
		}
		try {
			return 2028317887 * layoutBounds.top;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ai(" + ')');
		}
	}
	
	public static void applyTo(PanelDrawer panelDrawer) {
		if (panelDrawer == null) {
			panelDrawer.draw();
		}
	}
	
	/**
	 * Uses the same per-field constants as setAll and setAllFrom. The only difference is that a
	 * failure is wrapped with a tag, and the guard argument is unused.
	 */
	void assignAll(int left, int top, int right, int depth, int width, int height, int alpha, byte guard) {
		try {
			this.left = -1830528315 * left;
			this.top = 1532740415 * top;
			this.right = -892098479 * right;
			this.depth = -290122501 * depth;
			this.width = -1189770547 * width;
			this.height = -324233369 * height;
			this.alpha = -489638723 * alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ax(" + ')');
		}
	}
	
	int getRightScaled() {
		return 1805033649 * this.right;
	}
	
	/**
	 * Uses a read constant that differs from getDepthAt, getDepthBase and depthOf.
	 */
	int getDepthScaled() {
		return this.depth * -1310821351;
	}
	
	int getDepthBase() {
		return this.depth * 1807341107;
	}
	
	int getDepthAlt() {
		// The multiplier is even, so this getter always returns an even number.
		return this.depth * -1201394096;
	}
	
	int getWidthBase() {
		return -1344703995 * this.width;
	}
	
	/**
	 * Uses a different constant from getLeftAt and getLeftScaled.
	 */
	int getLeftAlt() {
		return -1716056663 * this.left;
	}
	
	int getWidthRaw() {
		return this.width * -1344703995;
	}
	
	int getHeightScaled() {
		return 1778881623 * this.height;
	}
	
	int getAlphaScaled() {
		return this.alpha * -327195806;
	}
	
	int getAlphaBase(byte guard) {
		try {
			return 2028317887 * this.alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qn.ai(" + ')');
		}
	}
}
