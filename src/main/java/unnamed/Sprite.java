/*
 * Every draw adds the trim (startX, startY) and tests each target pixel against DrawHelper's clip
 * rectangle, then writes into DrawHelper.pixels with DrawHelper.width as the row stride.
 * setRasterTarget makes the sprite's own pixels that target. The plain draws go through
 * drawBlended, the stretched ones through drawStretched, and the rotated ones through drawRotated
 * with an optional row mask. normalize and mirrored rearrange the pixels in memory while keeping
 * the frame and trim consistent.
 */
package unnamed;

/**
 * An RGB image drawn into the DrawHelper target. pixels holds width by height entries; the image
 * stands at (startX, startY) inside a full frame of fullWidth by fullHeight. A pixel of 0 is
 * transparent in every draw except drawOpaque and drawSprite.
 */
public class Sprite extends ListNode {
	public int[] pixels;
	public int width;
	public int height;
	public int startX;
	public int startY;
	public int fullWidth;
	public int fullHeight;

	public Sprite(int[] pixels, int width, int height) {
		// The array is kept, not copied, so later changes to it show in the sprite. The trim
		// starts at zero, and the frame equals the image.
		this.pixels = pixels;
		this.width = width;
		this.height = height;
		this.fullWidth = width;
		this.fullHeight = height;
	}

	public Sprite(int width, int height) {
		this(new int[width * height], width, height);
	}

	/**
	 * An empty sprite whose size and pixels are set by the caller.
	 */
	public Sprite() {
	}

	/**
	 * Whether axis names one of the sprite's two axes (0 width, 1 height).
	 */
	public boolean validateAxis(int axis) {
		// Returns true or throws; it never returns false.
		if (axis != 0 && axis != 1) {
			throw new IllegalArgumentException("axis " + axis);
		}
		return true;
	}

	/**
	 * Makes this sprite the drawing target, so later draws land in its pixels.
	 */
	public void setRasterTarget() {
		// The target's row stride becomes this sprite's width, so later draws index its pixels row
		// by row.
		DrawHelper.setTarget(this.pixels, this.width, this.height, null);
	}

	/**
	 * draw, drawAt and drawTransparent behave identically: full strength, with 0 pixels skipped.
	 */
	public void draw(int x, int y) {
		this.drawBlended(x, y, 256, false);
	}

	public void drawAt(int x, int y) {
		this.drawBlended(x, y, 256, false);
	}

	public void drawTransparent(int x, int y) {
		this.drawBlended(x, y, 256, false);
	}

	/**
	 * Draws every pixel, 0 included.
	 */
	public void drawOpaque(int x, int y) {
		this.drawBlended(x, y, 256, true);
	}

	/**
	 * Blends each non-zero pixel with alpha out of 256.
	 */
	public void drawAlpha(int x, int y, int alpha) {
		this.drawBlended(x, y, alpha, false);
	}

	/**
	 * Blends each pixel by its own top byte.
	 */
	public void drawAlpha(int x, int y) {
		x += this.startX;
		y += this.startY;
		for (int row = 0; row < this.height; ++row) {
			int py = y + row;
			// Rows outside the clip are skipped whole, before any column work.
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom) {
				continue;
			}
			for (int col = 0; col < this.width; ++col) {
				int px = x + col;
				int color = this.pixels[col + row * this.width];
				// A zero top byte skips the pixel. Otherwise alpha + 1 turns the byte's range of 0
				// to 255 into 1 to 256, the same out-of-256 weight the other drawAlpha passes.
				int alpha = color >>> 24;
				if (px >= DrawHelper.clipLeft && px < DrawHelper.clipRight && alpha != 0) {
					int index = px + py * DrawHelper.width;
					// Only the low 24 bits reach blend, so the alpha byte never lands in the
					// target.
					DrawHelper.pixels[index] = DrawHelper.blend(color & 16777215, DrawHelper.pixels[index], alpha + 1);
				}
			}
		}
	}

	void drawBlended(int x, int y, int alpha, boolean opaque) {
		// x and y are the frame's top-left corner; the trim moves the image to where it sits
		// inside that frame.
		x += this.startX;
		y += this.startY;
		for (int row = 0; row < this.height; ++row) {
			int py = y + row;
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom) {
				continue;
			}
			for (int col = 0; col < this.width; ++col) {
				int px = x + col;
				if (px < DrawHelper.clipLeft || px >= DrawHelper.clipRight) {
					continue;
				}
				int color = this.pixels[col + row * this.width];
				// opaque lets a 0 pixel overwrite the target.
				if (color != 0 || opaque) {
					int index = px + py * DrawHelper.width;
					// At 256 or more the pixel is copied without blending, so full-strength draws
					// never call blend.
					DrawHelper.pixels[index] = alpha >= 256 ? color : DrawHelper.blend(color, DrawHelper.pixels[index], alpha);
				}
			}
		}
	}

	/**
	 * Draws the full frame of the sprite stretched to drawWidth by drawHeight.
	 */
	public static void drawScaled(Sprite sprite, int x, int y, int drawWidth, int drawHeight) {
		sprite.drawStretched(x, y, drawWidth, drawHeight, false);
	}

	/**
	 * Like drawScaled, but every pixel is drawn, 0 included.
	 */
	public static void drawSprite(Sprite sprite, int x, int y, int drawWidth, int drawHeight) {
		sprite.drawStretched(x, y, drawWidth, drawHeight, true);
	}

	void drawStretched(int x, int y, int drawWidth, int drawHeight, boolean opaque) {
		// drawWidth and drawHeight are divisors below, so zero or negative sizes draw nothing.
		if (drawWidth <= 0 || drawHeight <= 0) {
			return;
		}
		for (int row = 0; row < drawHeight; ++row) {
			int py = y + row;
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom) {
				continue;
			}
			// Nearest neighbour: target row r reads frame row r * fullHeight / drawHeight, minus
			// the trim. For example, with fullHeight 32 drawn over 64 rows, row 10 reads frame row
			// 5, which is image row 3 when startY is 2.
			int sy = row * this.fullHeight / drawHeight - this.startY;
			// Frame rows outside the trimmed image are empty, so nothing is drawn for them.
			if (sy < 0 || sy >= this.height) {
				continue;
			}
			for (int col = 0; col < drawWidth; ++col) {
				int px = x + col;
				int sx = col * this.fullWidth / drawWidth - this.startX;
				if (px < DrawHelper.clipLeft || px >= DrawHelper.clipRight || sx < 0 || sx >= this.width) {
					continue;
				}
				int color = this.pixels[sx + sy * this.width];
				if (color != 0 || opaque) {
					// Stretched pixels are copied, never blended.
					DrawHelper.pixels[px + py * DrawHelper.width] = color;
				}
			}
		}
	}

	/**
	 * Draws the sprite at (x, y) relative to a mask placed at (maskX, maskY). Only pixels that fall
	 * inside the mask's rows reach the target: row r covers rowWidths[r] columns from
	 * rowStarts[r].
	 */
	public static void drawMasked(Sprite sprite, int x, int y, int maskX, int maskY, int maskWidth, int maskHeight, int[] rowStarts, int[] rowWidths) {
		x += sprite.startX;
		y += sprite.startY;
		for (int row = 0; row < sprite.height; ++row) {
			int my = y + row;
			// y + row is in mask space, so x and y are offsets from the mask origin, and (maskX,
			// maskY) is added only when writing to the target.
			if (my < 0 || my >= maskHeight || my >= rowStarts.length) {
				continue;
			}
			for (int col = 0; col < sprite.width; ++col) {
				int mx = x + col;
				// For example, a row start of 4 and width of 10 admits columns 4 to 13, further
				// capped by maskWidth.
				if (mx < rowStarts[my] || mx >= rowStarts[my] + rowWidths[my] || mx >= maskWidth) {
					continue;
				}
				int color = sprite.pixels[col + row * sprite.width];
				int px = maskX + mx;
				int py = maskY + my;
				// Target clipping is checked last, after the mask, in target coordinates.
				if (color != 0 && px >= DrawHelper.clipLeft && px < DrawHelper.clipRight && py >= DrawHelper.clipTop && py < DrawHelper.clipBottom) {
					DrawHelper.pixels[px + py * DrawHelper.width] = color;
				}
			}
		}
	}

	/**
	 * Fills the drawWidth by drawHeight box at (x, y) with the sprite turned by angle radians and
	 * scaled by zoom / 256, so that the box centre shows the frame point (anchorX, anchorY).
	 */
	public void drawRotated(int x, int y, int drawWidth, int drawHeight, int anchorX, int anchorY, double angle, int zoom) {
		// A null mask here means drawRotated applies no mask at all.
		this.drawRotated(x, y, drawWidth, drawHeight, anchorX, anchorY, angle, zoom, 0, 0, null, null);
	}

	/**
	 * Same as drawRotated with an angle of 0 to 2047 for a full turn, and only inside the mask at
	 * (maskX, maskY) given by its row starts and widths.
	 */
	public void draw(int x, int y, int drawWidth, int drawHeight, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] rowStarts, int[] rowWidths) {
		// 2048 units make a full turn, so 512 is a quarter turn, or pi/2 radians.
		this.drawRotated(x, y, drawWidth, drawHeight, anchorX, anchorY, (double) angle * Math.PI / 1024.0D, zoom, maskX, maskY, rowStarts, rowWidths);
	}

	void drawRotated(int x, int y, int drawWidth, int drawHeight, int anchorX, int anchorY, double angle, int zoom, int maskX, int maskY, int[] rowStarts, int[] rowWidths) {
		// A zoom of 0 would make the scale below infinite, so nothing is drawn.
		if (zoom == 0) {
			return;
		}
		// This is an inverse mapping, so sin and cos are divided by the zoom scale. At zoom 256,
		// one target pixel steps one source pixel; at zoom 512, it steps half a pixel, so the
		// image appears twice as large.
		double sin = Math.sin(angle) * 256.0D / zoom;
		double cos = Math.cos(angle) * 256.0D / zoom;
		for (int row = 0; row < drawHeight; ++row) {
			int py = y + row;
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom) {
				continue;
			}
			int maskRow = py - maskY;
			// With a mask, rows outside it are skipped. Unlike drawMasked, the mask is indexed by
			// target coordinates minus (maskX, maskY).
			if (rowStarts != null && (maskRow < 0 || maskRow >= rowStarts.length)) {
				continue;
			}
			// Offsets are measured from the box centre, drawHeight / 2 in integer division, so the
			// centre pixel maps onto the anchor.
			double ry = row - drawHeight / 2;
			for (int col = 0; col < drawWidth; ++col) {
				int px = x + col;
				if (px < DrawHelper.clipLeft || px >= DrawHelper.clipRight) {
					continue;
				}
				if (rowStarts != null) {
					int maskCol = px - maskX;
					if (maskCol < rowStarts[maskRow] || maskCol >= rowStarts[maskRow] + rowWidths[maskRow]) {
						continue;
					}
				}
				double rx = col - drawWidth / 2;
				// Each target pixel is rotated back into the frame around the anchor, and then the
				// trim is removed. floor rounds negative offsets down, where an int cast would
				// round them toward zero.
				int sx = (int) Math.floor(anchorX + rx * cos + ry * sin) - this.startX;
				int sy = (int) Math.floor(anchorY + ry * cos - rx * sin) - this.startY;
				// Points outside the trimmed image, and 0 pixels, leave the target unchanged.
				if (sx >= 0 && sy >= 0 && sx < this.width && sy < this.height) {
					int color = this.pixels[sx + sy * this.width];
					if (color != 0) {
						DrawHelper.pixels[px + py * DrawHelper.width] = color;
					}
				}
			}
		}
	}
	/**
	 * Spreads the pixels over the whole frame, so that width and height become the frame's size
	 * and the start offsets 0.
	 */
	public void normalize() {
		// When the image already fills its frame, nothing moves.
		if (this.width == this.fullWidth && this.height == this.fullHeight) {
			return;
		}
		// Each image row lands at (startX, startY + y) in the frame-sized array, and the rest
		// stays 0, which draws as transparent. For example, with a 10-wide frame and trim (2, 5),
		// image row 0 starts at index 52.
		int[] spread = new int[this.fullWidth * this.fullHeight];
		for (int y = 0; y < this.height; ++y) {
			System.arraycopy(this.pixels, y * this.width, spread, this.startX + (y + this.startY) * this.fullWidth, this.width);
		}
		this.pixels = spread;
		this.width = this.fullWidth;
		this.height = this.fullHeight;
		this.startX = 0;
		this.startY = 0;
	}

	/**
	 * A copy flipped left to right.
	 */
	public Sprite mirrored() {
		int[] flipped = new int[this.width * this.height];
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x) {
				// Column x goes to width - 1 - x, so in a 5-wide image column 0 swaps with column
				// 4.
				flipped[this.width - 1 - x + y * this.width] = this.pixels[x + y * this.width];
			}
		}
		Sprite sprite = new Sprite(flipped, this.width, this.height);
		sprite.fullWidth = this.fullWidth;
		sprite.fullHeight = this.fullHeight;
		// The trim flips too, so the gap to the right of the image becomes the left gap. For
		// example, frame 20, width 12 and startX 3 give startX 5.
		sprite.startX = this.fullWidth - this.width - this.startX;
		sprite.startY = this.startY;
		return sprite;
	}
}
