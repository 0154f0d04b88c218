// Stand-in for the game's server: what one session plays in and how it answers the client.
package gameserver.session;

import gameserver.Packet;
import gameserver.content.Contents;
import gameserver.content.Definitions;
import gameserver.content.Interfaces;
import gameserver.content.Region;
import gameserver.social.Social;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.runelite.api.Skill;
import unnamed.Huffman;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * The world of one session: the local player (its tile, where it walks to, what it carries and
 * wears, what it said), a few NPCs that wander about, all in the session's region, and the other
 * players in the game (PLAYERS: each session's world from its start to its end). start() sends
 * what a login begins with; handle() answers the client's packets (a walk sets where the player
 * goes, a public chat line is said in the next player updates, a tab or item option gets its plain
 * answer, a dropped item lies on the ground: GroundItems); tick() moves the player a tile along its
 * way and the NPCs, shows the player as it now is to the others (shown), and sends the updates and
 * the items on the ground in view.
 */
final class World
{
	static final int INVENTORY_SIZE = 28;
	static final int EQUIPMENT_SIZE = 14;
	/** The twelve equipment slots the appearance shows. */
	static final int WORN = 12;
	/** Where the player starts, and the scene's size and where its base sits from the player. */
	static final int START_X = Region.BASE_X + 30;
	static final int START_Y = Region.BASE_Y + 30;
	static final int SCENE_MARGIN = 48;
	/** The client's chat types: a game message. */
	static final int GAME_MESSAGE = 0;
	/** CAMERA_TARGET: the camera follows a player. */
	static final int FOLLOW_PLAYER = 1;
	static final Pattern DOSES = Pattern.compile("(.*)\\((\\d+)\\)$");
	/** The worlds of the sessions in the game, of every server of this process. */
	static final Set<World> PLAYERS = ConcurrentHashMap.newKeySet();

	final Session session;
	final PlayerUpdate players;
	private final NpcUpdate npcs = new NpcUpdate();
	private final Huffman huffman;
	private final Random random = new Random();
	final List<Npc> npcList = new ArrayList<>();
	int x = START_X;
	int y = START_Y;
	/** The south-west tile of the scene the region packet named. */
	int baseX;
	int baseY;
	/** Where the player walks to; none when it is where it walks to. */
	int destinationX = START_X;
	int destinationY = START_Y;
	/** The items (id, -1 for none) and their counts, by slot. */
	final int[] inventory = new int[INVENTORY_SIZE];
	final int[] inventoryCounts = new int[INVENTORY_SIZE];
	final int[] equipment = new int[EQUIPMENT_SIZE];
	/** The head icons the setting gameserver.headicons names for this login (skull, prayer; -1: none). */
	final int skull;
	final int prayer;
	/** The appearance (made again when it changed), the last chat line said and sequence started, and how many. */
	boolean appearanceChanged = true;
	byte[] appearance;
	String chat;
	int said;
	int animation = -1;
	int animated;
	/** The player as the updates show it, from its last tick. */
	volatile PlayerUpdate.Shown shown;

	World(Session session)
	{
		this.session = session;
		this.players = new PlayerUpdate(session.login.playerIndex);
		// the chat text code the client loads
		this.huffman = new Huffman(session.server.content.named(Contents.BINARY, "huffman"));
		List<String> icons = Social.lists("gameserver.headicons").getOrDefault(session.login.username.toLowerCase(), List.of());
		this.skull = icons.contains("skull") ? 0 : -1;
		this.prayer = icons.contains("prayer") ? 0 : -1;
		Arrays.fill(inventory, -1);
		Arrays.fill(equipment, -1);
		Definitions.Item[] carried = {Definitions.COINS, Definitions.BREAD, Definitions.item(12625), Definitions.item(2452), Definitions.NECKLACE, Definitions.BREAD};
		for (int slot = 0; slot < carried.length; slot++)
		{
			inventory[slot] = carried[slot].id;
			inventoryCounts[slot] = carried[slot] == Definitions.COINS ? 250 : 1;
		}
		equipment[Definitions.WEAPON] = Definitions.SWORD.id;
		equipment[Definitions.SHIELD_SLOT] = Definitions.SHIELD.id;
		equipment[Definitions.RING_SLOT] = Definitions.RING.id;
		npcList.add(new Npc(1, Definitions.MAN, START_X + 4, START_Y + 3));
		npcList.add(new Npc(2, Definitions.WOMAN, START_X - 3, START_Y + 5));
		npcList.add(new Npc(3, Definitions.COW, START_X + 2, START_Y - 6));
	}

	/**
	 * What a login begins with: the region (with the player update's first state), the camera on
	 * the player, the interfaces and their items, the side-panel var, the skills and a welcome.
	 */
	void start()
	{
		baseX = x - SCENE_MARGIN >> 3 << 3;
		baseY = y - SCENE_MARGIN >> 3 << 3;
		Packet region = new Packet().p2(baseX).p2(baseY).p1(0).p1(1);
		session.send(ServerPacket.REGION, players.init(region, 0, x, y).toBytes());
		session.send(ServerPacket.CAMERA_TARGET, new Packet().p1(FOLLOW_PLAYER).p4(session.login.playerIndex).toBytes());
		session.send(ServerPacket.INTERFACE_TOP, new Packet().p2(Interfaces.TOP).toBytes());
		open(Interfaces.CHAT_BOX_LAYER, Interfaces.CHAT_BOX);
		open(Interfaces.SIDE_PANEL, Interfaces.INVENTORY);
		session.sendContainer(Interfaces.INVENTORY_ITEMS, inventory, inventoryCounts);
		session.sendContainer(Interfaces.EQUIPMENT_ITEMS, equipment, null);
		session.sendVar(Interfaces.sidePanelVar, 0);
		for (Skill skill : Skill.values())
		{
			if (skill != Skill.OVERALL)
			{
				session.send(ServerPacket.SKILL, new Packet().p1(skill.ordinal()).p4(0).p1(1).p1(1).toBytes());
			}
		}
		message("Welcome, " + session.login.username + ".");
		show();
		PLAYERS.add(this);
	}

	/** The player leaves the game: the others' next updates remove it. */
	void leave()
	{
		PLAYERS.remove(this);
	}

	/** The player starts a sequence, shown by the next player updates. */
	void animate(int sequence)
	{
		animation = sequence;
		animated++;
	}

	/** Opens a group as an overlay in a component of the top level. */
	void open(int component, int group)
	{
		session.openInterface(Interfaces.component(Interfaces.TOP, component), group, Session.OVERLAY);
	}

	void message(String text)
	{
		session.send(ServerPacket.GAME_MESSAGE, new Packet().p1(GAME_MESSAGE).string("").string(text).toBytes());
	}

	/** Answers one client packet: a walk, a public chat line, a component's option. */
	void handle(PacketType type, byte[] body)
	{
		if (type == PacketType.actionPacket)
		{
			// the walk (ClanRoster.sendClanUpdate): a marker and the modifier keys, then the tile's
			// x (a short) and y (its low byte + 128, then its high byte)
			int toX = Packet.readShort(body, 2);
			int toY = (body[5] & 255) << 8 | body[4] - 128 & 255;
			if (Region.walkable(toX, toY))
			{
				destinationX = toX;
				destinationY = toY;
			}
		}
		else if (type == PacketType.PUBLIC_CHAT)
		{
			// the text's length (a smart: one byte under 128, else two less 32768), then its code
			int start = body[0] >= 0 ? 1 : 2;
			int length = start == 1 ? body[0] : ((body[0] & 255) << 8 | body[1] & 255) - 32768;
			byte[] text = new byte[length];
			huffman.decodeBytes(body, start, text, 0, length, (byte) 0);
			chat = new String(text, Packet.CP1252);
			said++;
		}
		else if (type == PacketType.MENU_OP_57)
		{
			// the component, the option, the child (the slot), the item
			option(Packet.readInt(body, 0), body[4], Packet.readShort(body, 5));
		}
	}

	/** A component's option: a tab opens its panel, an item option acts on the item in the slot. */
	void option(int component, int option, int slot)
	{
		if (component == Interfaces.component(Interfaces.TOP, Interfaces.INVENTORY_TAB)
			|| component == Interfaces.component(Interfaces.TOP, Interfaces.EQUIPMENT_TAB))
		{
			boolean inventoryTab = component == Interfaces.component(Interfaces.TOP, Interfaces.INVENTORY_TAB);
			session.closeInterface(Interfaces.component(Interfaces.TOP, Interfaces.SIDE_PANEL));
			open(Interfaces.SIDE_PANEL, inventoryTab ? Interfaces.INVENTORY : Interfaces.EQUIPMENT);
			session.sendVar(Interfaces.sidePanelVar, inventoryTab ? 0 : 1);
		}
		else if (component == Interfaces.component(Interfaces.INVENTORY, 0) && slot < INVENTORY_SIZE && inventory[slot] >= 0)
		{
			inventoryOption(option, slot, Definitions.item(inventory[slot]));
		}
		else if (component == Interfaces.component(Interfaces.EQUIPMENT, 0) && slot < EQUIPMENT_SIZE && equipment[slot] >= 0)
		{
			int free = freeSlot();
			if (free < 0)
			{
				message("You have no room to take that off.");
				return;
			}
			inventory[free] = equipment[slot];
			inventoryCounts[free] = 1;
			equipment[slot] = -1;
			containersChanged(true);
		}
	}

	/** Option 1 drinks, eats, wields or wears the item; option 5 drops it on the player's tile. */
	void inventoryOption(int option, int slot, Definitions.Item item)
	{
		if (option == 5)
		{
			GroundItems.drop(session, item.id, inventoryCounts[slot], x, y);
			inventory[slot] = -1;
			message("You drop the " + item.name + ".");
			containersChanged(false);
		}
		else if (option == 1 && item.slot >= 0)
		{
			int worn = equipment[item.slot];
			equipment[item.slot] = item.id;
			inventory[slot] = worn;
			containersChanged(true);
		}
		else if (option == 1 && "Eat".equals(item.op))
		{
			inventory[slot] = -1;
			message("You eat the " + item.name + ".");
			containersChanged(false);
		}
		else if (option == 1 && "Drink".equals(item.op))
		{
			Matcher doses = DOSES.matcher(item.name);
			if (doses.matches())
			{
				Definitions.Item next = Definitions.item(doses.group(1) + "(" + (Integer.parseInt(doses.group(2)) - 1) + ")");
				inventory[slot] = next == null ? -1 : next.id;
				message("You drink some of your " + doses.group(1) + ".");
				containersChanged(false);
			}
		}
	}

	int freeSlot()
	{
		for (int slot = 0; slot < INVENTORY_SIZE; slot++)
		{
			if (inventory[slot] < 0)
			{
				return slot;
			}
		}
		return -1;
	}

	void containersChanged(boolean worn)
	{
		session.sendContainer(Interfaces.INVENTORY_ITEMS, inventory, inventoryCounts);
		if (worn)
		{
			session.sendContainer(Interfaces.EQUIPMENT_ITEMS, equipment, null);
			appearanceChanged = true;
		}
	}

	/** Shows the player as it now is to the player updates (its appearance made again when it changed). */
	void show()
	{
		if (appearanceChanged)
		{
			appearance = PlayerUpdate.appearance(session.login.username, skull, prayer, Arrays.copyOf(equipment, WORN), 3, Skill.values().length - 1);
			appearanceChanged = false;
		}
		shown = new PlayerUpdate.Shown(session.login.playerIndex, x, y, appearance, chat, said, animation, animated);
	}

	/** One tick: the player steps a tile towards where it walks, the NPCs wander, the updates go. */
	void tick()
	{
		int direction = Npc.directionTowards(x, y, destinationX, destinationY);
		if (direction >= 0)
		{
			x += Npc.STEP_X[direction];
			y += Npc.STEP_Y[direction];
		}
		show();
		Map<Integer, PlayerUpdate.Shown> shownPlayers = new HashMap<>();
		for (World player : PLAYERS)
		{
			if (player.session.server == session.server)
			{
				shownPlayers.put(player.shown.index, player.shown);
			}
		}
		// itself too, while its session ends
		shownPlayers.put(shown.index, shown);
		session.send(ServerPacket.PLAYER_UPDATE, players.encode(shownPlayers, huffman));
		GroundItems.tick(this);
		for (Npc npc : npcList)
		{
			npc.tick(random);
		}
		session.send(ServerPacket.NPC_UPDATE, npcs.encode(npcList, x, y));
	}
}
