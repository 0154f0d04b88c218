/*
 * Decodes one group file and returns the sprites from HintArrow.takeSprites only when decode
 * reports success; otherwise it returns null.
 */
package unnamed;

/**
 * Loads a sprite sheet (every sprite of one group file) from the sprites archive.
 */
public final class SpriteSheets {

	public static Sprite[] load(Archive3 archive, int group, int file, int guard) {
		return IndexedSprite.decode(archive, group, file, guard) ? HintArrow.takeSprites() : null;
	}
}
