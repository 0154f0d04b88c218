// Stand-in for the game's server: the items that lie on the ground of its world.
package gameserver.session;

import gameserver.GameServer;
import gameserver.Packet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.ServerPacket;

/**
 * The items dropped on the ground, each on the tile it was dropped on, for LIFETIME ms; then the
 * stand-in takes it away. Each session is sent each item that lies within VIEW tiles of its player
 * (GROUND_ITEM, as ActorSpotAnimation.enqueueDraw reads it: the plane and the tile in the
 * session's scene, the item and its count, anyone's to see, and the client cycles of 20 ms it has
 * left: its end cycle, when the client takes it off its tile).
 */
final class GroundItems
{
	static final long LIFETIME = 60_000;
	static final int CYCLE_MILLIS = 20;
	static final int VIEW = NpcUpdate.VIEW;
	static final List<Item> ITEMS = new CopyOnWriteArrayList<>();

	/** An item on the ground: its server's world, the item and count, its tile, when it goes and who was sent it. */
	static final class Item
	{
		final GameServer server;
		final int id;
		final int count;
		final int x;
		final int y;
		final long until = System.currentTimeMillis() + LIFETIME;
		final Set<Session> sent = ConcurrentHashMap.newKeySet();

		Item(GameServer server, int id, int count, int x, int y)
		{
			this.server = server;
			this.id = id;
			this.count = count;
			this.x = x;
			this.y = y;
		}
	}

	private GroundItems()
	{
	}

	static void drop(Session session, int id, int count, int x, int y)
	{
		ITEMS.add(new Item(session.server, id, count, x, y));
	}

	/** A session's tick: the items gone are forgotten, the ones in view it was not sent are sent. */
	static void tick(World world)
	{
		Session session = world.session;
		long now = System.currentTimeMillis();
		ITEMS.removeIf(item -> item.until <= now);
		for (Item item : ITEMS)
		{
			if (item.server == session.server && Math.abs(item.x - world.x) <= VIEW && Math.abs(item.y - world.y) <= VIEW && item.sent.add(session))
			{
				session.send(ServerPacket.GROUND_ITEM, new Packet().p1(0).p1(item.x - world.baseX).p1(item.y - world.baseY).p2(item.id).p4(item.count)
					.p1(0).p2(0).p2((int) ((item.until - now) / CYCLE_MILLIS)).p2(0).p1(0).toBytes());
			}
		}
	}
}
