/*
 * Four byte fields with no behaviour. Each byte holds -128 to 127, so larger values wrap when they
 * are stored.
 */
package unnamed;

/**
 * The colour override of a view (ViewBounds.colorOverride): while overrideAmount is above 0, every face
 * colour AbstractRenderer draws is blended toward this hue, saturation and lightness by that
 * amount.
 */
public class ColorOverride {
	byte overrideHue;
	byte overrideSaturation;
	byte overrideLightness;
	byte overrideAmount;
}
