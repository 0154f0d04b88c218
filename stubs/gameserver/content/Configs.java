// Stand-in for the game's server (its cache content): the base of the config archive.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The config archive's groups that the LOAD_CONFIGS stage reads (ObjectCache.advanceLoad), by the
 * client's group numbers; each definition is an opcode list ending in 0. The later parts add
 * their definitions to this base (and the groups the stage does not read) with ids after these,
 * their varps and varbits through varp() and varbit().
 */
public final class Configs
{
	/** Identity kits (KitDefinition): 1 the body part; the stage counts them. */
	static final int KITS = 3;
	/** Varbits (VarbitDefinition's layout, no opcodes): the varp (a short), the first and the last bit. */
	public static final int VARBITS = 14;
	/** Variables (ItemDefinition, read by StateBlock.loadOp): 5 the client setting a variable drives (flags). */
	public static final int VARPS = 16;
	/** Map elements (MapElementDefinition), which the stage decodes: 1 the icon's sprite group. */
	static final int MAP_ELEMENTS = 35;
	/** World entities: the stage counts them; no reader of their fields is in the client. */
	static final int WORLD_ENTITIES = 75;

	private Configs()
	{
	}

	static void build(CacheContent content)
	{
		// a kit for each of the seven body parts of the appearance, with no models yet
		for (int part = 0; part < 7; part++)
		{
			content.put(Contents.CONFIGS, KITS, part, new byte[] {1, (byte) part, 0});
		}
		// a variable for each client setting ChainOp9Record.applyServerEvent applies: the zoom (1),
		// music volume (3), sound effect volume (4), the toggle (5), the label mode (6), the
		// texture level (10)
		int[] settings = {1, 3, 4, 5, 6, 10};
		for (int varp = 0; varp < settings.length; varp++)
		{
			content.put(Contents.CONFIGS, VARPS, varp, new byte[] {5, 0, (byte) settings[varp], 0});
		}
		int icon = SpriteGroups.put(content, "mapelement_0", SpriteGroups.disc(15, 0xe0c020, 0));
		content.put(Contents.CONFIGS, MAP_ELEMENTS, 0, new Packet().p1(1).p4(icon).p1(0).toBytes());
		content.put(Contents.CONFIGS, WORLD_ENTITIES, 0, new byte[] {0});
	}

	/** Adds a varp with no fields, the next free one, and returns its id. */
	public static int varp(CacheContent content)
	{
		int varp = content.nextFile(Contents.CONFIGS, VARPS);
		content.put(Contents.CONFIGS, VARPS, varp, new byte[] {0});
		return varp;
	}

	/** Puts a varbit over the bits first to last of a varp. */
	public static void varbit(CacheContent content, int varbit, int varp, int first, int last)
	{
		content.put(Contents.CONFIGS, VARBITS, varbit, new Packet().p2(varp).p1(first).p1(last).toBytes());
	}
}
