// Stand-in for the game's server (its update server): serves the cache it is given over the
// client's update protocol, on loopback.
package gameserver.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayDeque;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Answers the requests the client's RequestPump sends, 4 bytes each: a kind, then three bytes.
 * Kinds 0 (prefetch) and 1 (urgent) ask for the file archive << 16 | group; urgent requests are
 * answered first. Kind 4 carries a key byte: every byte sent afterwards on that connection is
 * XORed with it. Kinds 2 and 3 tell whether the player is logged in; the stand-in serves both
 * alike. A reply is the archive (byte), the group (short) and the file's container, with a 0xFF
 * marker opening each 512-byte block after the first.
 */
public final class UpdateServer implements Closeable
{
	private static final Logger log = LoggerFactory.getLogger(UpdateServer.class);

	final CacheLayout layout;
	final ServerSocket socket;

	/** Lays out the content and listens on loopback at the port. */
	public UpdateServer(CacheContent content, int port) throws IOException
	{
		layout = new CacheLayout(content);
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		// runs until the server is closed
		new Thread(this::accept, "update server").start();
		log.info("Update server on port {}: {} files", socket.getLocalPort(), layout.files.size());
	}

	void accept()
	{
		try
		{
			while (true)
			{
				Socket peer = socket.accept();
				Thread serve = new Thread(() -> serve(peer), "update client");
				serve.setDaemon(true);
				serve.start();
			}
		}
		catch (IOException closed)
		{
			// the server was closed
		}
	}

	/** Reads the requests that have come, then answers one (urgent first); waits when none is left. */
	void serve(Socket peer)
	{
		ArrayDeque<Integer> urgent = new ArrayDeque<>();
		ArrayDeque<Integer> prefetch = new ArrayDeque<>();
		int key = 0;
		int count = 0;
		try (Socket closing = peer)
		{
			DataInputStream in = new DataInputStream(peer.getInputStream());
			OutputStream out = peer.getOutputStream();
			while (true)
			{
				while (urgent.isEmpty() && prefetch.isEmpty() || in.available() >= 4)
				{
					int request = in.readInt();
					int kind = request >>> 24;
					if (kind == 0)
					{
						prefetch.add(request & 0xFFFFFF);
					}
					else if (kind == 1)
					{
						urgent.add(request & 0xFFFFFF);
					}
					else if (kind == 4)
					{
						key = request >> 16 & 0xFF;
					}
				}
				int file = urgent.isEmpty() ? prefetch.poll() : urgent.poll();
				byte[] data = layout.files.get(file);
				if (data == null)
				{
					log.warn("No file {}/{} to serve", file >> 16, file & 0xFFFF);
					continue;
				}
				out.write(reply(file, data, key));
				out.flush();
				count++;
			}
		}
		catch (IOException end)
		{
			log.info("Update client gone after {} files", count);
		}
	}

	/** The reply to a request: the archive and group, then the container, each byte XORed with the key. */
	static byte[] reply(int file, byte[] data, int key)
	{
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] head = {(byte) (file >> 16), (byte) (file >> 8), (byte) file};
		for (byte[] part : new byte[][] {head, data})
		{
			for (byte b : part)
			{
				if (reply.size() > 0 && reply.size() % 512 == 0)
				{
					reply.write(0xFF ^ key);
				}
				reply.write(b ^ key);
			}
		}
		return reply.toByteArray();
	}

	@Override
	public void close() throws IOException
	{
		socket.close();
	}
}
