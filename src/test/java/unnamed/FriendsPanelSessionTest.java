/*
 * Runs in a logged-in session where alice's ignore list holds Zed. It opens the friends panel and
 * uses press to type names into the panel's field and click its four buttons in turn, waiting
 * after each press for Checks.handler's lists to change. Adding herself is refused with a chat
 * message. Bob, logged in through a second session, is added on the server's world and then
 * removed, and Zed is unignored and then ignored again.
 */
package unnamed;

import gameserver.social.FriendsPanel;
import java.awt.event.KeyEvent;
import java.net.Socket;
import net.runelite.api.events.ChatMessage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Adding and removing friends and ignores through the client the launcher starts: the friends
 * panel's buttons hand the name field's text to the client's ops, whose checks refuse the
 * player's own name with the client's own message, and whose requests the stand-in answers: a
 * friend added who is in the game shows as online.
 */
public class FriendsPanelSessionTest extends LoggedInSession {
	@BeforeClass
	public static void lists() {
		// The game server reads this property: alice's ignore list holds Zed.
		System.setProperty("gameserver.ignores", "alice:Zed");
	}

	static Object friend(String name) {
		return Checks.handler.getFriendList().findByName(name);
	}

	static boolean ignored(String name) {
		return Checks.handler.isIgnored(new TextKey(name), -754443644);
	}

	/** Replaces the field's text with the name, then presses the panel's button (0 to 3: add friend, remove friend, add ignore, remove ignore). */
	void press(String name, int button) throws InterruptedException {
		// After clicking the field, Control+A selects its text so that typing replaces it, and END
		// ends the typing.
		this.fixture.click(600, 238);
		this.fixture.control(KeyEvent.VK_A);
		this.fixture.type(name, KeyEvent.VK_END);
		// The buttons are 24 pixels apart from y 266, so button 2 is clicked at y 314.
		this.fixture.click(600, 266 + 24 * button);
	}

	@Test
	public void friendsAndIgnoresAreAddedAndRemoved() throws Exception {
		GameFixture.await(() -> Checks.handler.isLoaded() && ignored("Zed"), "the lists");
		int world = Integer.getInteger("gameserver.world");
		// Bob stays logged in for the whole test, so that once added he shows a world.
		try (Socket bob = this.fixture.session("Bob", 2)) {
			// The click at (450, 350) opens the friends panel, which the next await confirms.
			this.fixture.click(450, 350);
			GameFixture.await(() -> ChatIndex.current.entries[FriendsPanel.group] != null, "the friends panel");
			press("alice", 0);
			GameFixture.await(() -> this.events.stream().anyMatch(event -> event instanceof ChatMessage
					&& ((ChatMessage) event).getMessage().equals("You can't add yourself to your own friend list.")), "the refusal");
			press("Bob", 0);
			// Bob shows as online when his world equals the one the server runs, read from
			// gameserver.world.
			GameFixture.await(() -> friend("Bob") != null && ((FriendEntry) friend("Bob")).getWorld() == world, "Bob a friend, online");
			press("Bob", 1);
			GameFixture.await(() -> friend("Bob") == null, "Bob no friend");
			press("Zed", 3);
			GameFixture.await(() -> !ignored("Zed"), "Zed no longer ignored");
			press("Zed", 2);
			GameFixture.await(() -> ignored("Zed"), "Zed ignored again");
		}
	}
}
