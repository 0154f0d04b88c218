package unnamed;

/**
 * Anything the scene draws: it hands the scene a model to draw for the current frame. It is a
 * LinkNode, so the world views keep actors and entities in NodeHashTables keyed by index.
 */
public abstract class AbstractRenderable extends LinkNode {
	protected AbstractRenderable() {
	}

	/**
	 * The model to draw now, or null when there is nothing to draw.
	 */
	public abstract Model2 getModel();

	/**
	 * The Windows-1252 byte of a character: Latin-1 characters map to themselves, the characters
	 * that code page places at 128-159 map there, and anything else gives '?'.
	 */
	public static byte lookupByte(char character, byte check) {
		if (character > 0 && character < 128 || character >= 160 && character <= 255) {
			return (byte) character;
		}
		switch (character) {
			case '\u20ac': return -128;
			case '\u201a': return -126;
			case '\u0192': return -125;
			case '\u201e': return -124;
			case '\u2026': return -123;
			case '\u2020': return -122;
			case '\u2021': return -121;
			case '\u02c6': return -120;
			case '\u2030': return -119;
			case '\u0160': return -118;
			case '\u2039': return -117;
			case '\u0152': return -116;
			case '\u017d': return -114;
			case '\u2018': return -111;
			case '\u2019': return -110;
			case '\u201c': return -109;
			case '\u201d': return -108;
			case '\u2022': return -107;
			case '\u2013': return -106;
			case '\u2014': return -105;
			case '\u02dc': return -104;
			case '\u2122': return -103;
			case '\u0161': return -102;
			case '\u203a': return -101;
			case '\u0153': return -100;
			case '\u017e': return -98;
			case '\u0178': return -97;
			default: return 63;
		}
	}
}
