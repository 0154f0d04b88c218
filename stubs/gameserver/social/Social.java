// Stand-in for the game's server: the social side of the game session (friends, ignores, one clan
// channel with its settings, and the exchange offer slots), kept in memory while it runs.
package gameserver.social;

import gameserver.Packet;
import gameserver.login.LoginServer;
import gameserver.session.Session;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * Per login name a friend list, an ignore list and eight offer slots, whose first contents come
 * from the settings gameserver.friends, gameserver.ignores and gameserver.offers; and one clan
 * channel (named by gameserver.clan) that each login joins while it is in the game, with its
 * settings, whose members are the names that have ever joined. Each is sent after login and on
 * each change, in the layouts the client's readers read; the client's requests change them.
 */
public final class Social
{
	/** The client's slot of the clan channel and its settings. */
	static final int CLAN_SLOT = 0;
	static final String CLAN = System.getProperty("gameserver.clan", "Clan");
	/** The channel's id, which each change names. */
	static final long CLAN_ID = CLAN.toLowerCase().hashCode() & 0xffffffffL;

	static final Map<String, List<String>> FRIENDS = lists("gameserver.friends");
	static final Map<String, List<String>> IGNORES = lists("gameserver.ignores");
	static final Map<String, List<String>> OFFERS = lists("gameserver.offers");

	/** The accounts by lower-case name, made at their first login. */
	static final Map<String, Account> accounts = new HashMap<>();
	/** The sessions in the game, by lower-case name. */
	static final Map<String, Session> online = new LinkedHashMap<>();
	/** The channel's members, in the order they joined. */
	static final List<String> channel = new ArrayList<>();
	/** The channel's version: the client's channel takes a change made for its version only. */
	static long channelVersion;
	/** The settings' members (every name that has joined) and their version, as the channel's. */
	static final List<String> roster = new ArrayList<>();
	static int rosterVersion;

	private Social()
	{
	}

	/** One login's lists and offer slots. */
	static final class Account
	{
		final String name;
		final List<String> friends;
		final List<String> ignores;
		/** Per slot: sell (1) or buy (0), item, price, quantity, quantity traded; null when empty. */
		final int[][] offers = new int[8][];

		Account(String name)
		{
			this.name = name;
			String key = name.toLowerCase();
			friends = new ArrayList<>(FRIENDS.getOrDefault(key, List.of()));
			ignores = new ArrayList<>(IGNORES.getOrDefault(key, List.of()));
			for (String offer : OFFERS.getOrDefault(key, List.of()))
			{
				// "slot buy|sell item price quantity"
				String[] field = offer.trim().split("\\s+");
				offers[Integer.parseInt(field[0])] = new int[] {field[1].equals("sell") ? 1 : 0, Integer.parseInt(field[2]),
					Integer.parseInt(field[3]), Integer.parseInt(field[4]), 0};
			}
		}
	}

	/** Joins the sessions (once, before any login): after login, each tick, the social requests, the friends panel's button and the session's end. */
	public static void install()
	{
		Session.afterLogin(Social::login);
		Session.onTick(Social::tick);
		Session.onEnd(Social::logout);
		Session.onPacket(PacketType.FRIEND_ADD, (session, body) -> request(session, PacketType.FRIEND_ADD, name(body)));
		Session.onPacket(PacketType.FRIEND_DEL, (session, body) -> request(session, PacketType.FRIEND_DEL, name(body)));
		Session.onPacket(PacketType.IGNORE_ADD, (session, body) -> request(session, PacketType.IGNORE_ADD, name(body)));
		Session.onPacket(PacketType.IGNORE_DEL, (session, body) -> request(session, PacketType.IGNORE_DEL, name(body)));
		Session.onPacket(PacketType.CLAN_KICK, (session, body) -> kick(body[0] & 255, Packet.readShort(body, 1)));
		FriendsPanel.install();
	}

	/** A setting of the form "name:value,value;name:value", by lower-case name. */
	public static Map<String, List<String>> lists(String property)
	{
		Map<String, List<String>> lists = new HashMap<>();
		for (String entry : System.getProperty(property, "").split(";"))
		{
			int colon = entry.indexOf(':');
			if (colon > 0)
			{
				lists.put(entry.substring(0, colon).trim().toLowerCase(), List.of(entry.substring(colon + 1).split(",")));
			}
		}
		return lists;
	}

	/** The name a request carries: a string and its 0. */
	static String name(byte[] body)
	{
		return new String(body, 0, body.length - 1, Packet.CP1252);
	}

	static String key(Session session)
	{
		return session.login.username.toLowerCase();
	}

	static synchronized void login(Session session)
	{
		String name = session.login.username;
		Account account = accounts.computeIfAbsent(name.toLowerCase(), key -> new Account(name));
		online.put(name.toLowerCase(), session);

		Packet friends = new Packet();
		account.friends.forEach(friend -> friend(friends, friend));
		session.send(ServerPacket.FRIEND_LIST, friends.toBytes());
		Packet ignores = new Packet();
		account.ignores.forEach(ignored -> ignores.p1(0).string(ignored).string("").string(""));
		session.send(ServerPacket.IGNORE_LIST, ignores.toBytes());
		// the friends in the game see this name come online
		notifyFriends(name);

		if (!roster.stream().anyMatch(name::equalsIgnoreCase))
		{
			roster.add(name);
			Packet insert = new Packet().p1(CLAN_SLOT).p8(0).p3(rosterVersion++).p1(1).p1(255).string(name).p1(0);
			others(session, ServerPacket.CLAN_SETTINGS_CHANGE, insert.toBytes());
		}
		// the members already in see this one join: kind 1, rank, world, a long, the name
		channel.add(name);
		Packet join = channelChange().p1(1).p1(0).p2(LoginServer.worldId()).p8(0).string(name).p1(0);
		others(session, ServerPacket.CLAN_CHANNEL_CHANGE, join.toBytes());
		session.send(ServerPacket.CLAN_CHANNEL, channel());
		session.send(ServerPacket.CLAN_SETTINGS, settings());
		for (int slot = 0; slot < account.offers.length; slot++)
		{
			if (account.offers[slot] != null)
			{
				session.send(ServerPacket.OFFER, offer(slot, account.offers[slot]));
			}
		}
	}

	static synchronized void logout(Session session)
	{
		String key = key(session);
		if (online.get(key) != session)
		{
			return;
		}
		online.remove(key);
		notifyFriends(accounts.get(key).name);
		int index = channel.indexOf(accounts.get(key).name);
		if (index >= 0)
		{
			channel.remove(index);
			others(session, ServerPacket.CLAN_CHANNEL_CHANGE, channelChange().p1(3).p2(index).p1(0).toBytes());
		}
	}

	/** Each open offer trades one more of its quantity a tick, at its price, until it is complete. */
	static synchronized void tick(Session session)
	{
		int[][] offers = accounts.get(key(session)).offers;
		for (int slot = 0; slot < offers.length; slot++)
		{
			if (offers[slot] != null && offers[slot][4] < offers[slot][3])
			{
				offers[slot][4]++;
				session.send(ServerPacket.OFFER, offer(slot, offers[slot]));
			}
		}
	}

	/** A friend or ignore added or removed: the lists change; an add or unignore is answered. */
	static synchronized void request(Session session, PacketType type, String name)
	{
		Account account = accounts.get(key(session));
		List<String> list = type == PacketType.FRIEND_ADD || type == PacketType.FRIEND_DEL ? account.friends : account.ignores;
		list.removeIf(name::equalsIgnoreCase);
		if (type == PacketType.FRIEND_ADD)
		{
			list.add(name);
			session.send(ServerPacket.FRIEND_LIST, friend(new Packet(), name).toBytes());
		}
		else if (type == PacketType.IGNORE_ADD)
		{
			list.add(name);
			session.send(ServerPacket.IGNORE_LIST, new Packet().p1(0).string(name).string("").string("").toBytes());
		}
		else if (type == PacketType.IGNORE_DEL)
		{
			session.send(ServerPacket.IGNORE_LIST, new Packet().p1(4).string(name).toBytes());
		}
	}

	/** A member kicked from the channel: the others see it leave, and its slot is left. */
	static synchronized void kick(int slot, int index)
	{
		if (slot != CLAN_SLOT || index >= channel.size())
		{
			return;
		}
		Session kicked = online.get(channel.remove(index).toLowerCase());
		kicked.send(ServerPacket.CLAN_CHANNEL, new byte[] {CLAN_SLOT});
		others(kicked, ServerPacket.CLAN_CHANNEL_CHANGE, channelChange().p1(3).p2(index).p1(0).toBytes());
	}

	/** Sends a friend record of name to each session in the game whose friend list holds it. */
	static void notifyFriends(String name)
	{
		for (Session other : List.copyOf(online.values()))
		{
			if (accounts.get(key(other)).friends.stream().anyMatch(name::equalsIgnoreCase))
			{
				other.send(ServerPacket.FRIEND_LIST, friend(new Packet(), name).toBytes());
			}
		}
	}

	/** A friend record: flag, name, previous name, world (0 when out of the game), rank, status. */
	static Packet friend(Packet packet, String name)
	{
		return packet.p1(0).string(name).string("").p2(online.containsKey(name.toLowerCase()) ? LoginServer.worldId() : 0).p1(0).p1(0);
	}

	/** The start of a channel change, for the channel's current version, which it advances. */
	static Packet channelChange()
	{
		return new Packet().p1(CLAN_SLOT).p8(CLAN_ID).p8(channelVersion++);
	}

	/** The channel: flags, id, version, name, a byte, permission, rank, then each member. */
	static byte[] channel()
	{
		Packet packet = new Packet().p1(CLAN_SLOT).p2(0).p8(CLAN_ID).p8(channelVersion).string(CLAN).p1(0).p1(0).p1(0).p2(channel.size());
		channel.forEach(member -> packet.string(member).p1(0).p2(LoginServer.worldId()));
		return packet.toBytes();
	}

	/**
	 * The settings in the first layout (version 1, names only): version, owner count, offset,
	 * counts, name, enabled, the four ranks, then each member's name and rank.
	 */
	static byte[] settings()
	{
		Packet settings = new Packet().p1(CLAN_SLOT).p1(1).p1(2).p4(rosterVersion).p4(0).p2(roster.size()).p1(0).string(CLAN);
		settings.p1(1).p1(0).p1(0).p1(0).p1(0);
		roster.forEach(member -> settings.string(member).p1(0));
		return settings.toBytes();
	}

	/** An offer slot: flags (8 selling; state 2 open, 5 complete), item, price, quantity, traded, spent. */
	static byte[] offer(int slot, int[] offer)
	{
		Packet packet = new Packet().p1(slot).p1(offer[0] * 8 | (offer[4] < offer[3] ? 2 : 5)).p2(offer[1]);
		for (int value : new int[] {offer[2], offer[3], offer[4], offer[2] * offer[4]})
		{
			packet.p3(value);
		}
		return packet.toBytes();
	}

	/**
	 * Sends to each session in the game but one; a channel change to the channel's members only. A
	 * send that finds its socket closed ends that session, which logs it out here (a copy is walked).
	 */
	static void others(Session self, PacketType type, byte[] body)
	{
		for (Session other : List.copyOf(online.values()))
		{
			if (other != self && (type != ServerPacket.CLAN_CHANNEL_CHANGE || channel.contains(other.login.username)))
			{
				other.send(type, body);
			}
		}
	}
}
