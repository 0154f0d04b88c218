package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.List;

import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

import org.junit.Before;
import org.junit.Test;

/**
 * Clan channels: a channel decoded, then its update blocks applied, members joining and leaving
 * posted to the host as ClanMemberJoined and ClanMemberLeft.
 */
public class ClanChannelTest {
	List<Object> posted;
	ClanChannelImpl channel;

	@Before
	public void setUp() {
		this.posted = SocialWire.clientWithHost();
		// flags, id, version, name, a skipped byte, permission, rank, member count, then each
		// member's name, rank and world
		this.channel = new ClanChannelImpl(SocialWire.of((short) 0, 77L, 5L, "Clan", (byte) 0, (byte) 1, (byte) 2,
				(short) 2, "Carl", (byte) 0, (short) 301, "Anna", (byte) 3, (short) 302));
	}

	/** An update block for the channel: its id, the version it applies to, then entries of one kind each. */
	static StateBlock block(long version, Object... entries) {
		Object[] values = new Object[entries.length + 3];
		values[0] = 77L;
		values[1] = version;
		System.arraycopy(entries, 0, values, 2, entries.length);
		values[values.length - 1] = (byte) 0;
		return new StateBlock(SocialWire.of(values));
	}

	@Test
	public void memberJoinsAndLeavesADecodedChannel() {
		assertEquals("Clan", this.channel.getName());
		assertEquals(2, this.channel.getMembers().size());

		// kind 1 (join): rank, world, a skipped long, name
		block(5L, (byte) 1, (byte) 0, (short) 303, 0L, "Dave").applyBlock(this.channel);

		ClanMemberJoined joined = (ClanMemberJoined) this.posted.get(0);
		assertSame(this.channel, joined.getClanChannel());
		assertSame(joined.getClanMember(), this.channel.findMember("dave"));
		assertSame(this.channel.getMembers().get(1), this.channel.findMember("Anna"));

		// kind 3 (leave): the member's index
		block(6L, (byte) 3, (short) 0).applyBlock(this.channel);

		ClanMemberLeft left = (ClanMemberLeft) this.posted.get(1);
		assertEquals("carl", ((ComponentEntry) left.getClanMember()).getDisplayKey().keyValue());
		assertNull(this.channel.findMember("Carl"));
		assertEquals(2, this.channel.getMembers().size());
	}

	/** A block made for another version of the channel is refused whole: nothing is applied twice. */
	@Test
	public void blockForAnotherVersionIsRefused() {
		StateBlock join = block(5L, (byte) 1, (byte) 0, (short) 303, 0L, "Dave");
		join.applyBlock(this.channel);
		try {
			join.applyBlock(this.channel);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals(3, this.channel.getMembers().size());
		assertEquals(1, this.posted.size());
	}

	/** Flag bit 0 gives each member a leading long, bit 2 a version: from 3 on each member ends with a skipped byte. */
	@Test
	public void flaggedChannelSkipsTheMembersExtraFields() {
		ClanChannelImpl flagged = new ClanChannelImpl(SocialWire.of((short) 5, (short) 3, 78L, 1L, "Clan", (byte) 0,
				(byte) 1, (byte) 2, (short) 2, 9L, "Carl", (byte) 0, (short) 301, (byte) 0, 9L, "Anna", (byte) 3, (short) 302,
				(byte) 0));

		assertEquals(2, flagged.getMembers().size());
		ComponentEntry anna = (ComponentEntry) flagged.findMember("anna");
		assertEquals(3, anna.rank);
		assertEquals(302, anna.joinTime * 637479989);
	}
}
