/*
 * Checks two rules of ClanChannelImpl and StateBlock: an update block is applied only to the
 * channel version it names, and flag bits in a channel record add per-member fields that the
 * reader skips. setUp builds a two-member channel, id 77 at version 5, with events posted to the
 * host captured in posted. Blocks made by block carry the same id 77, so only their version
 * decides whether they apply.
 */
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
		this.posted = SyncFixture.clientWithHost();
		// flags, id, version, name, a skipped byte, permission, rank, member count, then each
		// member's name, rank and world
		this.channel = new ClanChannelImpl(new ArchiveFixture.Bytes().u16(0).i64(77L).i64(5L).str("Clan").u8(0, 1, 2).u16(2)
				.str("Carl").u8(0).u16(301).str("Anna").u8(3).u16(302).buffer());
	}

	/** An update block for the channel: its id, the version it applies to, then entries of one kind each. */
	static StateBlock block(long version, ArchiveFixture.Bytes entries) {
		// The trailing 0 byte closes the entry list after the given entries.
		return new StateBlock(new ArchiveFixture.Bytes().i64(77L).i64(version).raw(entries.bytes()).u8(0).buffer());
	}

	/** A block made for another version of the channel is refused whole: nothing is applied twice. */
	@Test
	public void blockForAnotherVersionIsRefused() {
		// An entry of kind 1 adds member Dave on world 303.
		StateBlock join = block(5L, new ArchiveFixture.Bytes().u8(1, 0).u16(303).i64(0L).str("Dave"));
		join.applyBlock(this.channel);
		try {
			// The first apply moved the channel past version 5, so the same block now throws
			// instead of adding Dave twice.
			join.applyBlock(this.channel);
			fail();
		} catch (RuntimeException expected) {
		}
		// Three members (Carl, Anna and Dave once) and one posted event, for the single join.
		assertEquals(3, this.channel.getMembers().size());
		assertEquals(1, this.posted.size());
	}

	/** Flag bit 0 gives each member a leading long, bit 2 a version: from 3 on each member ends with a skipped byte. */
	@Test
	public void flaggedChannelSkipsTheMembersExtraFields() {
		// Flags 5 set bits 0 and 2 and the version is 3, so each member has a leading i64 and a
		// trailing skipped byte, both present in these bytes.
		ClanChannelImpl flagged = new ClanChannelImpl(new ArchiveFixture.Bytes().u16(5, 3).i64(78L).i64(1L).str("Clan").u8(0, 1, 2).u16(2)
				.i64(9L).str("Carl").u8(0).u16(301).u8(0).i64(9L).str("Anna").u8(3).u16(302).u8(0).buffer());

		assertEquals(2, flagged.getMembers().size());
		// The lower-case name finds the member stored as "Anna".
		ChannelMember anna = (ChannelMember) flagged.findMember("anna");
		assertEquals(3, anna.rank);
		assertEquals(302, anna.world * 637479989);
	}
}
