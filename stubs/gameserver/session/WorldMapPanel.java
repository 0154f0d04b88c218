// Stand-in for the game's server (its world map interface): a side panel that shows the world map.
package gameserver.session;

import gameserver.cache.CacheContent;
import gameserver.content.Contents;
import gameserver.content.Interfaces;

/**
 * The world map: the "World map" button on the top level (under the friends panel's, at the top
 * right of the chat box) opens in the side panel, as the tabs open theirs, an interface of one
 * component of content type 1400, which the client draws as its world map (the world map archives'
 * main area, WorldMapAreas) and moves with a drag.
 */
public final class WorldMapPanel
{
	/** The map's content type (on a layer). */
	static final int MAP = 1400;

	/** The interface's group and the top level's button: the next free ones when the content is built. */
	public static int group;
	public static int button;

	private WorldMapPanel()
	{
	}

	/** Opens the map in the side panel when its button's option is chosen. */
	public static void install()
	{
		Session.sidePanelButton(() -> button, () -> group);
	}

	/** Adds the button and the interface. */
	public static void build(CacheContent content)
	{
		group = content.nextGroup(Contents.INTERFACES);
		button = content.nextFile(Contents.INTERFACES, Interfaces.TOP);
		Interfaces.put(content, Interfaces.TOP, button,
			Interfaces.component(Interfaces.TEXT, 0, 430, 364, 85, 20, Interfaces.ROOT, "World map", -1, "World map"));
		Interfaces.put(content, group, 0, Interfaces.component(Interfaces.LAYER, MAP, 0, 0, 190, 261, Interfaces.NO_PARENT, "", -1));
	}
}
