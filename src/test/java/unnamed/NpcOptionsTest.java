/*
 * Right-clicks the man and checks the menu's options in slot order, with Walk here first. It then
 * picks Talk-to and scans the events kept since login for his chat line, which greets the player
 * by name.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import net.runelite.api.events.ChatMessage;
import org.junit.Test;

/**
 * A right click on an NPC in the game view opens its options over "Walk here"; Talk-to is answered
 * with the NPC's line in the chat.
 */
public class NpcOptionsTest extends NpcSession {
	@Test
	public void npcOptionsOverWalkHereAndTalkToAnswered() throws Exception {
		openMenuOn(npc("Man"));
		EntryPool menu = client.pendingMenus;
		// Only the first count entries of the options array are compared.
		assertArrayEquals(new String[] {"Walk here", "Talk-to", "Attack", "Examine"}, Arrays.copyOf(menu.options, menu.count * -1418998637));
		choose("Talk-to");
		GameFixture.await(() -> this.events.stream().anyMatch(e -> e instanceof ChatMessage && "Man".equals(((ChatMessage) e).getName())
				&& "Hello, alice.".equals(((ChatMessage) e).getMessage())), "the man's answer");
	}
}
