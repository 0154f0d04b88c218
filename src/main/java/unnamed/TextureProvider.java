/*
 * Decodes textures lazily and caches them. getTextures builds the whole array from group 0 of the
 * textures archive on its first call. refresh and onScale drop that array, so the next call
 * rebuilds it at the current brightness. update animates only the cached array, so nothing moves
 * before the first getTextures, and getColour averages a cached texture's pixels. The static
 * projection fields are plain shared state that applyScale writes.
 */
package unnamed;

/**
 * The textures the rasterizer draws with: the textures archive, the sprites they are made of, how many are kept decoded, the brightness and the texture size.
 */
public final class TextureProvider {

	/**
	 * archive holds the texture definitions and sprites the images they are built from; capacity
	 * and size are fixed at construction, while brightness can change.
	 */
	final Archive archive;
	final Archive sprites;
	final int capacity;
	double brightness;
	final int size;
	// the textures decoded at the current brightness, null until asked for or after a refresh
	TextureImage[] textures;

	/**
	 * The projection the textured faces are drawn with (ItemEntry.drawSprite sets it per face).
	 */
	static float perspectiveX;
	static float perspectiveY;
	static float orthoX;
	static float orthoY;
	static int frustumWidth;
	static int frustumHeight;
	static int baseX;

	public TextureProvider(Archive textures, Archive sprites, int capacity, double brightness, int size) {
		this.archive = textures;
		this.sprites = sprites;
		this.capacity = capacity;
		this.brightness = brightness;
		this.size = size;
	}

	/**
	 * Percent of the texture data that has arrived.
	 */
	public int loadPercent(byte guard) {
		return this.archive.percentLoaded((byte) 8);
	}

	public void setBrightness(double brightness) {
		// Changing brightness alone leaves textures already decoded as they are; onScale also
		// calls refresh so the next getTextures rebuilds them.
		this.brightness = brightness;
	}

	/**
	 * The textures by id: each definition of the textures archive (group 0, one file a texture)
	 * with its pixels made from its sprite at the current brightness. Decoded on first use.
	 */
	public TextureImage[] getTextures() {
		if (this.textures == null) {
			int count = this.archive.getGroupFileCount(0);
			// Math.max keeps a negative file count from throwing; the array is then empty and
			// every id reads as missing.
			TextureImage[] decoded = new TextureImage[Math.max(0, count)];
			for (int id = 0; id < decoded.length; ++id) {
				byte[] data = this.archive.getFile(0, id, 0);
				// A missing file leaves its slot null, and update and getColour both skip null
				// slots.
				if (data != null) {
					decoded[id] = new TextureImage(new PacketBuffer(data));
					// Pixels are built right after decoding, at the brightness and size current at
					// that moment.
					TextureImage.loadTextureInto(decoded[id], this.brightness, this.size, this.sprites);
				}
			}
			// The field is set only after every texture is built, so a partly built array is never
			// cached.
			this.textures = decoded;
		}
		return this.textures;
	}

	/**
	 * Drops the decoded textures, so they are decoded again at the current brightness.
	 */
	public void refresh(int guard) {
		this.textures = null;
	}

	public void onScale(double brightness) {
		this.setBrightness(brightness);
		// Brightness is set before the cache is dropped, so the rebuild uses the new value.
		this.refresh(0);
	}

	/**
	 * Moves the animated textures on by ticks (each scrolls by ticks times its speed).
	 */
	public static void update(TextureProvider provider, int ticks, int guard) {
		// Before the first getTextures, or right after a refresh, there is nothing to animate and
		// the call does nothing.
		if (provider == null || provider.textures == null) {
			return;
		}
		for (TextureImage texture : provider.textures) {
			// Textures with a speed of 0 stay still.
			if (texture != null && texture.getAnimationSpeed() > 0) {
				texture.animatePixels(ticks);
			}
		}
	}

	public static void applyScale(float perspectiveX, float perspectiveY, float orthoX, float orthoY, int frustumWidth, int frustumHeight, int baseX, short guard) {
		TextureProvider.perspectiveX = perspectiveX;
		TextureProvider.perspectiveY = perspectiveY;
		TextureProvider.orthoX = orthoX;
		TextureProvider.orthoY = orthoY;
		TextureProvider.frustumWidth = frustumWidth;
		TextureProvider.frustumHeight = frustumHeight;
		TextureProvider.baseX = baseX;
	}

	/**
	 * The average colour of the texture as a packed HSL palette index (hue / 4 * 1024, saturation
	 * / 32 * 128, lightness / 2, each out of 256), 0 for a texture that is not there.
	 */
	public int getColour(int id, int guard) {
		TextureImage[] all = this.getTextures();
		// An id outside the array, a missing texture, or one without pixels gives 0.
		if (id < 0 || id >= all.length || all[id] == null || all[id].getPixels() == null) {
			return 0;
		}
		// The sums are longs, so adding up many 8-bit channels cannot overflow.
		long red = 0L;
		long green = 0L;
		long blue = 0L;
		int count = 0;
		for (int rgb : all[id].getPixels()) {
			// Pixels of value 0 are left out of the average; a texture made only of them gives 0.
			if (rgb != 0) {
				red += rgb >> 16 & 255;
				green += rgb >> 8 & 255;
				blue += rgb & 255;
				++count;
			}
		}
		if (count == 0) {
			return 0;
		}
		// The HSB brightness serves as the lightness.
		float[] hsb = java.awt.Color.RGBtoHSB((int) (red / count), (int) (green / count), (int) (blue / count), null);
		int hue = (int) (hsb[0] * 255.0F);
		int saturation = (int) (hsb[1] * 255.0F);
		int lightness = (int) (hsb[2] * 255.0F);
		// Hue 0.5, saturation 1 and brightness 1 become 127, 255 and 255, giving 1024 * 31 + 128 *
		// 7 + 127 = 32767. The largest possible result is 65535.
		return 1024 * (hue / 4) + 128 * (saturation / 32) + lightness / 2;
	}
}
