/*
 * Each sprite draws into DrawHelper's pixel array within DrawHelper's clip rectangle. draw copies
 * the trimmed pixels, and drawScaled stretches the full frame by mapping each target pixel back to
 * a source index. shiftColors edits the palette array in place, so any sprite holding the same
 * array changes with it.
 */
package unnamed;

/**
 * An indexed sprite: one palette index per pixel (0 is transparent) over a shared palette. The
 * pixels cover width by height and stand at (startX, startY) inside a frame of fullWidth by
 * fullHeight.
 */
public class IndexedSprite {
	public int width;
	public int height;
	public int fullWidth;
	public int fullHeight;
	public int startX;
	public int startY;
	public int[] palette;
	public byte[] pixels;

	public IndexedSprite() {
	}

	/**
	 * Decodes the sprite group into HintArrow's frame data; HintArrow.takeRecords then builds the
	 * sprites. Returns false when the archive does not hold the file yet.
	 */
	public static boolean decode(Archive3 archive, int group, int file, int check) {
		byte[] data = archive.getFile(group, file, 0);
		if (data == null) {
			return false;
		}
		HintArrow.write(data, check);
		return true;
	}

	/**
	 * Spreads the pixels over the whole frame, so that width and height become the frame's size
	 * and the start offsets 0.
	 */
	public void normalize() {
		// A sprite that already has frame size returns early and keeps its current pixel array.
		if (this.width == this.fullWidth && this.height == this.fullHeight) {
			return;
		}
		byte[] spread = new byte[this.fullWidth * this.fullHeight];
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x) {
				// Example: startX 2, startY 1 and fullWidth 10 put source pixel (0,0) at index 2 +
				// 1*10 = 12; frame cells outside the trimmed box stay 0 and draw as transparent.
				spread[x + this.startX + (y + this.startY) * this.fullWidth] = this.pixels[x + y * this.width];
			}
		}
		this.pixels = spread;
		this.width = this.fullWidth;
		this.height = this.fullHeight;
		this.startX = 0;
		this.startY = 0;
	}

	/**
	 * Adds the shifts to each palette colour's channels, clamped to 0..255; entry 0 stays
	 * transparent.
	 */
	public static void shiftColors(IndexedSprite sprite, int red, int green, int blue) {
		for (int i = 0; i < sprite.palette.length; ++i) {
			int rgb = sprite.palette[i];
			// Any palette value of 0 is skipped, not only entry 0.
			if (rgb == 0) {
				continue;
			}
			// Example: a red channel of 250 shifted by +20 gives 270 and is clamped to 255;
			// shifted by -300 it is clamped to 0.
			int r = Math.max(0, Math.min(255, (rgb >> 16 & 255) + red));
			int g = Math.max(0, Math.min(255, (rgb >> 8 & 255) + green));
			int b = Math.max(0, Math.min(255, (rgb & 255) + blue));
			sprite.palette[i] = r << 16 | g << 8 | b;
		}
	}

	public static void draw(IndexedSprite sprite, int x, int y) {
		// Adding the trim offsets makes x and y the top-left corner of the frame.
		x += sprite.startX;
		y += sprite.startY;
		for (int row = 0; row < sprite.height; ++row) {
			int py = y + row;
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom) {
				continue;
			}
			for (int col = 0; col < sprite.width; ++col) {
				int px = x + col;
				int index = sprite.pixels[col + row * sprite.width] & 255;
				if (index != 0 && px >= DrawHelper.clipLeft && px < DrawHelper.clipRight) {
					DrawHelper.pixels[px + py * DrawHelper.width] = sprite.palette[index];
				}
			}
		}
	}

	/**
	 * Draws the full frame stretched to drawWidth by drawHeight.
	 */
	public void drawScaled(int x, int y, int drawWidth, int drawHeight) {
		// This return also keeps drawWidth and drawHeight from being used as zero divisors below.
		if (drawWidth <= 0 || drawHeight <= 0) {
			return;
		}
		for (int row = 0; row < drawHeight; ++row) {
			int py = y + row;
			// Example: fullHeight 20 drawn at height 40 maps target rows 0 and 1 both to frame row
			// 0, and subtracting startY turns that into a pixel row; rows that fall in the trimmed
			// margin are skipped.
			int sy = row * this.fullHeight / drawHeight - this.startY;
			if (py < DrawHelper.clipTop || py >= DrawHelper.clipBottom || sy < 0 || sy >= this.height) {
				continue;
			}
			for (int col = 0; col < drawWidth; ++col) {
				int px = x + col;
				int sx = col * this.fullWidth / drawWidth - this.startX;
				if (px < DrawHelper.clipLeft || px >= DrawHelper.clipRight || sx < 0 || sx >= this.width) {
					continue;
				}
				int index = this.pixels[sx + sy * this.width] & 255;
				if (index != 0) {
					DrawHelper.pixels[px + py * DrawHelper.width] = this.palette[index];
				}
			}
		}
	}
}
