/*
 * Base of the scene's drawables, and home of a static helper that turns a char into a single
 * Windows-1252 byte.
 */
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
	public abstract Model getModel();

	/**
	 * The Windows-1252 byte of a character: Latin-1 characters map to themselves, the characters
	 * that code page places at 128-159 (PixelGrid.CP1252_HIGH) map there, and anything else gives '?'.
	 */
	public static byte lookupByte(char character, byte check) {
		if (character > 0 && character < 128 || character >= 160 && character <= 255) {
			return (byte) character;
		}
		for (int index = 0; index < 32; ++index) {
			// The nonzero test keeps NUL from matching a zero slot of the table, so character 0
			// always ends as '?' (63). 'é' (233) comes back as its own byte.
			if (character != 0 && PixelGrid.CP1252_HIGH[index] == character) {
				return (byte) (128 + index);
			}
		}
		return 63;
	}
}
