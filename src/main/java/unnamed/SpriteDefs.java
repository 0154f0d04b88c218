/*
 * Holds the config and sprite archives in static fields that init fills; until init runs, both
 * read as null.
 */
package unnamed;

/**
 * Where the sprite definitions and their sprites are read from; set by the loader.
 */
public final class SpriteDefs {

	public static Archive configArchive;
	public static Archive spriteArchive;

	public static void init(Archive configs, Archive sprites, short guard) {
		configArchive = configs;
		spriteArchive = sprites;
	}
}
