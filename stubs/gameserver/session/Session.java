// Stand-in for the game's server: the game session of one logged-in client.
package gameserver.session;

import gameserver.GameServer;
import gameserver.Login;
import gameserver.Packet;
import gameserver.content.Interfaces;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * The game session of one login, from the login until the socket closes. One thread reads the
 * client's packets by the sizes of the client's own table and queues them; the session's thread
 * runs a tick every 600 ms: it answers the queued packets, moves the player and the NPCs, sends
 * the player and NPC updates and runs the other parts' tick hooks. The other stand-in parts send
 * through send(type, body) and the packets below it, and join through the hooks (afterLogin,
 * onTick, onPacket, onEnd).
 */
public final class Session
{
	static final long TICK_MILLIS = 600;
	/** INTERFACE_OPEN's types: a modal interface, and an overlay that sits in its component. */
	public static final int MODAL = 0;
	public static final int OVERLAY = 1;

	private static final List<Consumer<Session>> AFTER_LOGIN = new CopyOnWriteArrayList<>();
	private static final List<Consumer<Session>> ON_TICK = new CopyOnWriteArrayList<>();
	private static final List<Consumer<Session>> ON_END = new CopyOnWriteArrayList<>();
	private static final Map<PacketType, List<BiConsumer<Session, byte[]>>> ON_PACKET = new ConcurrentHashMap<>();

	public final GameServer server;
	public final Login login;
	/** The world this session plays in: the local player, the NPCs, the items. */
	final World world;
	private final ConcurrentLinkedQueue<Object[]> incoming = new ConcurrentLinkedQueue<>();
	private volatile boolean closed;

	private Session(GameServer server, Login login)
	{
		this.server = server;
		this.login = login;
		this.world = new World(this);
	}

	/** Takes over an accepted login (the login server calls it after the success response). */
	public static void begin(GameServer server, Login login)
	{
		Session session = new Session(server, login);
		Thread reader = new Thread(session::read, "session reader " + login.username);
		reader.setDaemon(true);
		reader.start();
		Thread thread = new Thread(session::run, "session " + login.username);
		thread.setDaemon(true);
		thread.start();
	}

	/** Runs on the session's thread once the session has sent its start. */
	public static void afterLogin(Consumer<Session> hook)
	{
		AFTER_LOGIN.add(hook);
	}

	/** Runs on each tick, after the session's own updates. */
	public static void onTick(Consumer<Session> hook)
	{
		ON_TICK.add(hook);
	}

	/** Takes the body of each client packet of this type, on the session's thread. */
	public static void onPacket(PacketType type, BiConsumer<Session, byte[]> hook)
	{
		ON_PACKET.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(hook);
	}

	/** Runs once when the session ends. */
	public static void onEnd(Consumer<Session> hook)
	{
		ON_END.add(hook);
	}

	/**
	 * Sends one server packet: its opcode masked with the outgoing keystream, the size its type
	 * calls for (a byte for -1, two for -2), then the body.
	 */
	public void send(PacketType type, byte[] body)
	{
		int length = type.getLength();
		if (length >= 0 && body.length != length)
		{
			throw new IllegalArgumentException("a body of " + body.length + " bytes for a packet of " + length);
		}
		synchronized (login.out)
		{
			try
			{
				login.out.write(type.getOpcode() + login.outCipher.nextInt());
				if (length == -1)
				{
					login.out.write(body.length);
				}
				else if (length == -2)
				{
					login.out.write(body.length >> 8);
					login.out.write(body.length);
				}
				login.out.write(body);
				login.out.flush();
			}
			catch (IOException e)
			{
				close();
			}
		}
	}

	/** Opens a group in a component (group << 16 | child) as a modal interface or an overlay. */
	public void openInterface(int component, int group, int type)
	{
		send(ServerPacket.INTERFACE_OPEN, new Packet().p4(component).p2(group).p1(type).toBytes());
	}

	/** A top-level button whose option (MENU_OP_57) opens a group in the side panel (both ids as built). */
	public static void sidePanelButton(IntSupplier button, IntSupplier group)
	{
		onPacket(PacketType.MENU_OP_57, (session, body) ->
		{
			if (Packet.readInt(body, 0) == Interfaces.component(Interfaces.TOP, button.getAsInt()))
			{
				session.world.open(Interfaces.SIDE_PANEL, group.getAsInt());
			}
		});
	}

	/** Closes the interface open in a component. */
	public void closeInterface(int component)
	{
		send(ServerPacket.INTERFACE_CLOSE, new Packet().p4(component).toBytes());
	}

	/** Sets a varp: VAR_SMALL for a value a signed byte holds, else VAR_LARGE. */
	public void sendVar(int varp, int value)
	{
		boolean small = value == (byte) value;
		send(small ? ServerPacket.VAR_SMALL : ServerPacket.VAR_LARGE,
			small ? new Packet().p2(varp).p1(value).toBytes() : new Packet().p2(varp).p4(value).toBytes());
	}

	/** A container's items: each slot's item id + 1 (0 for none, -1 in items) and count (counts null: 1 each). */
	public void sendContainer(int container, int[] items, int[] counts)
	{
		Packet packet = new Packet().p2(container).p2(items.length);
		for (int slot = 0; slot < items.length; slot++)
		{
			packet.p2(items[slot] + 1).p4(items[slot] < 0 ? 0 : counts == null ? 1 : counts[slot]);
		}
		send(ServerPacket.INVENTORY, packet.toBytes());
	}

	/**
	 * Reads the client's packets until the socket closes: the opcode unmasked with the incoming
	 * keystream, the body by the length the client's table gives it.
	 */
	void read()
	{
		DataInputStream in = new DataInputStream(login.in);
		try
		{
			while (!closed)
			{
				int opcode = in.readUnsignedByte() - login.inCipher.nextInt() & 255;
				PacketType type = ClientPackets.of(opcode);
				if (type == null)
				{
					throw new IOException("the client sent opcode " + opcode + ", which its table does not hold");
				}
				int length = type.getLength();
				if (length == -1)
				{
					length = in.readUnsignedByte();
				}
				else if (length == -2)
				{
					length = in.readUnsignedShort();
				}
				byte[] body = new byte[length];
				in.readFully(body);
				incoming.add(new Object[] {type, body});
			}
		}
		catch (IOException e)
		{
			close();
		}
	}

	/** The session's thread: the start, then a tick every 600 ms until the session ends. */
	void run()
	{
		world.start();
		AFTER_LOGIN.forEach(hook -> hook.accept(this));
		long next = System.currentTimeMillis();
		while (!closed)
		{
			next += TICK_MILLIS;
			try
			{
				Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
			}
			catch (InterruptedException e)
			{
				close();
				return;
			}
			for (Object[] packet; (packet = incoming.poll()) != null; )
			{
				PacketType type = (PacketType) packet[0];
				byte[] body = (byte[]) packet[1];
				world.handle(type, body);
				ON_PACKET.getOrDefault(type, List.of()).forEach(hook -> hook.accept(this, body));
			}
			world.tick();
			ON_TICK.forEach(hook -> hook.accept(this));
		}
	}

	/** The local player plays the sequence from the next player update on. */
	public void animate(int sequence)
	{
		world.animate(sequence);
	}

	/** Ends the session: the socket is closed, the end hooks run. */
	public void close()
	{
		synchronized (this)
		{
			if (closed)
			{
				return;
			}
			closed = true;
		}
		world.leave();
		try
		{
			login.socket.close();
		}
		catch (IOException e)
		{
			// closing: nothing left to do with it
		}
		ON_END.forEach(hook -> hook.accept(this));
	}
}
