// Stand-in for the game's server (its cache content): the interfaces the session opens.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The session's interfaces, each component a file of its group in the interfaces archive, in the
 * scripted layout CacheEntry.decodeSpecial reads (a -1 marker; type, content type, position and
 * size with their modes, all 0 here: fixed pixels; the parent; the hidden flag; a layer's scroll
 * size; text, action name and menu options; no click mask; the listeners; the var, item-container
 * and stat triggers), which component() writes for the other parts' interfaces too. The top level
 * (group TOP) lays out the fixed 765 x 503 frame: the game view (content type 1337), the minimap
 * (1338), the layers the chat box and the side panels open in, the two tab buttons, and a layer
 * over the game view that other parts open their interfaces in.
 * The inventory (149) and equipment (387) panels are a layer whose item-container trigger names
 * the container whose items it shows (the host's item overlays know these two groups).
 */
public final class Interfaces
{
	/** The groups. */
	public static final int TOP = 0;
	public static final int CHAT_BOX = 1;
	public static final int INVENTORY = 149;
	public static final int EQUIPMENT = 387;
	/** The components of the top level. */
	public static final int ROOT = 0;
	public static final int GAME_VIEW = 1;
	public static final int MINIMAP = 2;
	public static final int CHAT_BOX_LAYER = 3;
	public static final int SIDE_PANEL = 4;
	public static final int INVENTORY_TAB = 5;
	public static final int EQUIPMENT_TAB = 6;
	public static final int OVERLAY = 7;
	static final int MINIMAP_WIDTH = 146;
	static final int MINIMAP_HEIGHT = 151;
	/** The item containers the panels show (the ids the plug-in's idle notifier counts). */
	public static final int INVENTORY_ITEMS = 93;
	public static final int EQUIPMENT_ITEMS = 94;

	/**
	 * The varp that holds which side panel is open (0 the inventory, 1 the equipment): the next
	 * free file of the varps' config group when the content is built; a varbit names its bit.
	 */
	public static int sidePanelVar;

	/** Component types: a layer, and a text (this client's numbering). */
	public static final int LAYER = 0;
	public static final int TEXT = 4;
	/** The parent of a group's top components. */
	public static final int NO_PARENT = 65535;

	private Interfaces()
	{
	}

	/** The component id of a group's component, as the client packs it. */
	public static int component(int group, int child)
	{
		return group << 16 | child;
	}

	static void build(CacheContent content)
	{
		put(content, TOP, ROOT, component(LAYER, 0, 0, 0, 765, 503, NO_PARENT, "", -1));
		put(content, TOP, GAME_VIEW, component(LAYER, 1337, 4, 4, 512, 334, ROOT, "", -1));
		put(content, TOP, MINIMAP, component(LAYER, 1338, 570, 9, MINIMAP_WIDTH, MINIMAP_HEIGHT, ROOT, "", -1));
		put(content, TOP, CHAT_BOX_LAYER, component(LAYER, 0, 0, 338, 519, 165, ROOT, "", -1));
		put(content, TOP, SIDE_PANEL, component(LAYER, 0, 553, 205, 190, 261, ROOT, "", -1));
		put(content, TOP, INVENTORY_TAB, component(TEXT, 0, 553, 168, 95, 34, ROOT, "Inventory", -1, "Inventory"));
		put(content, TOP, EQUIPMENT_TAB, component(TEXT, 0, 648, 168, 95, 34, ROOT, "Equipment", -1, "Equipment"));
		put(content, TOP, OVERLAY, component(LAYER, 0, 4, 4, 512, 334, ROOT, "", -1));
		put(content, CHAT_BOX, 0, component(LAYER, 0, 0, 0, 519, 165, NO_PARENT, "", -1));
		put(content, INVENTORY, 0, component(LAYER, 0, 0, 0, 190, 261, NO_PARENT, "", INVENTORY_ITEMS));
		put(content, EQUIPMENT, 0, component(LAYER, 0, 0, 0, 190, 261, NO_PARENT, "", EQUIPMENT_ITEMS));
		// the varp, and a varbit over its bit 0, the next free one
		sidePanelVar = Configs.varp(content);
		Configs.varbit(content, content.nextFile(Contents.CONFIGS, Configs.VARBITS), sidePanelVar, 0, 0);
	}

	/**
	 * The minimap's shape: no decoder sets a component's sprite, so the minimap draws inside
	 * sprite group 0 of the sprites archive; it is a box the minimap's size, opaque where the map
	 * shows. Built before the named sprites, which take the ids after it.
	 */
	static void minimapMask(CacheContent content)
	{
		content.put(Contents.SPRITES, 0, 0, SpriteGroups.encode(SpriteGroups.box(MINIMAP_WIDTH, MINIMAP_HEIGHT, 0xffffff, 0xffffff)));
	}

	public static void put(CacheContent content, int group, int child, byte[] data)
	{
		content.put(Contents.INTERFACES, group, child, data);
	}

	/**
	 * A component at fixed pixels in its parent: its type, content type, place and size, its
	 * parent's index, its text, the container whose items it shows (-1: none) and its menu options.
	 */
	public static byte[] component(int type, int contentType, int x, int y, int width, int height, int parent, String text, int container, String... ops)
	{
		return component(type, contentType, x, y, width, height, parent, text, container, ops, null, null, -1);
	}

	/**
	 * A component as above with listeners, each a script id and its int arguments (null: none):
	 * load runs when the component loads and when the var changes (-1: no var), press when it is
	 * pressed.
	 */
	public static byte[] component(int type, int contentType, int x, int y, int width, int height, int parent, String text, int container,
		String[] ops, int[] load, int[] press, int var)
	{
		// x and y little-endian, their modes, the width, the height little-endian, their modes
		Packet out = new Packet().p1(-1).p1(type).p2(contentType).p1(x).p1(x >> 8).p1(y).p1(y >> 8).p2(0);
		out.p2(width).p1(height).p1(height >> 8).p2(0).p2(parent).p1(0);
		if (type == LAYER)
		{
			out.p4(0).p1(0);
		}
		out.string(text).string("").p1(ops.length);
		for (String op : ops)
		{
			out.string(op);
		}
		// no click mask, drag dead zone and time, nor scroll block
		out.p4(0).p2(0).p1(0);
		// the sixteen listeners: load (1st), press (2nd), ..., var transmit (11th), ...; each
		// argument an int (type 0)
		for (int listener = 0; listener < 16; listener++)
		{
			int[] args = listener == 0 || listener == 10 ? load : listener == 1 ? press : null;
			out.p1(args == null ? 0 : args.length);
			for (int arg = 0; args != null && arg < args.length; arg++)
			{
				out.p1(0).p4(args[arg]);
			}
		}
		// the var triggers, the item-container trigger, no stat triggers
		out.p1(var < 0 ? 0 : 1);
		if (var >= 0)
		{
			out.p4(var);
		}
		out.p1(container < 0 ? 0 : 1);
		if (container >= 0)
		{
			out.p4(container);
		}
		return out.p1(0).toBytes();
	}
}
