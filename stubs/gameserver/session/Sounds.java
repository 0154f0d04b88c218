// Stand-in for the game's server: the sound effects and the music of a session.
package gameserver.session;

import gameserver.Packet;
import gameserver.content.Definitions;
import gameserver.content.Interfaces;
import gameserver.content.SoundContent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * Joins each session through its hooks: the song of the part of the region the player is in
 * plays from the login, and another when the player walks into the other part (SONG, faded over
 * FADE cycles each way); eating or drinking an item (its first option) plays its sound effect
 * (SOUND: the effect, played once, at once).
 */
public final class Sounds
{
	/** A song fades in and the one before it out over 100 client cycles (two seconds). */
	static final int FADE = 100;

	/** Per session while it lasts, the part of the region its song is for. */
	static final Map<Session, Integer> PARTS = new ConcurrentHashMap<>();

	private Sounds()
	{
	}

	/** Registers the hooks, once, before any login. */
	public static void install()
	{
		Session.afterLogin(session -> song(session, SoundContent.part(session.world.x, session.world.y)));
		Session.onTick(Sounds::tick);
		Session.onPacket(PacketType.MENU_OP_57, Sounds::option);
		Session.onEnd(PARTS::remove);
	}

	static void song(Session session, int part)
	{
		PARTS.put(session, part);
		session.send(ServerPacket.SONG, new Packet().string(SoundContent.SONGS[part]).p2(FADE).p2(FADE).toBytes());
	}

	/** Each tick: a song for the other part when the player has walked into it. */
	static void tick(Session session)
	{
		Integer part = PARTS.get(session);
		int now = SoundContent.part(session.world.x, session.world.y);
		if (part != null && part != now)
		{
			song(session, now);
		}
	}

	/** A component's option (MENU_OP_57: component, option, child, item): eating and drinking sound. */
	static void option(Session session, byte[] body)
	{
		Definitions.Item item = Definitions.item(Packet.readShort(body, 7));
		if (Packet.readInt(body, 0) != Interfaces.component(Interfaces.INVENTORY, 0) || body[4] != 1 || item == null)
		{
			return;
		}
		int sound = "Eat".equals(item.op) ? SoundContent.eat : "Drink".equals(item.op) ? SoundContent.drink : -1;
		if (sound >= 0)
		{
			session.send(ServerPacket.SOUND, new Packet().p2(sound).p1(1).p2(0).toBytes());
		}
	}
}
