// Stand-in for the game's server (its cache content): what the loader and the title screen read.
package gameserver.content;

import gameserver.cache.CacheContent;

/**
 * Builds the cache content at the stand-in's start, one class per area, each from its own small
 * input (generating code): the fonts, the title and login screen, the graphics defaults and the
 * sprites they name, the huffman table, the textures, the world map, the base of the config
 * archive, a script-argument record definition, the session's region, items, NPCs and
 * interfaces, the client scripts, what the plug-in's jobs read, what a fight shows, the session's
 * sounds and songs, the Logout button, and the cache's version.
 */
public final class Contents
{
	/** The archives, by the client's ArchiveIndex ids. */
	public static final int SOUND_EFFECTS = 0;
	public static final int SPRITES = 2;
	public static final int BINARY = 3;
	public static final int FONTS = 4;
	public static final int DEFAULTS = 7;
	public static final int ANIMATIONS = 8;
	/** The script-argument records' definitions (ArrayDefinition), each a file of group 0. */
	public static final int SUPPLEMENT = 9;
	public static final int SKELETONS = 10;
	public static final int CONFIGS = 11;
	public static final int INTERFACES = 12;
	public static final int MAPS = 13;
	public static final int TEXTURES = 15;
	public static final int SCRIPTS = 17;
	public static final int WORLD_MAP_GEOGRAPHY = 18;
	public static final int WORLD_MAP = 19;
	public static final int WORLD_MAP_GROUND = 20;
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
		// one script-argument record definition (id 0) with no tables
		content.put(SUPPLEMENT, 0, 0, new byte[] {0});
		// the session's region, items, NPCs and interfaces
		Region.build(content);
		Definitions.build(content);
		Interfaces.build(content);
		gameserver.scripts.ClientScripts.build(content);
		PluginContent.build(content);
		// the friends panel and the world map, each opened by a button on the top level
		gameserver.social.FriendsPanel.build(content);
		gameserver.session.WorldMapPanel.build(content);
		// the sounds before the fight's sequences, which play one
		SoundContent.build(content);
		CombatContent.build(content);
		gameserver.scripts.Logout.build(content);
		// the cache's version (an int), which VERIFY_ARCHIVES reads; put last, so that the named
		// group takes the scripts archive's next free id after the scripts
		content.putNamed(SCRIPTS, "version.dat", new byte[] {0, 0, 0, 1});
		for (int archive = 0; archive < LOADED_ARCHIVES; archive++)
		{
			content.groups(archive);
		}
	}
}
