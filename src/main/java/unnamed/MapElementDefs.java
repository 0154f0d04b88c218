/*
 * Keeps the fonts archive in a static field for later use and passes the config and sprite
 * archives on to MapElementDefinition.load.
 */
package unnamed;

/**
 * Points the map element definitions at their archives: configs, the sprites of their icons and the fonts of their labels.
 */
public final class MapElementDefs {

	public static Archive fontArchive;

	public static void init(Archive configs, Archive sprites, Archive fonts, int guard) {
		fontArchive = fonts;
		MapElementDefinition.load(configs, sprites);
	}
}
