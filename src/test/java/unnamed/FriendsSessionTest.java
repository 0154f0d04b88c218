/*
 * Runs in a logged-in session where alice's friends are Bob and Carol and Zed is ignored. It logs
 * Carol in, then logs Bob in while closing Carol's session, and checks the friends' worlds and the
 * chat notices. Bob's login and Carol's logout are noticed, but Carol's earlier login is not.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.Socket;
import net.runelite.api.events.ChatMessage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Friends and ignores through the client the launcher starts: Alice's lists come after her login,
 * and her friends' logins and logouts reach her chat box as notices once they have waited (the
 * client's rule: about ten seconds, the newest change of a name only).
 */
public class FriendsSessionTest extends LoggedInSession {
	@BeforeClass
	public static void lists() {
		System.setProperty("gameserver.friends", "alice:Bob,Carol");
		System.setProperty("gameserver.ignores", "alice:Zed");
	}

	static int world(String friend) {
		return ((FriendEntry) Checks.handler.getFriendList().findByName(friend)).getWorld();
	}

	boolean said(String message) {
		return this.events.stream().anyMatch(event -> event instanceof ChatMessage && ((ChatMessage) event).getMessage().equals(message));
	}

	@Test
	public void friendsComingAndGoingAreNoticed() throws Exception {
		GameFixture.await(() -> Checks.handler.isLoaded() && Checks.handler.isIgnored(new TextKey("zed"), -754443644), "the lists");
		// Bob has not logged in yet, so his world reads 0.
		assertEquals(0, world("Bob"));
		int world = Integer.getInteger("gameserver.world");
		// Carol's socket is closed by hand inside the try below, not by a try-with-resources.
		Socket carol = this.fixture.session("Carol", 3);
		GameFixture.await(() -> world("Carol") == world, "Carol in the game");

		try (Socket bob = this.fixture.session("Bob", 2)) {
			carol.close();
			// Both changes show in the list at once, before any notice.
			GameFixture.await(() -> world("Bob") == world && world("Carol") == 0, "Bob in and Carol out");
			GameFixture.await(() -> said("Bob has logged in.") && said("Carol has logged out."), "the notices");
			// Carol's logout replaced her login before the login's notice was due, so only the
			// logout is said.
			assertFalse(said("Carol has logged in."));
		}
	}
}
