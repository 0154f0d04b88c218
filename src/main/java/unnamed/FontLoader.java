/*
 * Builds Style fonts on demand and caches them. load looks up each requested FontName in loaded
 * and calls build for each one not there. Only fonts that were built are stored, so a font that
 * failed is absent from the result and is tried again on a later call. build needs both the sprite
 * group and the metrics file of the font's name.
 */
package unnamed;

import java.util.HashMap;

/**
 * Builds the game fonts: a font's glyphs are the sprite group of its name in the sprites archive,
 * its metrics the file of the same name in the fonts archive.
 */
public class FontLoader {
	final Archive3 sprites;
	final Archive3 metrics;
	/**
	 * Cache of built fonts; FontName has no equals override, so lookups match the constant
	 * instances themselves.
	 */
	final HashMap loaded = new HashMap();

	public FontLoader(Archive3 sprites, Archive3 metrics) {
		this.sprites = sprites;
		this.metrics = metrics;
	}

	/**
	 * Returns the fonts of names that could be built so far, by FontName. One whose files have not
	 * arrived is left out and tried again on the next call.
	 */
	public HashMap load(FontName[] names, byte guard) {
		// A fresh map on each call, holding only the fonts asked for this time.
		HashMap fonts = new HashMap();
		for (FontName name : names) {
			Style font = (Style) this.loaded.get(name);
			if (font == null) {
				font = this.build(name);
				if (font != null) {
					this.loaded.put(name, font);
				}
			}
			if (font != null) {
				fonts.put(name, font);
			}
		}
		return fonts;
	}

	Style build(FontName name) {
		int spriteGroup = this.sprites.getGroupId(name.name, 0);
		int metricsGroup = this.metrics.getGroupId(name.name, 0);
		// A name missing from either archive gives a negative group id and no font.
		if (spriteGroup < 0 || metricsGroup < 0) {
			return null;
		}
		byte[] data = this.metrics.getFile(metricsGroup, 0, 0);
		// The metrics file must be present and the glyph sprites must decode; either failure
		// defers the font.
		if (data == null || !IndexedSprite.decode(this.sprites, spriteGroup, 0, 0)) {
			return null;
		}
		return EnumTag.createArchive(data, 0);
	}
}
