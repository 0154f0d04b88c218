package unnamed;

/**
 * Stores the player-killing head icons.
 */
public final class HeadIconSetter {

	public static void setPkIcons(Sprite[] sprites, int guard) {
		HeadIconSprites.pkIcons = sprites;
	}
}
