/*
 * Types a line into the logged-in session and waits on the client's state: first the local
 * player's overhead text, then a ChatMessage among the session's events. Both carry the line with
 * its first letter capitalised. The last wait holds until the overhead text is cleared.
 */
package unnamed;

import java.awt.event.KeyEvent;
import net.runelite.api.events.ChatMessage;
import org.junit.Test;

/**
 * A line typed in the game and sent with Enter shows over the player and in the chat; the line
 * over the player goes once its time (150 cycles) has run out.
 */
public class PublicChatTest extends LoggedInSession {
	@Test
	public void typedLineIsPublicChat() throws Exception {
		this.fixture.type("hello there", KeyEvent.VK_ENTER);
		// The line is typed as "hello there" but is expected back as "Hello there".
		GameFixture.await(() -> "Hello there".equals(client.localPlayer.overheadText), "the line over the player");
		GameFixture.await(() -> this.events.stream().anyMatch(e -> e instanceof ChatMessage && "Hello there".equals(((ChatMessage) e).getMessage())),
				"the line in the chat");
		GameFixture.await(() -> client.localPlayer.overheadText == null, "the line over the player gone");
	}
}
