package unnamed;

/**
 * Holds the player-killing head icons; set by the loader.
 */
public final class HeadIconSprites {

	public static Sprite[] pkIcons;
}
