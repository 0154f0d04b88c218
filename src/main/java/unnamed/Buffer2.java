package unnamed;

/**
 * The hint arrow: its type (0 none, 1 npc, 2 tile, 3 player, 4 world entity), the index of the
 * actor it points at, or the tile and fine offset it stands on, and its height. The static part
 * decodes a sprite group (write) and hands the decoded frames out as indexed sprites
 * (takeRecords).
 */
public class Buffer2 {
	int type;
	int targetIndex;
	int tileX;
	int tileY;
	int offsetX;
	int offsetY;
	int height;
	public int position;
	public int rawValue;

	static int frameCount;
	static int frameWidth;
	static int frameHeight;
	static int[] frameOffsetsX;
	static int[] frameOffsetsY;
	static int[] frameWidths;
	static int[] frameHeights;
	static int[] framePalette;
	static byte[][] frameIndices;
	static byte[][] frameAlphas;

	public Buffer2() {
	}

	/**
	 * Removes the arrow.
	 */
	public void clear() {
		this.type = 0;
		this.position = 0;
	}

	public static boolean isReady(Buffer2 hint, byte check) {
		return hint.type != 0;
	}

	public int getType(int check) {
		return this.type;
	}

	public int getFlagState(int check) {
		return this.type;
	}

	public int readFlags(int check) {
		return this.type;
	}

	public int getTargetIndex(int check) {
		return this.targetIndex;
	}

	public int readIndex(int check) {
		return this.targetIndex;
	}

	public int getTileX(byte check) {
		return this.tileX;
	}

	public int readTileX(byte check) {
		return this.tileX;
	}

	public int getTileY(int check) {
		return this.tileY;
	}

	public int readTileY(int check) {
		return this.tileY;
	}

	public int getOffsetX(int check) {
		return this.offsetX;
	}

	public int readOffsetX(int check) {
		return this.offsetX;
	}

	public int getOffsetY(int check) {
		return this.offsetY;
	}

	public int readOffsetY(int check) {
		return this.offsetY;
	}

	public int getTargetId(int check) {
		return this.targetIndex;
	}

	public int getWorldX(byte check) {
		return this.tileX;
	}

	public int getWorldY(int check) {
		return this.tileY;
	}

	public static int getHeight(Buffer2 hint, int check) {
		return hint.height;
	}

	public static int getHeightOffset(Buffer2 hint, int check) {
		return hint.height;
	}

	public static int readScale(Buffer2 hint, int check) {
		return hint.height;
	}

	/**
	 * Decodes a sprite group. The last two bytes hold the frame count; before them sit the full
	 * size, the palette size, and each frame's offsets and size; the palette of 24-bit colours sits
	 * before that, and the frames' palette indices, row by row or column by column, open the data.
	 */
	public static void write(byte[] data, int check) {
		PacketBuffer buffer = new PacketBuffer(data);
		buffer.offset = (data.length - 2) * 1172184269;
		frameCount = buffer.readUnsignedShort(-284563019);
		frameOffsetsX = new int[frameCount];
		frameOffsetsY = new int[frameCount];
		frameWidths = new int[frameCount];
		frameHeights = new int[frameCount];
		frameIndices = new byte[frameCount][];
		frameAlphas = new byte[frameCount][];
		buffer.offset = (data.length - 7 - frameCount * 8) * 1172184269;
		frameWidth = buffer.readUnsignedShort(-284563019);
		frameHeight = buffer.readUnsignedShort(-284563019);
		int paletteSize = (buffer.readUnsignedByte(1403484823) & 255) + 1;
		for (int i = 0; i < frameCount; ++i) {
			frameOffsetsX[i] = buffer.readUnsignedShort(-284563019);
		}
		for (int i = 0; i < frameCount; ++i) {
			frameOffsetsY[i] = buffer.readUnsignedShort(-284563019);
		}
		for (int i = 0; i < frameCount; ++i) {
			frameWidths[i] = buffer.readUnsignedShort(-284563019);
		}
		for (int i = 0; i < frameCount; ++i) {
			frameHeights[i] = buffer.readUnsignedShort(-284563019);
		}
		buffer.offset = (data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3) * 1172184269;
		framePalette = new int[paletteSize];
		for (int i = 1; i < paletteSize; ++i) {
			int rgb = buffer.readUnsignedByte(1403484823) << 16;
			rgb |= buffer.readUnsignedByte(1403484823) << 8;
			rgb |= buffer.readUnsignedByte(1403484823);
			// 0 marks a transparent pixel, so a black palette entry becomes 1.
			framePalette[i] = rgb == 0 ? 1 : rgb;
		}
		buffer.offset = 0;
		for (int i = 0; i < frameCount; ++i) {
			int width = frameWidths[i];
			int height = frameHeights[i];
			int size = width * height;
			byte[] indices = new byte[size];
			byte[] alphas = new byte[size];
			frameIndices[i] = indices;
			frameAlphas[i] = alphas;
			int flags = buffer.readUnsignedByte(1403484823);
			if ((flags & 1) == 0) {
				for (int p = 0; p < size; ++p) {
					indices[p] = (byte) buffer.readUnsignedByte(1403484823);
				}
			} else {
				for (int x = 0; x < width; ++x) {
					for (int y = 0; y < height; ++y) {
						indices[x + y * width] = (byte) buffer.readUnsignedByte(1403484823);
					}
				}
			}
			if ((flags & 2) != 0) {
				if ((flags & 1) == 0) {
					for (int p = 0; p < size; ++p) {
						alphas[p] = (byte) buffer.readUnsignedByte(1403484823);
					}
				} else {
					for (int x = 0; x < width; ++x) {
						for (int y = 0; y < height; ++y) {
							alphas[x + y * width] = (byte) buffer.readUnsignedByte(1403484823);
						}
					}
				}
			} else {
				for (int p = 0; p < size; ++p) {
					if (indices[p] != 0) {
						alphas[p] = -1;
					}
				}
			}
		}
	}

	/**
	 * Builds one indexed sprite per decoded frame, sharing the palette, and drops the decoded data.
	 */
	public static ModelData2[] takeRecords(short check) {
		ModelData2[] sprites = new ModelData2[frameCount];
		for (int i = 0; i < frameCount; ++i) {
			ModelData2 sprite = new ModelData2();
			sprite.fullWidth = frameWidth;
			sprite.fullHeight = frameHeight;
			sprite.startX = frameOffsetsX[i];
			sprite.startY = frameOffsetsY[i];
			sprite.width = frameWidths[i];
			sprite.height = frameHeights[i];
			sprite.palette = framePalette;
			sprite.pixels = frameIndices[i];
			sprites[i] = sprite;
		}
		clearFrames();
		return sprites;
	}

	/**
	 * Builds one RGB sprite per decoded frame, and drops the decoded data.
	 */
	public static Sprite[] takeSprites() {
		Sprite[] sprites = new Sprite[frameCount];
		for (int i = 0; i < frameCount; ++i) {
			int size = frameWidths[i] * frameHeights[i];
			int[] pixels = new int[size];
			for (int p = 0; p < size; ++p) {
				pixels[p] = framePalette[frameIndices[i][p] & 255];
			}
			Sprite sprite = new Sprite(pixels, frameWidths[i], frameHeights[i]);
			sprite.fullWidth = frameWidth;
			sprite.fullHeight = frameHeight;
			sprite.startX = frameOffsetsX[i];
			sprite.startY = frameOffsetsY[i];
			sprites[i] = sprite;
		}
		clearFrames();
		return sprites;
	}

	static void clearFrames() {
		frameOffsetsX = null;
		frameOffsetsY = null;
		frameWidths = null;
		frameHeights = null;
		framePalette = null;
		frameIndices = null;
		frameAlphas = null;
	}
}
