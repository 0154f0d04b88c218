/*
 * Checks two chat-line rules through ChatLineComparator.sendChatMessage, with a client whose host
 * events land in posted. A clan line that starts with "|" is posted with the group-channel type
 * and without its marker. A chat type holds at most 100 lines and recycles its oldest line object
 * for the next one. setUp clears EntryCache.entriesByKey so that ids from earlier tests do not
 * linger.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;

import org.junit.Before;
import org.junit.Test;

/**
 * Chat lines' rules (PublicChatTest has a line posted to the host): a clan line marked for the
 * group channel, and a type's line limit.
 */
public class ChatMessageTest {
	List<Object> posted;
	client game;

	@Before
	public void setUp() {
		this.posted = SyncFixture.clientWithHost();
		this.game = ShapeState.currentClient;
		EntryCache.entriesByKey.clear();
	}

	/** A leading "|" on a clan line marks the group channel: the host gets the GIM type, unmarked text. */
	@Test
	public void markedClanLineIsPostedAsGroupChat() {
		ChatLineComparator.sendChatMessage(ChatModes.TYPE_CLAN, "Bob", "|hi", null, 0);

		ChatMessage event = (ChatMessage) this.posted.get(0);
		assertEquals(ChatMessageType.CLAN_GIM_CHAT, event.getType());
		assertEquals("hi", event.getMessage());
		assertEquals(ChatMessageType.CLAN_GIM_CHAT, event.getMessageNode().getType());
		assertEquals("hi", event.getMessageNode().getValue());
	}

	/** A type keeps 100 lines: the oldest one is reused for the 101st and leaves the id table. */
	@Test
	public void hundredAndFirstLineReusesTheOldest() {
		ChatLineComparator.sendChatMessage(0, "", "line 0", null, 0);
		ChatLine2 first = (ChatLine2) ((ChatMessage) this.posted.get(0)).getMessageNode();
		// The id is saved before the loop because reusing the line gives it a new id.
		int firstId = first.getId();
		for (int i = 1; i <= 100; i++) {
			ChatLineComparator.sendChatMessage(0, "", "line " + i, null, 0);
		}

		Checks group = (Checks) this.game.getChatLineMap().get(0);
		// 101 sends leave 100 lines for type 0.
		assertEquals(100, group.getCount(0));
		assertSame(first, group.getLines()[0]);
		assertEquals("line 100", first.getValue());
		assertEquals("line 1", group.getLines()[99].getValue());
		// The old id no longer resolves, while the line's new id maps to the same object.
		assertNull(EntryCache.entries.get(firstId));
		assertSame(first, EntryCache.entries.get(first.getId()));
	}
}
