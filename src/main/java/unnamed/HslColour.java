/*
 * Immutable holder: all four fields are final and set once by the package-private constructor,
 * together with the definition that produced them.
 */
package unnamed;

/**
 * A colour converted to hue, saturation and lightness, each out of 256, for the definition that
 * converted it.
 */
public class HslColour {
	final ColourDefinition definition;
	final int hue;
	final int saturation;
	final int lightness;

	HslColour(ColourDefinition definition, int hue, int saturation, int lightness) {
		this.definition = definition;
		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
	}
}
