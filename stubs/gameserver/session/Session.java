// Stand-in for the game's server: the game session of one logged-in client.
package gameserver.session;

import gameserver.GameServer;
import gameserver.Login;

/** The game session of one login: runs on its own thread from the login until the socket closes. */
public final class Session
{
	private Session()
	{
	}

	/** Takes over an accepted login (the login server calls it after the success response). */
	public static void begin(GameServer server, Login login)
	{
		throw new UnsupportedOperationException("the session is not written yet");
	}
}
