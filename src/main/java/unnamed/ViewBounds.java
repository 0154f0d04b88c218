/*
 * Stores a width and height and derives from them the distance from a chosen centre point to each
 * edge. centerBounds and resetCentered put that centre in the middle, while setBounds,
 * setBoundsRelative and setBoundsOf put it at a given point minus an offset. Each of these
 * rewrites all six offsets together from the current width and height, so those must be set first.
 */
package unnamed;

/**
 * Viewport size together with the distances from its projection centre to each edge.
 */
public class ViewBounds {

	static final int ALIGN_START = 0;

	static final int ALIGN_CENTER = 1;

	static final int ALIGN_END = 2;

	static final int DEFAULT_MODE = 2;

	static final int DEFAULT_SIZE = 128;

	static final int NONE = -1;

	static final int AT_TARGET = 0;

	int height;

	public static final float ZOOM_RATIO = 150.75377F;

	int width;

	int mode;

	public boolean visible;

	boolean dirty;

	static final int DEFAULT_TILE = 512;

	int frame;

	public int scale;

	int negLeft;

	public fx target;

	public static final float DEFAULT_FAR = 14925.0F;

	/**
	 * Distance from the top edge to the centre; it equals height / 2 only after a centring call.
	 */
	int halfHeight;

	static final float DEFAULT_NEAR = 75.0F;

	/**
	 * Distance from the left edge to the centre; negLeft and rightOffset are derived from it.
	 */
	int leftOffset;

	int rightOffset;

	int topOffset;

	int[] buffer;

	int bottomOffset;

	static final float MAX_DEPTH = 15000.0F;

	int lastX;

	int lastY;

	public static final float ZOOM_STEP = 1.0100503F;

	final ColorOverride colorOverride = new ColorOverride();

	public int getHalfHeight() {
		return halfHeight;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getBottomOffset() {
		return bottomOffset;
	}

	/**
	 * Integer division leaves the odd pixel on the right and bottom: width 765 and height 503 give
	 * leftOffset 382, rightOffset 383, halfHeight 251 and bottomOffset 252.
	 */
	void centerBounds() {
		leftOffset = width / 2;
		halfHeight = height / 2;
		negLeft = -leftOffset;
		rightOffset = width - leftOffset;
		topOffset = -halfHeight;
		bottomOffset = height - halfHeight;
	}

	/**
	 * The centre lands at leftX - widthRatio across and centerX - heightRatio down: with width
	 * 765, leftX 400 and widthRatio 16, leftOffset is 384 and rightOffset 381.
	 */
	void setBounds(int leftX, int widthRatio, int centerX, int heightRatio) {
		leftOffset = leftX - widthRatio;
		halfHeight = centerX - heightRatio;
		negLeft = -leftOffset;
		rightOffset = width - leftOffset;
		topOffset = -halfHeight;
		bottomOffset = height - halfHeight;
	}

	/**
	 * Computes exactly what setBounds does.
	 */
	void setBoundsRelative(int referenceLeft, int widthRatio, int referenceCenter, int heightRatio) {
		leftOffset = referenceLeft - widthRatio;
		halfHeight = referenceCenter - heightRatio;
		negLeft = -leftOffset;
		rightOffset = width - leftOffset;
		topOffset = -halfHeight;
		bottomOffset = height - halfHeight;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The product is computed in 32-bit int arithmetic and wraps on overflow.
	 */
	public static int getStride(cr actor) {
		return actor.stride.value * 785559271;
	}

	public int getTopOffset() {
		return topOffset;
	}

	public int getRightOffset() {
		return rightOffset;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getLeftOffset() {
		return leftOffset;
	}

	/**
	 * Static form of centerBounds for the given instance.
	 */
	public static void resetCentered(ViewBounds bounds) {
		bounds.leftOffset = bounds.width / 2;
		bounds.halfHeight = bounds.height / 2;
		bounds.negLeft = -bounds.leftOffset;
		bounds.rightOffset = bounds.width - bounds.leftOffset;
		bounds.topOffset = -bounds.halfHeight;
		bounds.bottomOffset = bounds.height - bounds.halfHeight;
	}

	public int getNegLeft() {
		return negLeft;
	}

	/**
	 * Static form of setBounds for the given instance.
	 */
	public static void setBoundsOf(ViewBounds bounds, int leftX, int widthRatio, int centerX, int heightRatio) {
		if (bounds == null) {
			bounds.getLeftOffset();
		}
		bounds.leftOffset = leftX - widthRatio;
		bounds.halfHeight = centerX - heightRatio;
		bounds.negLeft = -bounds.leftOffset;
		bounds.rightOffset = bounds.width - bounds.leftOffset;
		bounds.topOffset = -bounds.halfHeight;
		bounds.bottomOffset = bounds.height - bounds.halfHeight;
	}

	public int getScale() {
		return scale;
	}

	/**
	 * The offsets stay zero until a bounds method runs, and lastX and lastY start at NONE.
	 */
	ViewBounds() {
		mode = DEFAULT_MODE;
		dirty = false;
		visible = true;
		frame = 0;
		scale = 512;
		buffer = new int[1024];
		lastX = NONE;
		lastY = NONE;
	}

}
