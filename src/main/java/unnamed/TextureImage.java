/*
 * Holds one texture's pixels as 32-bit colours decoded from an indexed sprite, plus header values
 * the constructor reads from a PacketBuffer. A load method fetches the file from an Archive,
 * allocates a size*size array and hands the sprite to decodePixels, which applies gamma to the
 * palette and then copies, doubles or halves the image to the requested size. Once pixels exist,
 * rotatePixels, animatePixels or scrollPixels shift them by whole rows or within rows, as set by
 * animationDirection and animationSpeed. All three share one static scratch array across every
 * instance.
 */
package unnamed;

import net.runelite.api.Texture;

public class TextureImage extends LinkedNode2 implements Texture {

	static final int DIRECTION_RIGHT = 2;

	static final int DIRECTION_LEFT = 1;

	static final int DIRECTION_UP = 4;

	/**
	 * Swapped with an instance's pixels after each shift, so it holds the previous frame's array;
	 * it is reallocated only when missing or shorter than the current pixels.
	 */
	static int[] scratchPixels = null;

	public float vOffset;

	public float uOffset;

	int animationSpeed;

	int subFileId;

	boolean smoothed;

	/**
	 * Values 1 to 4 select a shift and anything else makes the shift methods do nothing; 1 and 2
	 * move whole rows, 3 and 4 move pixels within each row, and 1 and 3 shift the negative way.
	 */
	int animationDirection;

	static final int DIRECTION_DOWN = 3;

	int fileId;

	int[] pixels;

	boolean loaded = false;

	@Override
	public float getV() {
		return vOffset;
	}

	/**
	 * Dropping the array makes the shift methods return at once until a load method allocates a
	 * new one.
	 */
	void releasePixels() {
		pixels = null;
	}

	/**
	 * Expects this.pixels to hold at least pixelCount entries already; the load methods allocate
	 * it just before calling.
	 */
	boolean decodePixels(double gamma, int size, IndexedSprite spriteBuffer, int pixelCount) {
		spriteBuffer.normalize();
		int[] palette = spriteBuffer.palette;
		// Gamma is applied by rewriting the sprite's own palette entries in place.
		for (int p = 0; p < palette.length; ++p) {
			palette[p] = ColorUtil.adjustBrightness(palette[p], gamma);
		}
		byte[] indices = spriteBuffer.pixels;
		if (spriteBuffer.width == size) {
			int p = 0;
			for (; p < pixelCount; ++p) {
				// & 255 turns the signed byte into a palette index from 0 to 255.
				this.pixels[p] = palette[indices[p] & 255];
			}
		} else if (spriteBuffer.width == 64 && size == 128) {
			int p = 0;
			// A 64-wide source fills a 128 target with each source pixel covering a 2x2 block:
			// x=5, y=3 reads index 2 + (1<<6) = 66.
			for (int y = 0; y < size; ++y) {
				for (int x = 0; x < size; ++x) {
					this.pixels[p++] = palette[indices[(x >> 1) + (y >> 1 << 6)]
							& 255];
				}
			}
		} else {
			// Any pairing other than equal widths, 64 to 128, or 128 to 64 throws a
			// RuntimeException.
			if (spriteBuffer.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			int p = 0;
			// A 128-wide source fills a 64 target from every second pixel of every second row:
			// x=5, y=3 reads index 10 + (6<<7) = 778.
			for (int y = 0; y < size; ++y) {
				for (int x = 0; x < size; ++x) {
					this.pixels[p++] = palette[indices[(x << 1) + (y << 1 << 7)]
							& 255];
				}
			}
		}
		return true;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public int[] getPixels() {
		return pixels;
	}

	boolean loadPixels(double gamma, int size, Archive archive) {
		// A null from Archive.readBytes returns false before any allocation, so an earlier pixels
		// array is kept.
		if (Archive.readBytes(archive, this.fileId, 1781337857) == null) {
			return false;
		} else {
			int pixelCount = size * size;
			this.pixels = new int[pixelCount];
			IndexedSprite spriteBuffer;
			// The sprite is the first element returned by HintArrow.takeRecords, taken only when
			// QueueCancelTask.writeBytes returns true.
			if (!QueueCancelTask.writeBytes(archive, this.fileId, (byte) 64)) {
				spriteBuffer = null;
			} else {
				spriteBuffer = HintArrow.takeRecords((short) 66018038)[0];
			}
			return decodePixels(gamma, size, spriteBuffer, pixelCount);
		}
	}

	@Override
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	/**
	 * The array counts as 64 wide when it has 4096 entries and as 128 wide otherwise.
	 */
	void rotatePixels(int steps) {
		if (this.pixels == null) {
			return;
		} else if (this.animationDirection < 1
				|| this.animationDirection > 4) {
			return;
		} else {
			int offset;
			int k;
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowLength;
			if (this.pixels.length == 4096) {
				rowLength = 64;
			} else {
				rowLength = 128;
			}

			offset = this.pixels.length;
			int s;
			if (this.animationDirection == 1
					|| this.animationDirection == 2) {
				// The whole-row offset is rowLength times steps times speed: on a 64x64 texture
				// with steps 1 and speed 2, k is 128, so pixel s takes the colour two rows further
				// on.
				k = rowLength * steps * this.animationSpeed;
				// Masking with length - 1 wraps the index because 4096 and 16384 are powers of
				// two; + binds tighter than &, so the sum is masked. For direction 1 and s = 0,
				// -128 & 4095 gives 3968.
				int mask = offset - 1;
				if (this.animationDirection == 1) {
					k = -k;
				}
				for (s = 0; s < offset; ++s) {
					scratchPixels[s] = this.pixels[s + k & mask];
				}
			}
			if (this.animationDirection == 3
					|| this.animationDirection == 4) {
				k = steps * this.animationSpeed;
				// This mask keeps the column inside its own row: with rowLength 64 and k = 3,
				// column 62 reads column 65 & 63 = 1.
				int mask = rowLength - 1;
				if (this.animationDirection == 3) {
					k = -k;
				}
				for (s = 0; s < offset; s += rowLength) {
					for (int l = 0; l < rowLength; ++l) {
						scratchPixels[s + l] = this.pixels[s + (l + k & mask)];
					}
				}
			}
			// Swapping instead of copying makes the shifted data current and leaves the old array
			// as the next scratch buffer.
			int[] tmp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = tmp;
		}
	}

	/**
	 * Follows the same flow as loadPixels, with different constant arguments to the archive and
	 * record calls.
	 */
	boolean loadPixelsVariant(double gamma, int size, Archive archive) {
		if (Archive.readBytes(archive, this.fileId, 2115473421) == null) {
			return false;
		} else {
			int pixelCount = size * size;
			this.pixels = new int[pixelCount];
			IndexedSprite spriteBuffer;
			if (!QueueCancelTask.writeBytes(archive, this.fileId, (byte) 116)) {
				spriteBuffer = null;
			} else {
				spriteBuffer = HintArrow.takeRecords((short) 5362736)[0];
			}
			return decodePixels(gamma, size, spriteBuffer, pixelCount);
		}
	}

	/**
	 * Shifts the pixels exactly as rotatePixels does.
	 */
	void animatePixels(int steps) {
		if (this.pixels == null) {
			return;
		} else if (this.animationDirection < 1
				|| this.animationDirection > 4) {
			return;
		} else {
			int s;
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowLength;
			if (this.pixels.length == 4096) {
				rowLength = 64;
			} else {
				rowLength = 128;
			}

			int length = this.pixels.length;
			int k;
			if (this.animationDirection == 1
					|| this.animationDirection == 2) {
				k = rowLength * steps * this.animationSpeed;
				int mask = length - 1;
				if (this.animationDirection == 1) {
					k = -k;
				}
				for (s = 0; s < length; ++s) {
					scratchPixels[s] = this.pixels[s + k & mask];
				}
			}
			if (this.animationDirection == 3
					|| this.animationDirection == 4) {
				k = steps * this.animationSpeed;
				int mask = rowLength - 1;
				if (this.animationDirection == 3) {
					k = -k;
				}
				for (s = 0; s < length; s += rowLength) {
					for (int l = 0; l < rowLength; ++l) {
						scratchPixels[s + l] = this.pixels[s + (l + k & mask)];
					}
				}
			}
			int[] tmp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = tmp;
		}
	}

	@Override
	public void setV(float value) {
		vOffset = value;
	}

	void discardPixels() {
		pixels = null;
	}

	/**
	 * Static form of the load flow that fills and decodes the pixels of the texture passed in.
	 */
	public static boolean loadTextureInto(TextureImage texture, double gamma, int size, Archive archive) {
		if (Archive.readBytes(archive, texture.fileId, 2021020656) == null) {
			return false;
		} else {
			int pixelCount = size * size;
			texture.pixels = new int[pixelCount];
			IndexedSprite spriteBuffer;
			if (!QueueCancelTask.writeBytes(archive, texture.fileId, (byte) 83)) {
				spriteBuffer = null;
			} else {
				spriteBuffer = HintArrow.takeRecords((short) 102443742)[0];
			}
			return texture.decodePixels(gamma, size, spriteBuffer, pixelCount);
		}
	}

	@Override
	public void setU(float value) {
		uOffset = value;
	}

	void freePixels() {
		pixels = null;
	}

	@Override
	public int getAnimationDirection() {
		return animationDirection;
	}

	/**
	 * Static counterpart of decodePixels that writes into texture.pixels, with the same gamma,
	 * copy and resize rules.
	 */
	public static boolean decodeInto(TextureImage texture, double gamma, int size, IndexedSprite spriteBuffer, int pixelCount) {
		if (texture == null) {
			texture.rotatePixels(size);
		}
		spriteBuffer.normalize();
		int[] palette = spriteBuffer.palette;
		for (int p = 0; p < palette.length; ++p) {
			palette[p] = ColorUtil.adjustBrightness(palette[p], gamma);
		}
		byte[] indices = spriteBuffer.pixels;
		if (spriteBuffer.width == size) {
			int p = 0;
			for (; p < pixelCount; ++p) {
				texture.pixels[p] = palette[indices[p] & 255];
			}
		} else if (spriteBuffer.width == 64 && size == 128) {
			int p = 0;
			for (int y = 0; y < size; ++y) {
				for (int x = 0; x < size; ++x) {
					texture.pixels[p++] = palette[indices[(x >> 1)
							+ (y >> 1 << 6)] & 255];
				}
			}
		} else {
			if (spriteBuffer.width != 128 || size != 64) {
				throw new RuntimeException();
			}
			int p = 0;
			for (int y = 0; y < size; ++y) {
				for (int x = 0; x < size; ++x) {
					texture.pixels[p++] = palette[indices[(x << 1)
							+ (y << 1 << 7)] & 255];
				}
			}
		}
		return true;
	}

	/**
	 * Shifts the pixels exactly as rotatePixels does.
	 */
	void scrollPixels(int steps) {
		if (this.pixels == null) {
			return;
		} else if (this.animationDirection < 1
				|| this.animationDirection > 4) {
			return;
		} else {
			int s;
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowLength;
			if (this.pixels.length == 4096) {
				rowLength = 64;
			} else {
				rowLength = 128;
			}

			int length = this.pixels.length;
			int k;
			if (this.animationDirection == 1
					|| this.animationDirection == 2) {
				k = rowLength * steps * this.animationSpeed;
				int mask = length - 1;
				if (this.animationDirection == 1) {
					k = -k;
				}
				for (s = 0; s < length; ++s) {
					scratchPixels[s] = this.pixels[s + k & mask];
				}
			}
			if (this.animationDirection == 3
					|| this.animationDirection == 4) {
				k = steps * this.animationSpeed;
				int mask = rowLength - 1;
				if (this.animationDirection == 3) {
					k = -k;
				}
				for (s = 0; s < length; s += rowLength) {
					for (int l = 0; l < rowLength; ++l) {
						scratchPixels[s + l] = this.pixels[s + (l + k & mask)];
					}
				}
			}
			int[] tmp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = tmp;
		}
	}

	@Override
	public float getU() {
		return uOffset;
	}

	/**
	 * Header values are read in stream order: two unsigned shorts, then three unsigned bytes, and
	 * smoothed is set only by a byte of exactly 1.
	 */
	TextureImage(PacketBuffer reader) {
		this.fileId = reader.readUnsignedShort(-284563019);
		this.subFileId = reader.readUnsignedShort(-284563019);
		this.smoothed = reader.readUnsignedByte(1403484823) == 1;
		this.animationDirection = reader.readUnsignedByte(1930580513);
		this.animationSpeed = reader.readUnsignedByte(1335398937);
		this.pixels = null;
	}

}
