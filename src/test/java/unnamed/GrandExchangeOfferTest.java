/*
 * Builds offer bytes with ArchiveFixture.Bytes and decodes them into GrandExchangeOfferData. Each
 * field is then read back through ListingAvailability.runListingOpcode on a one-item script stack,
 * and through the host's getters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import net.runelite.api.GrandExchangeOfferState;

import org.junit.Before;
import org.junit.Test;

/**
 * Grand exchange offers: an offer slot decoded into client.entries, then read by the client
 * script ops (3903 on) and by the host.
 */
public class GrandExchangeOfferTest {
	/** ScriptStack.intSp is stored multiplied by this (it is read *1802108485). */
	static final int SP = -52665203;

	@Before
	public void setUp() {
		// client.revision is static, so each test starts from 0 whatever ran before it.
		client.revision = 0;
	}

	/** Runs a listing op on offer slot index: the index is pushed, the op replaces it with its result. */
	static int op(int opcode, int index) {
		ScriptStack.intStack[0] = index;
		// The stack pointer is set to one item, stored in the form the stack keeps it.
		ScriptStack.intSp = SP;
		// The op must return 1 and leave exactly one item: it popped the index and pushed one
		// result in its place.
		assertEquals(1, ListingAvailability.runListingOpcode(opcode, null, false, (byte) 0));
		assertEquals(1, ScriptStack.intSp * 1802108485);
		return ScriptStack.intStack[0];
	}

	@Test
	public void offerSlotIsReadByTheScriptOps() {
		// flags (8: selling, low bits: state 2), item, price, total, sold and spent (three bytes each)
		client.entries[3] = new GrandExchangeOfferData(new ArchiveFixture.Bytes().u8(8 | 2).u16(4151).u24(1500, 10, 4, 6000).buffer(), false);

		assertEquals(1, op(3903, 3));
		// Ops 3904 to 3908 return the fields in the order they were written: item 4151, price
		// 1500, total 10, sold 4, spent 6000.
		assertEquals(4151, op(3904, 3));
		assertEquals(1500, op(3905, 3));
		assertEquals(10, op(3906, 3));
		assertEquals(4, op(3907, 3));
		assertEquals(6000, op(3908, 3));
		assertEquals(1, op(3911, 3));
		assertEquals(0, op(3910, 3));
		assertEquals(GrandExchangeOfferState.SELLING, client.entries[3].getState());
	}

	/** State 7 marks a version byte: version 2 has long price and spent and an attribute block, skipped. */
	@Test
	public void versionTwoOfferSkipsItsAttributes() {
		// State 7 is followed by version 2 and then the offer's flags 5; price and spent are i64
		// here, and the bytes after spent, up to the second offer, are the attributes the decoder
		// must skip.
		PacketBuffer data = new ArchiveFixture.Bytes().u8(7, 2, 5).u16(995).i64(3_000_000_000L).u24(2, 2).i64(6_000_000_000L).u24(3).u8(0, 0, -1)
				.u8(0).u16(4151).u24(1, 1, 0, 0).buffer();
		GrandExchangeOfferData bought = new GrandExchangeOfferData(data, false);
		// The second decode starts where the first one stopped, so next reads item 4151 only if
		// the attributes were skipped exactly.
		GrandExchangeOfferData next = new GrandExchangeOfferData(data, false);

		assertEquals(3_000_000_000L, bought.getPrice());
		assertEquals(6_000_000_000L, bought.getSpent());
		assertEquals(GrandExchangeOfferState.BOUGHT, bought.getState());
		assertEquals(4151, next.getItemId());
		assertEquals(GrandExchangeOfferState.EMPTY, next.getState());
	}
}
