/*
 * init must run before any ItemType lookup: it stores the config archive that ItemType.get and
 * count read and the archive item models load from.
 */
package unnamed;

/**
 * Where the item definitions, their models and the font of their stack counts come from; set by the loader.
 */
public final class ItemDefs {

	public static Archive modelArchive;
	public static boolean members;
	public static Style font;

	public static void init(Archive configs, Archive models, boolean members, Style font, int guard) {
		ItemDefinition.archive = configs;
		modelArchive = models;
		ItemDefs.members = members;
		ItemDefs.font = font;
	}
}
