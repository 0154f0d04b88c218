/*
 * Replaces HitmarkSprites.hitmarks with the given array itself, not a copy, so later changes to
 * that array show through.
 */
package unnamed;

/**
 * Stores the hitmark sprites.
 */
public final class SpriteSetter {

	public static void setHitmarks(Sprite[] sprites, byte guard) {
		HitmarkSprites.hitmarks = sprites;
	}
}
