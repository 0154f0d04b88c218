// Stand-in for the game's server, which is not part of this project: one program on this machine
// (loopback only) that serves the client's update protocol, world list, logins and a plain game
// session, computed from its own small input and the client's packets.
package gameserver;

import gameserver.cache.CacheContent;
import gameserver.cache.UpdateServer;
import gameserver.content.Contents;
import gameserver.login.LoginServer;
import gameserver.login.WorldListServer;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's start: builds the cache content, then starts its services on the ports the
 * client's settings name (the same system properties the client reads, by default this machine).
 */
public final class GameServer implements Closeable
{
	/** The host the client reaches (client.host); the services listen on loopback. */
	public final String host = System.getProperty("client.host", "localhost");
	/** The cache the update server serves. */
	public final CacheContent content = new CacheContent();
	/** The services started, closed by close(). */
	final List<Closeable> services = new ArrayList<>();

	/** Whether the parts' session hooks are in (the session's hooks are static: once a process). */
	private static boolean hooked;

	/** Builds the content, joins the parts to the sessions (once) and starts every service. */
	public static GameServer start() throws IOException
	{
		GameServer server = new GameServer();
		Contents.build(server.content);
		synchronized (GameServer.class)
		{
			if (!hooked)
			{
				hooked = true;
				gameserver.social.Social.install();
				gameserver.plugin.PluginSession.install();
				gameserver.scripts.ClientScripts.install();
				gameserver.session.WorldMapPanel.install();
				gameserver.session.WorldEntities.install();
				gameserver.session.Sounds.install();
				gameserver.session.Combat.install();
				gameserver.scripts.Logout.install();
			}
		}
		server.services.add(new UpdateServer(server.content, Integer.getInteger("client.updateport", 40001)));
		LoginServer logins = new LoginServer(server);
		server.services.add(logins);
		server.services.add(new WorldListServer(server, logins));
		return server;
	}

	/** Stops every service. */
	@Override
	public void close()
	{
		for (Closeable service : services)
		{
			try
			{
				service.close();
			}
			catch (IOException e)
			{
				// stopping: nothing left to do with it
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		start();
	}
}
