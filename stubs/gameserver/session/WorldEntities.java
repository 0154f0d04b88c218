// Stand-in for the game's server: the world entity in a session's region.
package gameserver.session;

import gameserver.Packet;
import gameserver.content.Definitions;
import gameserver.content.Region;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.ServerPacket;

/**
 * The world entity each session's region holds: a small area of a map of its own (Region's planks)
 * with a man standing on it, going round PATH one tile a tick, headed the way it goes. Each tick,
 * while it is within VIEW tiles of the local player, the session sends it in the layout of
 * SceneLoader.decodeScene (WORLD_ENTITIES) and its view's NPCs (WORLD_ENTITY_NPCS); once out of
 * view, it is taken away. The layout's var-ints here are all under 128: one byte each. First a
 * var-int count of the entities the client keeps (this one, or none); for each, a var-int mode (2:
 * it moves by the offsets), the offsets and a var-int of options; then each entity added: its id,
 * its definition, a var-int kind (its draw pass), its size (its view's tiles, by 8: east-west in
 * the high nibble), a byte of options and its offsets from 0. The offsets: a byte of two bits each
 * for x, the plane, y and the heading (0 none, 2 a short), then those values. The options: 2 a
 * sequence (its id, and the cycles before it starts). x and y are fine (128 a tile) in the scene.
 */
public final class WorldEntities
{
	/**
	 * The entity's id (and its view's): none of the region's NPC indices, which the client's minimap
	 * looks up among the world entities too (ChainOp12Record.drawVisibleMarkers, SceneNode.actorMap).
	 * Its definition (Configs) and its kind (a draw pass).
	 */
	static final int ID = 100;
	static final int DEFINITION = 0;
	static final int KIND = 0;
	/** How far from the local player it is seen, in tiles. */
	static final int VIEW = 32;
	/** The corners of its path, in the region's tiles: round them in turn. */
	static final int[][] PATH = {{40, 20}, {52, 20}, {52, 32}, {40, 32}};
	/** Mode 2, the offsets of x, y and heading as shorts, the options' sequence. */
	static final int MOVE = 2;
	static final int OFFSETS = 2 | 2 << 4 | 2 << 6;
	static final int SEQUENCE = 2;

	static final Map<Session, WorldEntities> ENTITIES = new ConcurrentHashMap<>();

	/** The man on it, in its view's tiles. */
	final List<Npc> crew = List.of(new Npc(1, Definitions.MAN, Region.ENTITY_SIZE / 2, Region.ENTITY_SIZE / 2));
	int x = Region.BASE_X + PATH[0][0];
	int y = Region.BASE_Y + PATH[0][1];
	/** The heading, 0 to 2047 (0 east, 512 north), and the corner it makes for. */
	int heading;
	int corner = 1;
	/** The NPC updates of its view while the client has it, null while not. */
	NpcUpdate npcs;

	public static void install()
	{
		Session.onTick(session -> ENTITIES.computeIfAbsent(session, s -> new WorldEntities()).tick(session));
		Session.onEnd(ENTITIES::remove);
	}

	/** A tile towards the corner it makes for; at each round's start it plays its sequence again. */
	void tick(Session session)
	{
		int fromX = x;
		int fromY = y;
		int fromHeading = heading;
		int dx = Integer.signum(Region.BASE_X + PATH[corner][0] - x);
		int dy = Integer.signum(Region.BASE_Y + PATH[corner][1] - y);
		x += dx;
		y += dy;
		heading = dx > 0 ? 0 : dx < 0 ? 1024 : dy > 0 ? 512 : 1536;
		if (x == Region.BASE_X + PATH[corner][0] && y == Region.BASE_Y + PATH[corner][1])
		{
			corner = (corner + 1) % PATH.length;
		}
		boolean round = corner == 1 && x == Region.BASE_X + PATH[0][0] && y == Region.BASE_Y + PATH[0][1];
		boolean inView = Math.abs(x - session.world.x) <= VIEW && Math.abs(y - session.world.y) <= VIEW;
		Packet packet = new Packet();
		if (inView && npcs == null)
		{
			packet.p1(0).p2(ID).p2(DEFINITION).p1(KIND).p1(Region.ENTITY_SIZE / 8 << 4 | Region.ENTITY_SIZE / 8).p1(SEQUENCE)
				.p1(OFFSETS).p2(x - session.world.baseX << 7).p2(y - session.world.baseY << 7).p2(heading).p2(Region.entitySequence).p1(0);
			npcs = new NpcUpdate();
		}
		else if (inView)
		{
			packet.p1(1).p1(MOVE).p1(OFFSETS).p2(x - fromX << 7).p2(y - fromY << 7).p2(heading - fromHeading);
			packet.p1(round ? SEQUENCE : 0);
			if (round)
			{
				packet.p2(Region.entitySequence).p1(0);
			}
		}
		else if (npcs != null)
		{
			packet.p1(0);
			npcs = null;
		}
		else
		{
			return;
		}
		session.send(ServerPacket.WORLD_ENTITIES, packet.toBytes());
		if (npcs != null)
		{
			session.send(ServerPacket.WORLD_ENTITY_NPCS, new Packet().p2(ID).bytes(npcs.encode(crew, 0, 0)).toBytes());
		}
	}
}
