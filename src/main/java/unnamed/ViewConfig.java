/*
 * Holds view flags and label strings, with static helpers that read fields of other types; the
 * point test returns true for a non-null node only when x and y are non-negative and below its
 * scaled sizeX and sizeY.
 */
package unnamed;

public final class ViewConfig {
	boolean enabled;
	public static final int WIDTH_UNITS = 9;
	String label;
	String description;
	String title;
	public static final int MAX_BYTES = 4194304;
	boolean visible;
	static final int PANEL_HEIGHT = 40;

	public static int getRecordIndex(TextBuffer buffer) {
		return buffer.wrapWidth * 1609328053;
	}

	public static boolean inBounds(SceneNode node, int x, int y) {
		return node == null ? node.checkBounds(x, x, x, x) : x >= 0 && y >= 0 && x < 1072202103 * node.sizeX && y < -184666743 * node.sizeY;
	}

	public static boolean applyOptions(PermissionLevel permission, boolean first, boolean second, boolean third) {
		return permission.computeFlagsB(-473394593 * permission.level, first, second, third, -1318664858);
	}

	ViewConfig() {
	}
}
