/*
 * Clicks the Friends button, then the name field. It types and edits through the key events
 * GameFixture sends, and waits for the field component's text after each edit. The last check is
 * that nothing reached the chat line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import gameserver.social.FriendsPanel;
import java.awt.event.KeyEvent;
import org.junit.Test;

/**
 * A text field through the client the launcher starts: the friends panel's name field, once
 * pressed, takes the keys through its editor (characters, backspace, the caret's moves,
 * select-all, copy and paste through the clipboard), and the chat line takes none of them.
 */
public class TextFieldSessionTest extends LoggedInSession {
	static CacheEntry field() {
		CacheEntry[] panel = ChatIndex.current.entries[FriendsPanel.group];
		// Returns null until the friends panel's group is loaded, so the await can poll it.
		return panel == null ? null : panel[FriendsPanel.FIELD];
	}

	@Test
	public void fieldTakesTheKeysAndTheChatLineNone() throws Exception {
		// the Friends button (at the top right of the chat box), then the field in the side panel
		this.fixture.click(450, 350);
		GameFixture.await(() -> field() != null, "the friends panel");
		this.fixture.click(600, 238);
		// "bobby" then backspace leaves "bobb"; the left arrow puts the caret before the last b.
		this.fixture.type("bobby", KeyEvent.VK_BACK_SPACE);
		this.fixture.type("", KeyEvent.VK_LEFT);
		// "X" goes in at the caret, giving "bobXb"; Enter adds nothing to the text.
		this.fixture.type("X", KeyEvent.VK_ENTER);
		GameFixture.await(() -> field().text.equals("bobXb"), "the field edited");
		this.fixture.control(KeyEvent.VK_A);
		this.fixture.control(KeyEvent.VK_C);
		// End moves the caret past the selection, so the paste appends rather than replaces,
		// doubling the text.
		this.fixture.type("", KeyEvent.VK_END);
		this.fixture.control(KeyEvent.VK_V);
		GameFixture.await(() -> field().text.equals("bobXbbobXb"), "the text copied and pasted");
		assertEquals("", client.chatTyped);
	}
}
