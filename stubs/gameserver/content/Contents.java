// Stand-in for the game's server (its cache content): what the loader and the title screen read.
package gameserver.content;

import gameserver.cache.CacheContent;

/**
 * Builds the cache content at the stand-in's start, one class per area, each from its own small
 * input (generating code): the fonts, the title and login screen, the graphics defaults and the
 * sprites they name, the huffman table, the textures, the world map and the base of the config
 * archive, and the cache's version. Archives are by the client's ArchiveIndex ids.
 */
public final class Contents
{
	static final int SPRITES = 2;
	static final int BINARY = 3;
	static final int FONTS = 4;
	static final int DEFAULTS = 7;
	static final int CONFIGS = 11;
	static final int TEXTURES = 15;
	static final int SCRIPTS = 17;
	static final int WORLD_MAP = 19;
	/** The archives the loader opens and waits for (0 to 20); those that hold nothing are served empty. */
	static final int LOADED_ARCHIVES = 21;

	private Contents()
	{
	}

	public static void build(CacheContent content)
	{
		// sprite group 0 first: the minimap's shape
		Interfaces.minimapMask(content);
		Fonts.build(content);
		TitleScreenAssets.build(content);
		Defaults.build(content);
		ChatHuffman.build(content);
		Textures.build(content);
		WorldMapAreas.build(content);
		Configs.build(content);
		// the session's region, items, NPCs and interfaces
		Region.build(content);
		Definitions.build(content);
		Interfaces.build(content);
		gameserver.scripts.ClientScripts.build(content);
		PluginContent.build(content);
		// the cache's version (an int), which VERIFY_ARCHIVES reads; put last, so that the named
		// group takes the scripts archive's next free id after the scripts
		content.putNamed(SCRIPTS, "version.dat", new byte[] {0, 0, 0, 1});
		for (int archive = 0; archive < LOADED_ARCHIVES; archive++)
		{
			content.groups(archive);
		}
	}
}
