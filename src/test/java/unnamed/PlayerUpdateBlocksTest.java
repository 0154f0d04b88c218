/*
 * Checks what the extended update blocks leave on a player. Each test first adds slot 7 through
 * SyncFixture, then sends a packet from blockForSeven, which moves no one and only flags slot 7
 * for a block. The bytes appended after it are the block's mask and contents. Results are read off
 * the PlayerEntity and the client's shared cycle counter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The extended blocks of the player update and what they leave on the player: health bars, the
 * colour tint and the forced movement.
 */
public class PlayerUpdateBlocksTest {
	SyncFixture fixture;
	PlayerEntity player;

	/**
	 * Runs before each test so that every case starts from the same freshly added slot 7 on a new
	 * client.
	 */
	@Before
	public void addPlayer() {
		this.fixture = new SyncFixture();
		this.fixture.update(new ArchiveFixture.Bytes());
		this.fixture.update(SyncFixture.addSeven());
		this.player = this.fixture.entity(7);
	}

	/** A health bar entry whose duration is 32767 removes the bar of that id. */
	@Test
	public void healthBarIsRemovedByItsEndMarker() {
		// The first entry puts a bar of definition id 5 at the head of the player's list.
		this.fixture.update(SyncFixture.blockForSeven().u8(4 + 128, 16 + 128, 8 + 128).u8(1, 5, 10, 0, -30 & 255, 20));
		assertEquals(5, ((HealthBar) ListUtil.first(this.player.healthBarList)).definition.id);
		// The same id again, now with the end marker, leaves the list empty rather than updating
		// the bar.
		this.fixture.update(SyncFixture.blockForSeven().u8(4 + 128, 16 + 128, 8 + 128).u8(1, 5, 0xff, 0xff));
		assertNull(ListUtil.first(this.player.healthBarList));
	}

	/** No tint after the client's reset; a tint block colours the player for its cycles only. */
	@Test
	public void tintLastsItsCyclesOnly() {
		assertFalse(Actor3.isTinted(this.player, (byte) 0));
		// The cycle is set before the block is read, so the tint's span counts from cycle 10.
		client.cycle = 10 * 101948319;
		this.fixture.update(SyncFixture.blockForSeven().u8(4 + 128, 0x80 + 128).u16(0).u8(50 + 128, 0)
				.u8(20 + 128, 30 + 128, 128 - 40, 100));
		assertTrue(Actor3.isTinted(this.player, (byte) 0));
		// Only the clock moves here; no further update is sent, yet the tint no longer holds at
		// cycle 60.
		client.cycle = 60 * 101948319;
		assertFalse(Actor3.isTinted(this.player, (byte) 0));
	}

	/** A forced movement two tiles east leaves the player standing on the end tile. */
	@Test
	public void forcedMovementEndsOnItsLastTile() {
		this.fixture.update(SyncFixture.blockForSeven().u8(4 + 128, 0x20 + 128).u8(0, 128, 128 - 2, 128)
				.u8(0, 0, 30, 0, 0, 128));
		// The end tile is scene tile 22 + 2 = 24, and both the path entry and the local position
		// (24 × 128 + 64 = 3136) land on it.
		assertEquals(24, this.player.pathX[0]);
		assertEquals(18, this.player.pathY[0]);
		assertEquals(24 * 128 + 64, this.player.localX * -645472107);
		assertEquals(18 * 128 + 64, this.player.localY * -1037253057);
	}
}
