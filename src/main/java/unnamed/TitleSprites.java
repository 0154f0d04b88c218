/*
 * Keeps a single static sprite reference, null until some other code sets it.
 */
package unnamed;

/**
 * Holds the banner sprite drawn on the login screen's welcome notice.
 */
public class TitleSprites {
	static IndexedSprite banner;
}
