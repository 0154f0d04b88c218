// Stand-in for the game's server: the game session of one logged-in client.
package gameserver.session;

import gameserver.GameServer;
import gameserver.Login;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import unnamed.PacketType;

/**
 * The game session of one login, from the login until the socket closes. One thread reads the
 * client's packets by the sizes of the client's own table and queues them; the session's thread
 * runs a tick every 600 ms: it answers the queued packets, moves the player and the NPCs, sends
 * the player and NPC updates and runs the other parts' tick hooks. The other stand-in parts send
 * through send(type, body) and join through the hooks (afterLogin, onTick, onPacket, onEnd).
 */
public final class Session
{
	static final long TICK_MILLIS = 600;

	private static final List<Session> SESSIONS = new CopyOnWriteArrayList<>();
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
		SESSIONS.add(session);
		Thread reader = new Thread(session::read, "session reader " + login.username);
		reader.setDaemon(true);
		reader.start();
		Thread thread = new Thread(session::run, "session " + login.username);
		thread.setDaemon(true);
		thread.start();
	}

	/** The live sessions. */
	public static List<Session> sessions()
	{
		return new ArrayList<>(SESSIONS);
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
		world.animation = sequence;
	}

	/** Ends the session: the socket is closed, the session leaves the list, the end hooks run. */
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
		try
		{
			login.socket.close();
		}
		catch (IOException e)
		{
			// closing: nothing left to do with it
		}
		SESSIONS.remove(this);
		ON_END.forEach(hook -> hook.accept(this));
	}
}
