// Stand-in for the game's server (its logout): the Logout button and the answer to the client's
// logout request.
package gameserver.scripts;

import gameserver.cache.CacheContent;
import gameserver.content.Contents;
import gameserver.content.Interfaces;
import gameserver.session.Session;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * A "Logout" button on the top level, at the top right of the chat box (left of Friends), whose
 * click runs the served script "logout" (op 5630: the client sends its logout request); the
 * session answers the request with the LOGOUT packet and ends.
 */
public final class Logout
{
	static final String SOURCE = """
		op 5630
		return
		""";

	private Logout()
	{
	}

	/** Answers the logout request in each session (once, before any login). */
	public static void install()
	{
		Session.onPacket(PacketType.LOGOUT, (session, body) ->
		{
			session.send(ServerPacket.LOGOUT, new byte[0]);
			session.close();
		});
	}

	/** Adds the script and the button: the next free script and top-level component. */
	public static void build(CacheContent content)
	{
		int script = content.nextGroup(Contents.SCRIPTS);
		content.put(Contents.SCRIPTS, script, 0, ScriptCompiler.compile("logout", SOURCE));
		Interfaces.put(content, Interfaces.TOP, content.nextFile(Contents.INTERFACES, Interfaces.TOP),
			Interfaces.component(Interfaces.TEXT, 0, 370, 342, 52, 18, Interfaces.ROOT, "Logout", -1, new String[] {"Logout"}, null, new int[] {script}, -1));
	}
}
