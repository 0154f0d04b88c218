/*
 * setBrightness records the value and forwards it to the texture provider when one is set.
 */
package unnamed;

/**
 * What the software rasterizer draws textured faces with: the texture provider and the brightness.
 */
public final class Rasterizer {

	public static TextureProvider textureLoader;
	public static double brightness;

	public static void setTextureLoader(TextureProvider provider) {
		// The stored brightness is not pushed to the new provider; setBrightness must be called
		// again for the provider to get it.
		textureLoader = provider;
	}

	public static void setBrightness(double value) {
		brightness = value;
		if (textureLoader != null) {
			textureLoader.setBrightness(value);
		}
	}
}
