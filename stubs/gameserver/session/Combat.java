// Stand-in for the game's server: the answers to the NPC options of a session, and its fights.
package gameserver.session;

import gameserver.Packet;
import gameserver.content.CombatContent;
import gameserver.content.Definitions;
import gameserver.content.Region;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import net.runelite.api.Skill;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * Joins each session through its hooks and answers the NPC options the client sends (an option's
 * packet: the run key, then the NPC's index; Examine: the NPC type's id). Talk-to: the NPC and
 * the player face each other a few ticks and the NPC says hello in the chat. Examine: the type's
 * examine text. Attack: the NPC faces the player, who walks next to it, and every ATTACK_TICKS
 * the player faces the NPC, plays the attack sequence and sends a projectile at it; where it
 * lands the impact graphic plays, the NPC shows the hit splat and its health bar, and the player
 * gains Attack experience (four a hitpoint). At 0 hitpoints the NPC plays its death, goes after
 * DEATH_TICKS and comes back where it was placed RESPAWN_TICKS later; the fight ends, and so does
 * any dealing with an NPC when the player walks off.
 */
public final class Combat
{
	static final PacketType[] OPTIONS = {PacketType.MENU_OP_9, PacketType.MENU_OP_10, PacketType.MENU_OP_11, PacketType.MENU_OP_12, PacketType.MENU_OP_13};
	static final int ATTACK_TICKS = 4;
	static final int TALK_TICKS = 5;
	static final int MAX_HIT = 3;
	static final int EXPERIENCE_PER_HIT = 4;
	static final int DEATH_TICKS = 3;
	static final int RESPAWN_TICKS = 15;
	/** The tables a face target names (TextFormat's codes): the NPCs, the players; 65535 for none. */
	static final int NPC_TABLE = 1;
	static final int PLAYER_TABLE = 2;
	static final int NONE = 65535;
	/** The projectile: its heights over the ground, its flight in client cycles, its slope and start. */
	static final int START_HEIGHT = 40;
	static final int END_HEIGHT = 30;
	static final int FLIGHT_CYCLES = 30;
	static final int SLOPE = 16;
	static final int START_DISTANCE = 64;

	/** What a session's player deals with: the NPC, whether it fights it, and the ticks left (to the next hit, or of the talk). */
	static final class Dealing
	{
		Npc npc;
		boolean fighting;
		int ticks;
		/** The damage of the projectile in flight, -1 for none. */
		int landing = -1;
		int experience;
	}

	static final Map<Session, Dealing> DEALINGS = new ConcurrentHashMap<>();
	static final Random RANDOM = new Random();

	private Combat()
	{
	}

	/** Registers the hooks, once, before any login. */
	public static void install()
	{
		Session.afterLogin(session -> DEALINGS.put(session, new Dealing()));
		for (int option = 0; option < OPTIONS.length; option++)
		{
			int index = option;
			Session.onPacket(OPTIONS[option], (session, body) -> option(session, index, Packet.readShort(body, 1)));
		}
		Session.onPacket(PacketType.MENU_OP_1003, Combat::examine);
		Session.onPacket(PacketType.actionPacket, (session, body) -> end(session));
		Session.onTick(Combat::tick);
		Session.onEnd(DEALINGS::remove);
	}

	/** An NPC option: Talk-to or Attack an NPC of the session that is alive. */
	static void option(Session session, int option, int index)
	{
		Dealing dealing = DEALINGS.get(session);
		Npc npc = session.world.npcList.stream().filter(n -> n.index == index && n.hitpoints > 0).findFirst().orElse(null);
		String name = npc == null || option >= npc.type.options.length ? null : npc.type.options[option];
		if (dealing == null || name == null)
		{
			return;
		}
		end(session);
		dealing.npc = npc;
		npc.busy = true;
		if ("Talk-to".equals(name))
		{
			dealing.ticks = TALK_TICKS;
			face(session, npc);
			session.send(ServerPacket.GAME_MESSAGE, new Packet().p1(World.GAME_MESSAGE).string(npc.type.name)
				.string("Hello, " + session.login.username + ".").toBytes());
		}
		else if ("Attack".equals(name))
		{
			dealing.fighting = true;
			dealing.ticks = 0;
			npc.face = new int[] {session.login.playerIndex, PLAYER_TABLE};
		}
	}

	/** Examine (MENU_OP_1003: the NPC type's id): its examine text. */
	static void examine(Session session, byte[] body)
	{
		Definitions.Npc type = Definitions.npc(Packet.readShort(body, 0));
		if (type != null)
		{
			session.world.message(type.examine);
		}
	}

	/** The NPC and the player face each other. */
	static void face(Session session, Npc npc)
	{
		npc.face = new int[] {session.login.playerIndex, PLAYER_TABLE};
		session.world.players.face = new int[] {npc.index, NPC_TABLE};
	}

	/** Ends what the player deals with, if anything: both stop facing each other. */
	static void end(Session session)
	{
		Dealing dealing = DEALINGS.get(session);
		if (dealing != null && dealing.npc != null)
		{
			dealing.npc.busy = false;
			dealing.npc.face = new int[] {NONE, NONE};
			session.world.players.face = new int[] {NONE, NONE};
			dealing.npc = null;
			dealing.fighting = false;
			dealing.landing = -1;
		}
	}

	/** Each tick: the dead NPCs go and come back, then the talk or the fight goes on. */
	static void tick(Session session)
	{
		Dealing dealing = DEALINGS.get(session);
		if (dealing == null)
		{
			// the session has ended: its end hook runs on the thread that closed it
			return;
		}
		World world = session.world;
		for (Npc npc : world.npcList)
		{
			if (npc.hitpoints == 0 && ++npc.deadTicks == DEATH_TICKS)
			{
				npc.gone = true;
			}
			else if (npc.hitpoints == 0 && npc.deadTicks == DEATH_TICKS + RESPAWN_TICKS)
			{
				npc.x = npc.homeX;
				npc.y = npc.homeY;
				npc.hitpoints = npc.type.hitpoints;
				npc.deadTicks = 0;
				npc.gone = false;
			}
		}
		Npc npc = dealing.npc;
		if (npc == null)
		{
			return;
		}
		if (!dealing.fighting)
		{
			if (--dealing.ticks == 0)
			{
				end(session);
			}
			return;
		}
		if (dealing.landing >= 0)
		{
			land(session, dealing, npc);
			return;
		}
		int westX = npc.x - 1;
		int southY = npc.y - 1;
		int size = npc.type.size;
		int toX = Math.max(westX, Math.min(world.x, npc.x + size));
		int toY = Math.max(southY, Math.min(world.y, npc.y + size));
		if (toX > westX && toX < npc.x + size && toY > southY && toY < npc.y + size)
		{
			// under the NPC: the tile west of it
			toX = westX;
		}
		if (world.x != toX || world.y != toY)
		{
			if (Region.walkable(toX, toY))
			{
				world.destinationX = toX;
				world.destinationY = toY;
			}
		}
		else if (--dealing.ticks <= 0)
		{
			// the player's steps on its way dropped what it faced (PlayerEntity.moveTo)
			face(session, npc);
			dealing.ticks = ATTACK_TICKS;
			// Every hit here deals 1 to MAX_HIT damage and never misses, whatever the player's
			// levels or equipment, unlike the game, where an attack can miss for 0 and the maximum
			// hit grows with the player's stats and gear.
			dealing.landing = 1 + RANDOM.nextInt(MAX_HIT);
			session.animate(CombatContent.attackSequence);
			session.send(ServerPacket.PROJECTILE, new Packet().p1(0).p2(world.x).p2(world.y).p2(npc.x).p2(npc.y)
				.p2(-session.login.playerIndex - 1).p2(npc.index + 1).p2(CombatContent.projectileGraphic).p1(START_HEIGHT).p1(END_HEIGHT)
				.p2(0).p2(FLIGHT_CYCLES).p1(SLOPE).p1(START_DISTANCE).toBytes());
		}
	}

	/**
	 * The projectile lands: the impact graphic on the NPC's tile, the hit on the NPC, experience
	 * for the player; at 0 hitpoints the NPC's death.
	 */
	static void land(Session session, Dealing dealing, Npc npc)
	{
		int damage = Math.min(dealing.landing, npc.hitpoints);
		dealing.landing = -1;
		session.send(ServerPacket.GRAPHIC, new Packet().p2(npc.x).p2(npc.y).p2(CombatContent.impactGraphic).p1(END_HEIGHT).p2(0).toBytes());
		npc.damage = damage;
		npc.hitpoints -= damage;
		dealing.experience += damage * EXPERIENCE_PER_HIT;
		// Only the Attack skill's experience is sent, unlike the game, which also gives Hitpoints
		// experience for the damage each hit deals.
		session.send(ServerPacket.SKILL, new Packet().p1(Skill.ATTACK.ordinal()).p4(dealing.experience).p1(1).p1(1).toBytes());
		if (npc.hitpoints == 0)
		{
			end(session);
			npc.animation = CombatContent.deathSequence;
		}
	}
}
