// Stand-in for the game's server: its login side. It accepts logins on the game port, sends each a
// proof-of-work challenge and checks the nonce, skips the RSA block (the stand-in has no private
// key), asks the logins its settings name for a date of birth until one comes with a login,
// answers the next login of a name its settings list with that name's response code, once,
// answers the others with a response code the client handles, and hands each accepted login to
// the session.
// The exchange is written down in the README.
package gameserver.login;

import gameserver.GameServer;
import gameserver.Login;
import gameserver.Packet;
import gameserver.session.Session;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.ByteSource;

/** Takes logins on the game port, one thread a connection. */
public final class LoginServer implements Closeable
{
	/** The leading zero bits the proof of work must have. */
	static final int DIFFICULTY = 8;
	/** The first byte of the client's login packet. */
	static final int LOGIN = 16;
	static final int SUCCESS = 2;
	static final int WORLD_FULL = 7;
	static final int DATE_OF_BIRTH = 61;
	static final int PROOF_OF_WORK_FAILED = 68;

	final GameServer server;
	final ServerSocket listener;
	/** The logins handed to the session; each counts until its socket is closed. */
	final List<Login> logins = new ArrayList<>();
	final SecureRandom random = new SecureRandom();
	/** The login names that have given a date of birth. */
	final Set<String> dated = ConcurrentHashMap.newKeySet();
	/** The login names that have had their answer from gameserver.responses. */
	final Set<String> answered = ConcurrentHashMap.newKeySet();

	/** Listens on the game port and accepts logins on a thread of its own. */
	public LoginServer(GameServer server) throws IOException
	{
		this.server = server;
		// The listener is bound to the loopback address only, so only clients on this machine can
		// log in, unlike the game's server, which takes logins from the network.
		this.listener = new ServerSocket(gamePort(), 50, InetAddress.getLoopbackAddress());
		new Thread(this::accept, "login server").start();
	}

	/** The id of the stand-in's one world (gameserver.world). */
	public static int worldId()
	{
		return Integer.getInteger("gameserver.world", 1);
	}

	/** The game port, as the client's CachedPoolEntry.applyServerState derives it from client.portmode. */
	static int gamePort()
	{
		return Integer.getInteger("client.portmode", 0) == 0 ? 43594 : 40000 + worldId();
	}

	void accept()
	{
		while (!listener.isClosed())
		{
			try
			{
				Socket socket = listener.accept();
				Thread thread = new Thread(() -> login(socket), "login");
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException e)
			{
				// closed: the loop ends
			}
		}
	}

	/** The logins held now: those whose socket is still open. */
	int held()
	{
		synchronized (logins)
		{
			logins.removeIf(login -> login.socket.isClosed());
			return logins.size();
		}
	}

	/** One login: the challenge, the client's login packet, the response, then the session. */
	void login(Socket socket)
	{
		try
		{
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			int key = random.nextInt();
			String tag = Long.toHexString(random.nextLong());
			byte[] challenge = new Packet().p4(key).p4(DIFFICULTY).string(tag).toBytes();
			out.writeShort(challenge.length);
			out.write(challenge);
			out.flush();

			if (in.readUnsignedByte() != LOGIN)
			{
				socket.close();
				return;
			}
			byte[] body = new byte[in.readUnsignedShort()];
			in.readFully(body);
			DataInputStream packet = new DataInputStream(new ByteArrayInputStream(body));
			long nonce = packet.readLong();
			packet.skipBytes(packet.readUnsignedShort());
			String username = readString(packet);
			// a date of birth (day, month, u16 year) follows the name in a date-of-birth login
			if (packet.available() >= 4)
			{
				dated.add(username);
			}

			String input = Integer.toHexString(key) + Integer.toHexString(DIFFICULTY) + tag;
			if (leadingZeroBits(input + Long.toHexString(nonce)) < DIFFICULTY)
			{
				refuse(socket, out, PROOF_OF_WORK_FAILED);
				return;
			}
			// The next login of a name in gameserver.responses (name:code, comma-separated) is
			// answered with its code, once.
			for (String entry : System.getProperty("gameserver.responses", "").split(","))
			{
				String[] pair = entry.split(":");
				if (pair.length == 2 && pair[0].equals(username) && answered.add(username))
				{
					refuse(socket, out, Integer.parseInt(pair[1]));
					return;
				}
			}
			// The names of gameserver.dateofbirth (comma-separated) are asked for a date of birth.
			if (Arrays.asList(System.getProperty("gameserver.dateofbirth", "").split(",")).contains(username) && !dated.contains(username))
			{
				refuse(socket, out, DATE_OF_BIRTH);
				return;
			}
			int[] words = {key, DIFFICULTY, (int) (nonce >>> 32), (int) nonce};
			int[] reversed = {words[3], words[2], words[1], words[0]};
			Login login;
			synchronized (logins)
			{
				// The world holds gameserver.capacity logins at once; one more is refused.
				if (held() >= Integer.getInteger("gameserver.capacity", 2000))
				{
					refuse(socket, out, WORLD_FULL);
					return;
				}
				int index = 1;
				while (taken(index))
				{
					index++;
				}
				login = new Login(socket, in, out, new ByteSource(words), new ByteSource(reversed), username, index);
				logins.add(login);
			}
			out.writeByte(SUCCESS);
			out.writeByte(0);
			out.writeShort(login.playerIndex);
			out.flush();
			Session.begin(server, login);
		}
		catch (IOException e)
		{
			try
			{
				socket.close();
			}
			catch (IOException closing)
			{
				// nothing left to do with it
			}
		}
	}

	boolean taken(int index)
	{
		for (Login login : logins)
		{
			if (login.playerIndex == index)
			{
				return true;
			}
		}
		return false;
	}

	static void refuse(Socket socket, DataOutputStream out, int code) throws IOException
	{
		out.writeByte(code);
		out.flush();
		socket.close();
	}

	/** A string of the client's layout: its characters, then a 0. */
	static String readString(InputStream in) throws IOException
	{
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		for (int b; (b = in.read()) > 0; )
		{
			text.write(b);
		}
		return new String(text.toByteArray(), Packet.CP1252);
	}

	/** The leading zero bits of the SHA-256 hash of the text. */
	static int leadingZeroBits(String text)
	{
		try
		{
			int bits = 0;
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
			{
				if (b != 0)
				{
					return bits + Integer.numberOfLeadingZeros(b & 0xFF) - 24;
				}
				bits += 8;
			}
			return bits;
		}
		catch (NoSuchAlgorithmException | IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void close() throws IOException
	{
		listener.close();
	}
}
