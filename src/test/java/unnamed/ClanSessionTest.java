/*
 * Runs against a logged-in session from LoggedInSession. It subscribes to ClanMemberJoined and
 * ClanMemberLeft on the host's bus and waits for the client's static clanChannels[0] and
 * clanSettings[0] to fill. It then opens a second session for Bob and closes it, checking that the
 * member count rises to 2 and falls back to 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;
import net.runelite.client.eventbus.Subscribe;
import org.junit.Test;

/**
 * The clan channel through the client the launcher starts: Alice's channel and settings come after
 * her login, and the host hears a member join and leave.
 */
public class ClanSessionTest extends LoggedInSession {
	@Test
	public void clanChannelShowsItsMembersJoiningAndLeaving() throws Exception {
		// Events are added from the bus while the test's awaits read the list, so a copy-on-write
		// list is used.
		List<Object> heard = new CopyOnWriteArrayList<>();
		this.fixture.host.getEventBus().register(new Object() {
			@Subscribe
			public void onClanMemberJoined(ClanMemberJoined event) {
				heard.add(event);
			}

			@Subscribe
			public void onClanMemberLeft(ClanMemberLeft event) {
				heard.add(event);
			}
		});
		GameFixture.await(() -> client.clanChannels[0] != null && client.clanSettings[0] != null, "the clan channel");
		assertEquals("Clan", client.clanChannels[0].getName());
		assertNotNull(client.clanChannels[0].findMember("alice"));

		// Closing Bob's socket at the end of this block logs him out, which the next await waits
		// for.
		try (Socket bob = this.fixture.session("Bob", 2)) {
			GameFixture.await(() -> heard.stream().anyMatch(event -> event instanceof ClanMemberJoined), "Bob joining");
			assertEquals(2, client.clanChannels[0].getMembers().size());
			// The settings hold the new member under the name "Bob".
			assertNotNull(client.clanSettings[0].findMember("Bob"));
		}
		GameFixture.await(() -> heard.stream().anyMatch(event -> event instanceof ClanMemberLeft), "Bob leaving");
		assertEquals(1, client.clanChannels[0].getMembers().size());
		assertNotNull(client.clanChannels[0].findMember("alice"));
	}
}
