// Stand-in for the game's server: the world list the client fetches (HTTP, at the address of the
// client.worldlist setting, on loopback), in the layout the client's world-list reader takes: the
// stand-in's one world, on this machine.
package gameserver.login;

import com.sun.net.httpserver.HttpServer;
import gameserver.GameServer;
import gameserver.Packet;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;

/** Serves the world list; the player count is the logins the login server holds. */
public final class WorldListServer implements Closeable
{
	final HttpServer http;

	public WorldListServer(GameServer server, LoginServer logins) throws IOException
	{
		URL url = new URL(System.getProperty("client.worldlist", "http://" + server.host + "/worldlist.ws"));
		int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(url.getPath(), exchange ->
		{
			byte[] list = list(server.host, logins.held());
			exchange.sendResponseHeaders(200, list.length);
			try (OutputStream body = exchange.getResponseBody())
			{
				body.write(list);
			}
		});
		http.start();
	}

	/**
	 * The list: an int (the byte count after it), the world count, then each world's id, flags,
	 * address, activity, location and player count.
	 */
	static byte[] list(String host, int players)
	{
		byte[] worlds = new Packet().p2(1).p2(LoginServer.worldId()).p4(0).string(host).string("-").p1(0).p2(players).toBytes();
		return new Packet().p4(worlds.length).bytes(worlds).toBytes();
	}

	@Override
	public void close()
	{
		http.stop(0);
	}
}
