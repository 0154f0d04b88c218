/*
 * Holds only static state. setTarget installs the pixel array and its size and resets the clip to
 * the whole target; every drawing method then reads pixels, width and the clip. Callers that
 * narrow the clip can save and restore it with saveClip and restoreClip. Many public methods
 * forward to one implementation (drawHorizontalLine, fillRect, drawRectangle, drawLine,
 * fillCircleAlpha), so changing that implementation changes all of them.
 */
package unnamed;

/**
 * The 2D drawing target: a pixel array, its size, an optional depth array and a clip rectangle.
 * Every fill, line and copy below writes into pixels and stays inside the clip, where clipRight
 * and clipBottom are exclusive.
 */
public class DrawHelper {
	public static int[] pixels;
	public static int width;
	public static int height;
	public static float[] depthBuffer;
	/**
	 * Until setTarget or setClip runs, clipRight and clipBottom are 0, so every clipped draw
	 * writes nothing.
	 */
	public static int clipLeft = 0;
	public static int clipTop = 0;
	public static int clipRight = 0;
	public static int clipBottom = 0;

	protected DrawHelper() {
	}

	public static void setTarget(int[] target, int targetWidth, int targetHeight, float[] depth) {
		pixels = target;
		width = targetWidth;
		height = targetHeight;
		depthBuffer = depth;
		// setClip clamps against width and height, so the new size must be stored first.
		setClip(0, 0, targetWidth, targetHeight);
	}

	/**
	 * Clamps the rectangle to the target before storing it.
	 */
	public static void setClip(int left, int top, int right, int bottom) {
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		// right is only lowered to width, never raised. A rectangle with right below left is kept
		// as is and then draws nothing.
		if (right > width) {
			right = width;
		}
		if (bottom > height) {
			bottom = height;
		}
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	public static void resetClip(int left, int top, int right, int bottom) {
		setClip(left, top, right, bottom);
	}

	public static void drawFrame(int left, int top, int right, int bottom) {
		setClip(left, top, right, bottom);
	}

	/**
	 * Narrows the clip to its overlap with the rectangle; it never widens it.
	 */
	public static void clipArea(int left, int top, int right, int bottom) {
		// A clip of 0..100 narrowed by 20..200 becomes 20..100.
		if (clipLeft < left) {
			clipLeft = left;
		}
		if (clipTop < top) {
			clipTop = top;
		}
		if (clipRight > right) {
			clipRight = right;
		}
		if (clipBottom > bottom) {
			clipBottom = bottom;
		}
	}

	/**
	 * Clip back to the whole target.
	 */
	public static void resetState() {
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	/**
	 * The array needs at least four slots, in the order left, top, right, bottom, which
	 * restoreClip reads back.
	 */
	public static void saveClip(int[] clip) {
		clip[0] = clipLeft;
		clip[1] = clipTop;
		clip[2] = clipRight;
		clip[3] = clipBottom;
	}

	public static void restoreClip(int[] clip) {
		// No clamping: a clip saved for another target size is restored as it stands.
		clipLeft = clip[0];
		clipTop = clip[1];
		clipRight = clip[2];
		clipBottom = clip[3];
	}

	public static void saveState(int[] clip) {
		saveClip(clip);
	}

	public static void restoreState(int[] clip) {
		restoreClip(clip);
	}

	/**
	 * Clears the whole target to black.
	 */
	public static void reset() {
		// Covers width*height entries from index 0 and ignores the clip.
		int count = width * height;
		for (int i = 0; i < count; ++i) {
			pixels[i] = 0;
		}
	}

	/**
	 * Clears the depth array, if the target has one, before a scene is drawn.
	 */
	public static void resetBuffers() {
		if (depthBuffer != null) {
			java.util.Arrays.fill(depthBuffer, 0.0F);
		}
	}

	/**
	 * Darkens each pixel inside the clip by its depth, so that farther pixels fade toward black. A
	 * target without depth is left as it is.
	 */
	public static void applyPostEffects() {
		if (depthBuffer == null) {
			return;
		}
		for (int y = clipTop; y < clipBottom; ++y) {
			for (int x = clipLeft; x < clipRight; ++x) {
				int index = x + y * width;
				float depth = depthBuffer[index];
				if (depth > 0.0F) {
					// keep drops one step per 16 depth units and bottoms out at 64 once depth
					// reaches 3072. The pixel is then mixed with black at weight 256 - keep, so
					// depth 800 gives keep 206 and black weight 50.
					int keep = 256 - Math.min(192, (int) (depth / 16.0F));
					pixels[index] = blend(0, pixels[index], 256 - keep);
				}
			}
		}
	}

	/**
	 * Mixes color over under with weight alpha out of 256.
	 */
	static int blend(int color, int under, int alpha) {
		int rest = 256 - alpha;
		// Red and blue are scaled in one multiply and green in another, each masked to drop
		// cross-channel carries before the shift by 8. Alpha 128 of white over black gives
		// 0x7f7f7f.
		return ((color & 16711935) * alpha + (under & 16711935) * rest & -16711936) + ((color & 65280) * alpha + (under & 65280) * rest & 16711680) >> 8;
	}

	public static void drawHorizontalLine(int x, int y, int length, int color) {
		// Rows outside the clip return before any write.
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		// A start left of the clip moves to the edge and shortens by the same amount; x -5 with
		// length 20 and clipLeft 0 draws 15 pixels from 0. Zero or negative lengths draw nothing.
		if (x < clipLeft) {
			length -= clipLeft - x;
			x = clipLeft;
		}
		if (x + length > clipRight) {
			length = clipRight - x;
		}
		int index = x + y * width;
		for (int i = 0; i < length; ++i) {
			pixels[index + i] = color;
		}
	}

	public static void drawVerticalLine(int x, int y, int length, int color) {
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		if (y < clipTop) {
			length -= clipTop - y;
			y = clipTop;
		}
		if (y + length > clipBottom) {
			length = clipBottom - y;
		}
		// Steps down one row per pixel by adding width to the index.
		int index = x + y * width;
		for (int i = 0; i < length; ++i) {
			pixels[index + i * width] = color;
		}
	}

	static void drawHorizontalLineAlpha(int x, int y, int length, int color, int alpha) {
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		if (x < clipLeft) {
			length -= clipLeft - x;
			x = clipLeft;
		}
		if (x + length > clipRight) {
			length = clipRight - x;
		}
		// Same clipping as drawHorizontalLine, then each pixel is blended instead of replaced.
		int index = x + y * width;
		for (int i = 0; i < length; ++i) {
			pixels[index + i] = blend(color, pixels[index + i], alpha);
		}
	}

	static void drawVerticalLineAlpha(int x, int y, int length, int color, int alpha) {
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		if (y < clipTop) {
			length -= clipTop - y;
			y = clipTop;
		}
		if (y + length > clipBottom) {
			length = clipBottom - y;
		}
		int index = x + y * width;
		for (int i = 0; i < length; ++i) {
			pixels[index + i * width] = blend(color, pixels[index + i * width], alpha);
		}
	}

	public static void plotHorizontalLine(int x, int y, int length, int color) {
		drawHorizontalLine(x, y, length, color);
	}

	/**
	 * The three single-pixel forms take a length, as drawHorizontalLine does.
	 */
	public static void plotPixel(int x, int y, int length, int color) {
		drawHorizontalLine(x, y, length, color);
	}

	public static void plotPoint(int x, int y, int length, int color) {
		drawHorizontalLine(x, y, length, color);
	}

	public static void setPixel(int x, int y, int length, int color) {
		drawHorizontalLine(x, y, length, color);
	}

	public static void fillRect(int x, int y, int rectWidth, int rectHeight, int color) {
		if (x < clipLeft) {
			rectWidth -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop) {
			rectHeight -= clipTop - y;
			y = clipTop;
		}
		if (x + rectWidth > clipRight) {
			rectWidth = clipRight - x;
		}
		if (y + rectHeight > clipBottom) {
			rectHeight = clipBottom - y;
		}
		// A rectangle wholly outside the clip is left with a zero or negative size, so the loops
		// do not run.
		for (int row = 0; row < rectHeight; ++row) {
			int index = x + (y + row) * width;
			for (int i = 0; i < rectWidth; ++i) {
				pixels[index + i] = color;
			}
		}
	}

	public static void fillRectAlpha(int x, int y, int rectWidth, int rectHeight, int color, int alpha) {
		if (x < clipLeft) {
			rectWidth -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop) {
			rectHeight -= clipTop - y;
			y = clipTop;
		}
		if (x + rectWidth > clipRight) {
			rectWidth = clipRight - x;
		}
		if (y + rectHeight > clipBottom) {
			rectHeight = clipBottom - y;
		}
		for (int row = 0; row < rectHeight; ++row) {
			int index = x + (y + row) * width;
			for (int i = 0; i < rectWidth; ++i) {
				pixels[index + i] = blend(color, pixels[index + i], alpha);
			}
		}
	}

	public static void fillRectangle(int x, int y, int rectWidth, int rectHeight, int color) {
		fillRect(x, y, rectWidth, rectHeight, color);
	}

	public static void fillArea(int x, int y, int rectWidth, int rectHeight, int color) {
		fillRect(x, y, rectWidth, rectHeight, color);
	}

	public static void fillBox(int x, int y, int rectWidth, int rectHeight, int color) {
		fillRect(x, y, rectWidth, rectHeight, color);
	}

	public static void drawSpriteArea(int x, int y, int rectWidth, int rectHeight, int color) {
		fillRect(x, y, rectWidth, rectHeight, color);
	}

	public static void drawAlphaSpriteArea(int x, int y, int rectWidth, int rectHeight, int color, int alpha) {
		fillRectAlpha(x, y, rectWidth, rectHeight, color, alpha);
	}

	/**
	 * The alpha is the color's top byte.
	 */
	public static void drawAlphaRectangle(int x, int y, int rectWidth, int rectHeight, int color) {
		// 0x80ff0000 fills red at alpha 128.
		fillRectAlpha(x, y, rectWidth, rectHeight, color & 16777215, color >>> 24);
	}

	/**
	 * Clears the rectangle to black.
	 */
	public static void fillRectangleArea(int x, int y, int rectWidth, int rectHeight) {
		fillRect(x, y, rectWidth, rectHeight, 0);
	}

	/**
	 * Shades the rectangle from untouched at the top row to black at the bottom row.
	 */
	public static void fillGradientArea(int x, int y, int rectWidth, int rectHeight) {
		for (int row = 0; row < rectHeight; ++row) {
			// Weights run row * 256 / rectHeight; height 4 gives 0, 64, 128, 192. A height of 0
			// draws no rows and never divides.
			drawHorizontalLineAlpha(x, y + row, rectWidth, 0, row * 256 / rectHeight);
		}
	}

	public static void drawRectangle(int x, int y, int rectWidth, int rectHeight, int color) {
		drawHorizontalLine(x, y, rectWidth, color);
		drawHorizontalLine(x, y + rectHeight - 1, rectWidth, color);
		// The sides cover the corners again, which makes no difference with an opaque colour.
		drawVerticalLine(x, y, rectHeight, color);
		drawVerticalLine(x + rectWidth - 1, y, rectHeight, color);
	}

	public static void drawRect(int x, int y, int rectWidth, int rectHeight, int color) {
		drawRectangle(x, y, rectWidth, rectHeight, color);
	}

	public static void drawRectangleOutline(int x, int y, int rectWidth, int rectHeight, int color) {
		drawRectangle(x, y, rectWidth, rectHeight, color);
	}

	public static void drawRectangleAlpha(int x, int y, int rectWidth, int rectHeight, int color, int alpha) {
		drawHorizontalLineAlpha(x, y, rectWidth, color, alpha);
		drawHorizontalLineAlpha(x, y + rectHeight - 1, rectWidth, color, alpha);
		// The sides start one row down and stop one row early, so each corner is blended only
		// once. Below height 3 there is no gap between the two lines.
		if (rectHeight >= 3) {
			drawVerticalLineAlpha(x, y + 1, rectHeight - 2, color, alpha);
			drawVerticalLineAlpha(x + rectWidth - 1, y + 1, rectHeight - 2, color, alpha);
		}
	}

	/**
	 * Outline from corner (startX, startY) to corner (endX, endY), both included.
	 */
	public static void drawBoxArea(int startX, int startY, int endX, int endY, int color) {
		// Corners (2,3) and (5,3) give width 4 and height 1.
		drawRectangle(startX, startY, endX - startX + 1, endY - startY + 1, color);
	}

	/**
	 * Fills the rows of a mask: row i covers xWidths[i] pixels from x + xStarts[i] on line y + i.
	 */
	public static void drawBox(int x, int y, int color, int[] xStarts, int[] xWidths) {
		// xStarts sets the row count; xWidths must be at least as long.
		for (int row = 0; row < xStarts.length; ++row) {
			drawHorizontalLine(x + xStarts[row], y + row, xWidths[row], color);
		}
	}

	public static void drawLine(int startX, int startY, int endX, int endY, int color) {
		int dx = endX - startX;
		int dy = endY - startY;
		// Straight lines go to the span drawers. A reversed direction starts from the end point so
		// the length stays positive; x 10 to 7 draws 4 pixels from 7.
		if (dy == 0) {
			if (dx >= 0) {
				drawHorizontalLine(startX, startY, dx + 1, color);
			} else {
				drawHorizontalLine(endX, startY, 1 - dx, color);
			}
		} else if (dx == 0) {
			if (dy >= 0) {
				drawVerticalLine(startX, startY, dy + 1, color);
			} else {
				drawVerticalLine(startX, endY, 1 - dy, color);
			}
		} else {
			// Other lines step along the longer axis using integer division, checking each pixel
			// against the clip; (0,0) to (4,2) plots y 0, 0, 1, 1, 2.
			int steps = Math.max(Math.abs(dx), Math.abs(dy));
			for (int i = 0; i <= steps; ++i) {
				int px = startX + dx * i / steps;
				int py = startY + dy * i / steps;
				if (px >= clipLeft && px < clipRight && py >= clipTop && py < clipBottom) {
					pixels[px + py * width] = color;
				}
			}
		}
	}

	public static void plotLine(int startX, int startY, int endX, int endY, int color) {
		drawLine(startX, startY, endX, endY, color);
	}

	public static void drawSegment(int startX, int startY, int endX, int endY, int color) {
		drawLine(startX, startY, endX, endY, color);
	}

	public static void drawStroke(int startX, int startY, int endX, int endY, int color) {
		drawLine(startX, startY, endX, endY, color);
	}

	/**
	 * Filled disc of the given radius, blended with alpha out of 256; 256 or more is opaque.
	 */
	public static void fillCircleAlpha(int x, int y, int radius, int color, int alpha) {
		// Alpha 0 or less draws nothing, and a negative radius gives no rows.
		if (alpha <= 0) {
			return;
		}
		for (int row = -radius; row <= radius; ++row) {
			// half is the truncated half-width of the row; radius 5 at row 3 gives 4.
			int half = (int) Math.sqrt((double) (radius * radius - row * row));
			if (alpha >= 256) {
				drawHorizontalLine(x - half, y + row, half * 2 + 1, color);
			} else {
				drawHorizontalLineAlpha(x - half, y + row, half * 2 + 1, color, alpha);
			}
		}
	}

	public static void fillCircle(int x, int y, int radius, int color, int alpha) {
		fillCircleAlpha(x, y, radius, color, alpha);
	}

	public static void drawDot(int x, int y, int radius, int color, int alpha) {
		fillCircleAlpha(x, y, radius, color, alpha);
	}

	public static void drawDotAlt(int x, int y, int radius, int color, int alpha) {
		fillCircleAlpha(x, y, radius, color, alpha);
	}

	/**
	 * Circle outline of the given radius, blended with alpha out of 256.
	 */
	public static void drawCircle(int x, int y, int radius, int color, int alpha) {
		// At least 8 points, and 8 per unit of radius. Rounded points can repeat, and a pixel hit
		// twice is blended twice.
		int steps = Math.max(8, radius * 8);
		for (int i = 0; i < steps; ++i) {
			double angle = Math.PI * 2.0D * i / steps;
			int px = x + (int) Math.round(Math.cos(angle) * radius);
			int py = y + (int) Math.round(Math.sin(angle) * radius);
			if (px >= clipLeft && px < clipRight && py >= clipTop && py < clipBottom) {
				int index = px + py * width;
				pixels[index] = alpha >= 256 ? color : blend(color, pixels[index], alpha);
			}
		}
	}

	/**
	 * Fills the quad with black, as two triangles 1-2-3 and 1-3-4.
	 */
	public static void fillQuadrilateral(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		// Both triangles fill the shared diagonal 1-3.
		fillTriangle(x1, y1, x2, y2, x3, y3, 0);
		fillTriangle(x1, y1, x3, y3, x4, y4, 0);
	}

	static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		// Rows are limited to the clip here; drawHorizontalLine clips each span sideways.
		int top = Math.max(clipTop, Math.min(y1, Math.min(y2, y3)));
		int bottom = Math.min(clipBottom - 1, Math.max(y1, Math.max(y2, y3)));
		for (int y = top; y <= bottom; ++y) {
			int left = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			int[] xs = {x1, x2, x3, x1};
			int[] ys = {y1, y2, y3, y1};
			for (int e = 0; e < 3; ++e) {
				int ya = ys[e];
				int yb = ys[e + 1];
				// Each non-horizontal edge that spans row y gives its x there, and the outermost
				// two bound the span. A flat triangle with all three y equal has no such edge and
				// draws nothing.
				if (ya != yb && (y >= Math.min(ya, yb) && y <= Math.max(ya, yb))) {
					// Integer division truncates toward zero.
					int ex = xs[e] + (xs[e + 1] - xs[e]) * (y - ya) / (yb - ya);
					left = Math.min(left, ex);
					right = Math.max(right, ex);
				}
			}
			if (left <= right) {
				drawHorizontalLine(left, y, right - left + 1, color);
			}
		}
	}

	/**
	 * Copies width pixels from source, starting at offset, into line y from x on.
	 */
	public static void copyPixels(int x, int y, int count, int[] source, int offset) {
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		// Each pixel is checked against the clip on its own; source must hold offset + count
		// entries.
		for (int i = 0; i < count; ++i) {
			int px = x + i;
			if (px >= clipLeft && px < clipRight) {
				pixels[px + y * width] = source[offset + i];
			}
		}
	}

	/**
	 * Copies count pixels of source, and their depths when both sides hold depth, into the target
	 * at the same offset.
	 */
	static void rasterizeSpan(int[] source, int offset, int count, float[] depth) {
		// No clip is applied: the span is copied at the same offset as it stands.
		System.arraycopy(source, offset, pixels, offset, count);
		if (depth != null && depthBuffer != null) {
			System.arraycopy(depth, offset, depthBuffer, offset, count);
		}
	}
}
