// Stand-in for the game's server (its cache content): the item and NPC definitions of the session.
package gameserver.content;

import gameserver.Packet;
import gameserver.cache.CacheContent;

/**
 * The items and NPCs the session shows, as files of the config archive in the layouts the client
 * reads: items in group 20 (ItemType.decode: 2 the name, 8 stackable, 21 to 25 the inventory ops,
 * "hidden" for none), NPCs in group 9 (NpcDefinition.decode: 2 the name, 3 the size in tiles, 11 to
 * 15 the menu options, 18 the level), each ended by 0. Potions carry their doses in their names and charged jewellery
 * its charges, as the plug-in reads them; the potion ids are the ones its timers know.
 */
public final class Definitions
{
	static final int ITEM_GROUP = 20;
	static final int NPC_GROUP = 9;

	/**
	 * An item: its id, name, whether it stacks, its first inventory op (null for none) and the
	 * equipment slot it is worn in (-1: none).
	 */
	public static final class Item
	{
		public final int id;
		public final String name;
		public final boolean stackable;
		public final String op;
		public final int slot;

		Item(int id, String name, boolean stackable, String op, int slot)
		{
			this.id = id;
			this.name = name;
			this.stackable = stackable;
			this.op = op;
			this.slot = slot;
		}
	}

	/** An NPC type: its id, name, size in tiles, level, hitpoints, examine text and menu options. */
	public static final class Npc
	{
		public final int id;
		public final String name;
		public final int size;
		public final int level;
		public final int hitpoints;
		public final String examine;
		public final String[] options;

		Npc(int id, String name, int size, int level, int hitpoints, String examine, String... options)
		{
			this.id = id;
			this.name = name;
			this.size = size;
			this.level = level;
			this.hitpoints = hitpoints;
			this.examine = examine;
			this.options = options;
		}
	}

	/** The equipment slots the items are worn in. */
	public static final int NECK = 2;
	public static final int WEAPON = 3;
	public static final int SHIELD_SLOT = 5;
	public static final int RING_SLOT = 12;

	public static final Item COINS = new Item(1, "Coins", true, null, -1);
	public static final Item SWORD = new Item(2, "Bronze sword", false, "Wield", WEAPON);
	public static final Item SHIELD = new Item(3, "Wooden shield", false, "Wield", SHIELD_SLOT);
	public static final Item BREAD = new Item(4, "Bread", false, "Eat", -1);
	public static final Item RING = new Item(5, "Ring of dueling(8)", false, "Wear", RING_SLOT);
	public static final Item NECKLACE = new Item(6, "Games necklace(5)", false, "Wear", NECK);
	public static final Item[] ITEMS = {COINS, SWORD, SHIELD, BREAD, RING, NECKLACE,
		potion(12625, "Stamina potion", 4), potion(12627, "Stamina potion", 3),
		potion(12629, "Stamina potion", 2), potion(12631, "Stamina potion", 1),
		potion(2452, "Antifire potion", 4), potion(2454, "Antifire potion", 3),
		potion(2456, "Antifire potion", 2), potion(2458, "Antifire potion", 1)};

	public static final Npc MAN = new Npc(0, "Man", 1, 2, 5, "A man going about his day.", "Talk-to", null, "Attack");
	public static final Npc WOMAN = new Npc(1, "Woman", 1, 2, 5, "A woman going about her day.", "Talk-to", null, "Attack");
	public static final Npc COW = new Npc(2, "Cow", 2, 2, 6, "A cow, grazing.", null, null, "Attack");
	public static final Npc[] NPCS = {MAN, WOMAN, COW};

	private Definitions()
	{
	}

	static Item potion(int id, String name, int doses)
	{
		return new Item(id, name + "(" + doses + ")", false, "Drink", -1);
	}

	/** The item with this id, or null. */
	public static Item item(int id)
	{
		for (Item item : ITEMS)
		{
			if (item.id == id)
			{
				return item;
			}
		}
		return null;
	}

	/** The NPC type with this id, or null. */
	public static Npc npc(int id)
	{
		for (Npc npc : NPCS)
		{
			if (npc.id == id)
			{
				return npc;
			}
		}
		return null;
	}

	/** The item with this name, or null. */
	public static Item item(String name)
	{
		for (Item item : ITEMS)
		{
			if (item.name.equals(name))
			{
				return item;
			}
		}
		return null;
	}

	static void build(CacheContent content)
	{
		for (Item item : ITEMS)
		{
			Packet out = new Packet().p1(2).string(item.name);
			if (item.stackable)
			{
				out.p1(8);
			}
			if (item.op != null)
			{
				out.p1(21).string(item.op);
			}
			// the third op is "Take" unless told otherwise
			out.p1(23).string("hidden").p1(25).string("Drop").p1(0);
			content.put(Contents.CONFIGS, ITEM_GROUP, item.id, out.toBytes());
		}
		for (Npc npc : NPCS)
		{
			Packet out = new Packet().p1(2).string(npc.name).p1(3).p1(npc.size);
			for (int i = 0; i < npc.options.length; i++)
			{
				if (npc.options[i] != null)
				{
					out.p1(11 + i).string(npc.options[i]);
				}
			}
			out.p1(18).p2(npc.level).p1(0);
			content.put(Contents.CONFIGS, NPC_GROUP, npc.id, out.toBytes());
		}
	}
}
