/*
 * setBrightness is the only builder. It walks 512 hue and saturation pairs against 128 lightness
 * steps and converts each entry to RGB with the standard HSL formula. It then raises each channel
 * to the brightness as an exponent and writes hslPalette in index order. The fill methods look up
 * color & 65535 in that table and pass the RGB on to SoftwareRasterizer.
 */
package unnamed;

/**
 * The colour palette: hslPalette maps each packed HSL value (hue in bits 10-15, saturation in bits
 * 7-9, lightness in bits 0-6) to RGB, with the brightness curve applied. Triangle fills go to the
 * 3D rasterizer.
 */
public class ColorUtil {
	public static final int[] hslPalette = new int[65536];
	/**
	 * -1 means the palette has not been built yet. ClientState.refresh treats any value that is
	 * not above 0 as unset.
	 */
	static double brightness = -1.0D;

	ColorUtil() {
	}

	/**
	 * Builds the palette at the default brightness, 0.8.
	 */
	public static void initialize() {
		setBrightness(0.8D);
	}

	public static double getBrightness() {
		return brightness;
	}

	/**
	 * Rebuilds the palette in place, so holders of hslPalette see the new colours.
	 */
	public static void setBrightness(double value) {
		brightness = value;
		// index runs as hueIndex * 128 + light. This matches the packed layout: hueIndex supplies
		// bits 7-15 and light supplies bits 0-6.
		int index = 0;
		for (int hueIndex = 0; hueIndex < 512; ++hueIndex) {
			// The half-step offsets, 1/128 for hue and 1/16 for saturation, sample the middle of
			// each band. For example, hueIndex 9 gives hue 1/64 + 1/128 and saturation 1/8 + 1/16.
			double hue = (double) (hueIndex >> 3) / 64.0D + 0.0078125D;
			double saturation = (double) (hueIndex & 7) / 8.0D + 0.0625D;
			for (int light = 0; light < 128; ++light) {
				double lightness = (double) light / 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				// Always true here, because the offset keeps saturation at 0.0625 or above.
				if (saturation != 0.0D) {
					double q = lightness < 0.5D ? lightness * (1.0D + saturation) : lightness + saturation - lightness * saturation;
					double p = 2.0D * lightness - q;
					red = hueToChannel(p, q, hue + 0.3333333333333333D);
					green = hueToChannel(p, q, hue);
					blue = hueToChannel(p, q, hue - 0.3333333333333333D);
				}
				// Each channel is scaled by 256, truncated, and shifted into its own byte.
				int rgb = (int) (red * 256.0D) << 16 | (int) (green * 256.0D) << 8 | (int) (blue * 256.0D);
				rgb = adjustBrightness(rgb, value);
				// 0 stands for transparent, so black becomes 1.
				hslPalette[index++] = rgb == 0 ? 1 : rgb;
			}
		}
	}

	static double hueToChannel(double p, double q, double hue) {
		// hue - 1/3 can go below 0 and hue + 1/3 can go above 1, so the hue is wrapped back into 0
		// to 1 before the branches.
		if (hue < 0.0D) {
			hue += 1.0D;
		}
		if (hue > 1.0D) {
			hue -= 1.0D;
		}
		// The branches give the rising sixth, the flat top up to one half, the falling part up to
		// two thirds, and the floor p.
		if (6.0D * hue < 1.0D) {
			return p + (q - p) * 6.0D * hue;
		}
		if (2.0D * hue < 1.0D) {
			return q;
		}
		if (3.0D * hue < 2.0D) {
			return p + (q - p) * (0.6666666666666666D - hue) * 6.0D;
		}
		return p;
	}

	/**
	 * Raises each channel, as a fraction of 256, to the power of gamma.
	 */
	public static int adjustBrightness(int rgb, double gamma) {
		// Exponents below 1 brighten. With gamma 0.8, a channel of 128 (0.5) becomes 0.5^0.8 ≈
		// 0.574, which is 147.
		double red = Math.pow((double) (rgb >> 16 & 255) / 256.0D, gamma);
		double green = Math.pow((double) (rgb >> 8 & 255) / 256.0D, gamma);
		double blue = Math.pow((double) (rgb & 255) / 256.0D, gamma);
		return (int) (red * 256.0D) << 16 | (int) (green * 256.0D) << 8 | (int) (blue * 256.0D);
	}

	public static void fillTriangleFlat(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color) {
		// Masking with 65535 keeps any int within the 65536-entry palette.
		SoftwareRasterizer.fillTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, hslPalette[color & 65535]);
	}

	/**
	 * The three HSL colours are averaged per channel.
	 */
	public static void fillTriangleShaded(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3) {
		SoftwareRasterizer.fillTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, SoftwareRasterizer.average(hslPalette[color1 & 65535], hslPalette[color2 & 65535], hslPalette[color3 & 65535]));
	}

	public static void fillTriangleTextured(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int color1, int color2, int color3, int texX1, int texY1, int texZ1, int texX2, int texY2, int texZ2, int texX3, int texY3, int texZ3, int textureId) {
		fillTriangleShaded(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3);
	}
}
