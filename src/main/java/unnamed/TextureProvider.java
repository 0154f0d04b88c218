package unnamed;

/**
 * The textures the rasterizer draws with: the textures archive, the sprites they are made of, how many are kept decoded, the brightness and the texture size.
 */
public final class TextureProvider {

	final Archive textures;
	final Archive sprites;
	final int capacity;
	double brightness;
	final int size;
	// the textures decoded at the current brightness, null until asked for or after a refresh
	TextureImage[] textures;

	public TextureProvider(Archive textures, Archive sprites, int capacity, double brightness, int size) {
		this.textures = textures;
		this.sprites = sprites;
		this.capacity = capacity;
		this.brightness = brightness;
		this.size = size;
	}

	/**
	 * Percent of the texture data that has arrived.
	 */
	public int loadPercent(byte guard) {
		return this.textures.percentLoaded((byte) 8);
	}

	public void setBrightness(double brightness) {
		this.brightness = brightness;
	}

	public TextureImage[] getTextures() {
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
		this.refresh(0);
	}
}
