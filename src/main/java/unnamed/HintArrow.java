/*
 * Two unrelated parts share the class: per-arrow fields that say what the arrow points at, and
 * static decoding state. write fills the static frame arrays from one sprite group, then
 * takeRecords or takeSprites turns them into sprites and nulls the arrays. Each write therefore
 * feeds exactly one take, and two decodes must not overlap.
 */
package unnamed;

/**
 * The hint arrow: its type (0 none, 1 npc, 2 tile, 3 player, 4 world entity), the index of the
 * actor it points at, or the tile and fine offset it stands on, and its height. The static part
 * decodes a sprite group (write) and hands the decoded frames out as indexed sprites
 * (takeRecords).
 */
public class HintArrow {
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

	public HintArrow() {
	}

	/**
	 * Removes the arrow.
	 */
	public void clear() {
		// Only type and position are reset; the target, tile, offsets and height keep their old
		// values until they are overwritten.
		this.type = 0;
		this.position = 0;
	}

	public static boolean isReady(HintArrow hint, byte check) {
		// Any type other than 0 counts as showing an arrow; check is ignored.
		return hint.type != 0;
	}

	public int getType(int check) {
		return this.type;
	}

	public int getTargetIndex(int check) {
		return this.targetIndex;
	}

	public int getTileX(byte check) {
		return this.tileX;
	}

	public int getTileY(int check) {
		return this.tileY;
	}

	public int getOffsetX(int check) {
		return this.offsetX;
	}

	public int getOffsetY(int check) {
		return this.offsetY;
	}

	public static int getHeight(HintArrow hint, int check) {
		return hint.height;
	}

	/**
	 * Decodes a sprite group, in the plain layout this client defines (the tree shows none): the
	 * frame count, full width and full height (shorts); the palette size (byte) and that many
	 * 24-bit colours, which take palette indices 1 and up (0 is a transparent pixel); then per frame
	 * its x and y offsets, width and height (shorts) and its palette indices, row by row.
	 */
	public static void write(byte[] data, int check) {
		PacketBuffer buffer = new PacketBuffer(data);
		frameCount = buffer.readUnsignedShort(-284563019);
		frameWidth = buffer.readUnsignedShort(-284563019);
		frameHeight = buffer.readUnsignedShort(-284563019);
		// One extra slot because palette indices start at 1: a count of 2 gives an array of 3.
		framePalette = new int[buffer.readUnsignedByte(1403484823) + 1];
		for (int i = 1; i < framePalette.length; ++i) {
			int rgb = buffer.readUnsignedByte(1403484823) << 16;
			rgb |= buffer.readUnsignedByte(1403484823) << 8;
			rgb |= buffer.readUnsignedByte(1403484823);
			// 0 marks a transparent pixel, so a black palette entry becomes 1.
			framePalette[i] = rgb == 0 ? 1 : rgb;
		}
		frameOffsetsX = new int[frameCount];
		frameOffsetsY = new int[frameCount];
		frameWidths = new int[frameCount];
		frameHeights = new int[frameCount];
		frameIndices = new byte[frameCount][];
		for (int i = 0; i < frameCount; ++i) {
			frameOffsetsX[i] = buffer.readUnsignedShort(-284563019);
			frameOffsetsY[i] = buffer.readUnsignedShort(-284563019);
			frameWidths[i] = buffer.readUnsignedShort(-284563019);
			frameHeights[i] = buffer.readUnsignedShort(-284563019);
			// Each frame holds width times height indices, so a 4 by 3 frame reads 12 bytes.
			frameIndices[i] = new byte[frameWidths[i] * frameHeights[i]];
			for (int p = 0; p < frameIndices[i].length; ++p) {
				// Values 128 to 255 turn negative in the byte cast, so readers must mask them with
				// & 255.
				frameIndices[i][p] = (byte) buffer.readUnsignedByte(1403484823);
			}
		}
	}

	/**
	 * Builds one indexed sprite per decoded frame, sharing the palette, and drops the decoded data.
	 */
	public static IndexedSprite[] takeRecords(short check) {
		IndexedSprite[] sprites = new IndexedSprite[frameCount];
		for (int i = 0; i < frameCount; ++i) {
			IndexedSprite sprite = new IndexedSprite();
			sprite.fullWidth = frameWidth;
			sprite.fullHeight = frameHeight;
			sprite.startX = frameOffsetsX[i];
			sprite.startY = frameOffsetsY[i];
			sprite.width = frameWidths[i];
			sprite.height = frameHeights[i];
			// Every sprite gets the same palette array, not a copy.
			sprite.palette = framePalette;
			sprite.pixels = frameIndices[i];
			sprites[i] = sprite;
		}
		// frameCount is kept while the arrays are nulled, so a second take without a new write
		// meets null arrays.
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
				// The mask undoes the signed byte. Index 0 reads palette slot 0, which stays 0 for
				// transparency, while decoded black reads 1.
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
	}
}
