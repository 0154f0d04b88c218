// Stand-in for the game's server (its cache content): the interfaces the session opens.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.io.ByteArrayOutputStream;

/**
 * The session's interfaces, each component a file of its group in the interfaces archive, in the
 * scripted layout CacheEntry.decodeSpecial reads (a -1 marker; type, content type, position and
 * size with their modes, all 0 here: fixed pixels; the parent; the hidden flag; a layer's scroll
 * size; text, action name and menu options; no click mask; no listeners; the var, item-container
 * and stat triggers). The top level (group TOP) lays out the fixed 765 x 503 frame: the game view
 * (content type 1337), the minimap (1338), the layers the chat box and the side panels open in,
 * the two tab buttons, and a layer over the game view that other parts open their interfaces in.
 * The inventory (149) and equipment (387) panels are a layer whose item-container trigger names
 * the container whose items it shows (the host's item overlays know these two groups).
 */
public final class Interfaces
{
	static final int INTERFACES = 12;
	static final int VARBITS = 14;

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
	static final int LAYER = 0;
	static final int TEXT = 4;
	static final int NO_PARENT = 65535;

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
		CacheContent.Group varps = content.groups(Contents.CONFIGS).get(Configs.VARPS);
		sidePanelVar = varps == null || varps.files.isEmpty() ? 0 : varps.files.lastKey() + 1;
		// a varp with no fields (ItemDefinition's layout: opcodes until 0), and a varbit over its
		// bit 0 (ObjectIndex's layout: the varp, the first and the last bit), the next free one
		content.put(Contents.CONFIGS, Configs.VARPS, sidePanelVar, new byte[] {0});
		CacheContent.Group varbits = content.groups(Contents.CONFIGS).get(VARBITS);
		int varbit = varbits == null || varbits.files.isEmpty() ? 0 : varbits.files.lastKey() + 1;
		content.put(Contents.CONFIGS, VARBITS, varbit, new byte[] {(byte) (sidePanelVar >> 8), (byte) sidePanelVar, 0, 0});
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

	static void put(CacheContent content, int group, int child, byte[] data)
	{
		content.put(INTERFACES, group, child, data);
	}

	/**
	 * A component at fixed pixels in its parent: its type, content type, place and size, its
	 * parent's index, its text, the container whose items it shows (-1: none) and its menu options.
	 */
	static byte[] component(int type, int contentType, int x, int y, int width, int height, int parent, String text, int container, String... ops)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(-1);
		out.write(type);
		out.write(contentType >> 8);
		out.write(contentType);
		// x and y little-endian, their modes, the width, the height little-endian, their modes
		out.writeBytes(new byte[] {(byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8), 0, 0});
		out.writeBytes(new byte[] {(byte) (width >> 8), (byte) width, (byte) height, (byte) (height >> 8), 0, 0});
		out.write(parent >> 8);
		out.write(parent);
		out.write(0);
		if (type == LAYER)
		{
			out.writeBytes(new byte[] {0, 0, 0, 0, 0});
		}
		Definitions.string(out, text);
		Definitions.string(out, "");
		out.write(ops.length);
		for (String op : ops)
		{
			Definitions.string(out, op);
		}
		// no click mask, drag dead zone and time, nor scroll block; no listeners, no var triggers, the item-container trigger, no stat triggers
		out.writeBytes(new byte[4 + 3 + 16 + 1]);
		if (container >= 0)
		{
			out.writeBytes(new byte[] {1, (byte) (container >> 24), (byte) (container >> 16), (byte) (container >> 8), (byte) container});
		}
		else
		{
			out.write(0);
		}
		out.write(0);
		return out.toByteArray();
	}
}
