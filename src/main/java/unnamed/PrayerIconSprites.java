package unnamed;

/**
 * Holds the prayer head icons; set by the loader.
 */
public final class PrayerIconSprites {

	public static Sprite[] prayerIcons;
}
