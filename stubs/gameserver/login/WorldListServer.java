// Stand-in for the game's server: its web server (HTTP, on loopback): the world list the client
// fetches (at the address of the client.worldlist setting), in the layout the client's world-list
// reader takes: the worlds the gameserver.worlds setting names (by default the stand-in's own), on
// this machine; and the account service the login screen's account page posts to (at the address
// of the client.services setting, where it is given).
package gameserver.login;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import gameserver.GameServer;
import gameserver.Packet;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Serves the world list and the account service; the own world's player count is the logins the login server holds. */
public final class WorldListServer implements Closeable
{
	/** The HTTP servers by port (one serves both where the two addresses share a port). */
	final Map<Integer, HttpServer> servers = new HashMap<>();

	public WorldListServer(GameServer server, LoginServer logins) throws IOException
	{
		URL url = new URL(System.getProperty("client.worldlist", "http://" + server.host + "/worldlist.ws"));
		serve(url).createContext(url.getPath(), exchange -> reply(exchange, list(server.host, logins.held())));
		String services = System.getProperty("client.services");
		if (services != null)
		{
			URL address = new URL(services);
			serve(address).createContext(address.getPath() + "m=accountappeal/login.ws", exchange ->
			{
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				reply(exchange, new Packet().p8(appealStatus(form)).toBytes());
			});
		}
		servers.values().forEach(HttpServer::start);
	}

	/** The server on the address's port, started once. */
	HttpServer serve(URL address) throws IOException
	{
		int port = address.getPort() < 0 ? address.getDefaultPort() : address.getPort();
		HttpServer http = servers.get(port);
		if (http == null)
		{
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			servers.put(port, http);
		}
		return http;
	}

	static void reply(HttpExchange exchange, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/**
	 * The account service's answer to the account page's request (a long, whose low byte is the
	 * status the client shows): 2 for the request it takes (the form "data1=req"), 3 for any other.
	 */
	static long appealStatus(String form)
	{
		return "data1=req".equals(form) ? 2 : 3;
	}

	/**
	 * The list: an int (the byte count after it), the world count, then each world's id, flags,
	 * address, activity, location and player count. The gameserver.worlds setting names the worlds,
	 * each "id" or "id:flags" (comma-separated); only the stand-in's own world holds logins.
	 */
	static byte[] list(String host, int players)
	{
		String[] named = System.getProperty("gameserver.worlds", String.valueOf(LoginServer.worldId())).split(",");
		Packet worlds = new Packet().p2(named.length);
		for (String world : named)
		{
			String[] idAndFlags = world.trim().split(":");
			int id = Integer.parseInt(idAndFlags[0]);
			int flags = idAndFlags.length > 1 ? Integer.parseInt(idAndFlags[1]) : 0;
			worlds.p2(id).p4(flags).string(host).string("-").p1(0).p2(id == LoginServer.worldId() ? players : 0);
		}
		byte[] bytes = worlds.toBytes();
		return new Packet().p4(bytes.length).bytes(bytes).toBytes();
	}

	@Override
	public void close()
	{
		servers.values().forEach(http -> http.stop(0));
	}
}
