/*
 * Holds one HSL colour built from a TintDefinition, storing hue, saturation, lightness and range
 * each multiplied by a fixed constant. It also supplies a static mode check and a per-channel RGB
 * blend.
 */
package unnamed;

public class HslColor {
	
	final int hue;
	static Archive lookup;
	final int lightness;
	final int range;
	final int saturation;
	final TintDefinition definition;
	static final int TINT_STEP = 16;
	static final int MAX_STEP = 16;
	
	HslColor(final TintDefinition definition, final int hue, final int saturation, final int lightness, final int range) {
		this.definition = definition;
		this.hue = 1968094947 * hue;
		this.saturation = saturation * 469747273;
		this.lightness = lightness * -1051743317;
		this.range = -1068227849 * range;
	}

	  /**
	   * Mode 1 is accepted without looking at check. Any other mode first requires check to equal
	   * the expected constant, and is then accepted only if it is 2, 3 to 6, or 1001, so 4 gives
	   * true and 7 gives false.
	   */
	  static final boolean isValidMode(final int untrusted, final int check) {
	      try {
	         if (1 != untrusted) {
	            if (check != 1462499185) {
	               throw new IllegalStateException();
	            }

	            if (2 != untrusted && (untrusted < 3 || check != 1462499185 || untrusted > 6) && 1001 != untrusted) {
	               return false;
	            }
	         }

	         return true;
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap(e, "oy.ao(" + ')');
	      }
	   }
	
	// moves each channel of html1 towards html2 by blendFactor / 64
	static int blend(final int html1, final int html2, final int blendFactor, final int unused) {
		try {
			final int r1 = html1 >> 16 & 0xFF;
			final int g1 = html1 >> 8 & 0xFF;
			final int b1 = html1 & 0xFF;
			final int r2 = html2 >> 16 & 0xFF;
			final int g2 = html2 >> 8 & 0xFF;
			final int b2 = html2 & 0xFF;

			// Each channel adds (target - source + 1) * blendFactor / 64 and keeps the low 8 bits.
			// Black towards white at blendFactor 32 gives (255 + 1) * 32 / 64 = 128 per channel,
			// i.e. 0x808080.
			final int outGreen = (-g1 + g2 + 1) * blendFactor / 64 + g1 & 0xFF;
			final int outBlue = b1 + (-b1 + b2 + 1) * blendFactor / 64 & 0xFF;
			int outRed = r1 + blendFactor * (-r1 + r2 + 1) / 64 & 0xFF;
			final int color = (outRed & 0xFF) << 16 | (outGreen & 0xFF) << 8 | outBlue;
			return color;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oy.ao(" + ')');
		}
	}

}
