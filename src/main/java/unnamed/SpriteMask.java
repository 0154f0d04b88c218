/*
 * Stores a row-span mask with its size and answers point tests against it; it also hosts two
 * static helpers, one for chat colour patterns and one for argument trimming.
 */
package unnamed;

/**
 * The shape a widget's sprite leaves on screen, used to clip the minimap: row y covers anchorY[y]
 * pixels from x = anchorX[y] (the row starts and row widths). width and height are stored
 * multiplied; readers multiply width by -178258207 and height by -60720163.
 */
public class SpriteMask {
	public static SpriteMask instance;
	public int width;
	public int height;
	public int[] anchorX;
	public int[] anchorY;

	public SpriteMask(int width, int height, int[] rowStarts, int[] rowWidths) {
		this.width = width * -1608661727;
		this.height = height * -241716107;
		this.anchorX = rowStarts;
		this.anchorY = rowWidths;
	}

	public int getDrawWidth() {
		return this.width * -178258207;
	}

	public int getDrawHeight() {
		return this.height * -60720163;
	}

	/**
	 * True when (x, y), relative to the top left corner, falls inside a row's span.
	 */
	public boolean contains(int x, int y) {
		// The row count comes from anchorX's length, so anchorY must be at least as long; a y
		// outside the rows is never inside.
		if (y < 0 || y >= this.anchorX.length) {
			return false;
		}
		// Example: anchorX[2] = 5 and anchorY[2] = 3 accept x = 5, 6 and 7 on row 2; x = 8 is the
		// first point outside, because the end is exclusive.
		return x >= this.anchorX[y] && x < this.anchorX[y] + this.anchorY[y];
	}

	/**
	 * This and containsPoint both ignore check and answer exactly as contains(x, y).
	 */
	public boolean contains(int x, int y, int check) {
		return this.contains(x, y);
	}

	public boolean containsPoint(int x, int y, int check) {
		return this.contains(x, y);
	}

	/**
	 * The colours of a chat colour pattern: each byte is a hue (0 to 63) drawn bright and full; a
	 * message with no pattern (null) has none.
	 */
	public static int[] compute(byte[] pattern, byte check) {
		if (pattern == null) {
			return null;
		}
		int[] colours = new int[pattern.length];
		for (int i = 0; i < pattern.length; ++i) {
			// Only the low six bits of each byte are used, so negative bytes still give a valid
			// index: 70 gives 6 << 10 | 960 = 7104, and -1 gives 63 << 10 | 960 = 65472, the
			// largest index.
			colours[i] = ColorUtil.hslPalette[(pattern[i] & 63) << 10 | 896 | 64];
		}
		return colours;
	}

	/**
	 * Drops the spaces around an argument.
	 */
	public static String unescape(String text, byte check) {
		return text.trim();
	}
}
