package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Clan channels: the rules of their reader and update blocks that the session test does not take
 * (ClanSessionTest has members joining and leaving).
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
