/*
 * All state is static and shared. update empties the pick by zeroing the count only, so old tags
 * and depths stay in the arrays but fall outside pickedCount; a zero count reads back as zero
 * whatever its multiplier.
 */
package unnamed;

/**
 * The mouse picking state of the 3D view: whether the mouse is over the viewport and where
 * (mouseX stored *-41364573 and read *1393817611, mouseY stored *271703233 and read
 * *-1191398591), and the tags and depths of the entities under it, pickedCount of them (read
 * *1017035227). Also holds the debug flag and two projection statics.
 */
public class Debug {
	static boolean enabled;
	static int frameCount;
	static int traceLevel;
	static boolean mouseInViewport;
	static int mouseX;
	static int mouseY;
	static boolean pickConsumed;
	static int pickedCount;
	/**
	 * Room for 1000 picked entities; a tag and a depth at the same index belong together.
	 */
	static final long[] pickedTags = new long[1000];
	static final int[] pickedDepths = new int[1000];

	/**
	 * Drops the pick list and marks the mouse outside the view, as the draw does when the mouse
	 * leaves the viewport; the next draw picks again.
	 */
	static void update(int guard) {
		mouseInViewport = false;
		pickedCount = 0;
	}
}
