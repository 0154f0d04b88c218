package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Player synchronisation from the game session: update packets run through
 * client.playerSync.processUpdate add a player to the world view with its appearance, then move
 * it a tile.
 */
public class PlayerSyncTest {
	/** Adds slot 7 at tile (3222, 3218) with an appearance block; the other slots are skipped. */
	static SyncFixture.Packet addSeven() {
		return new SyncFixture.Packet().skip(6).bits(1, 1).bits(2, 0).bits(1, 0).bits(13, 3222).bits(13, 3218).bits(1, 1).skip(2040).end()
				.bytes(64 + 128).block(SyncFixture.appearance("Ann Lee", 70, 819));
	}

	/** Moves slot 7 (the only active slot) one tile in direction 4, x + 1. */
	static SyncFixture.Packet stepSeven() {
		return new SyncFixture.Packet().bits(1, 1).bits(1, 0).bits(2, 1).bits(3, 4).end().skip(2046).end();
	}

	@Test
	public void addsAPlayerWithItsAppearanceAndMovesIt() {
		SyncFixture fixture = new SyncFixture();
		fixture.update(new SyncFixture.Packet());
		fixture.update(addSeven());

		PlayerRegistry registry = client.playerSync.players[7];
		assertEquals(3222, registry.position.tileX * -1474767161);
		assertEquals(3218, registry.position.tileY * -130746461);
		PlayerEntity player = fixture.entity(7);
		assertEquals(22 * 128 + 64, player.localX * -645472107);
		assertEquals(18 * 128 + 64, player.localY * -1037253057);
		assertEquals("Ann Lee", player.getName());
		assertEquals(70, player.getCombatLevel());
		assertEquals(300, player.getPlayerComposition().equipment[0]);
		assertEquals(304, player.getPlayerComposition().equipment[4]);
		assertEquals(819, player.walkSequence * 1860391657);
		assertNull(fixture.entity(8));

		fixture.update(stepSeven());
		assertEquals(3223, registry.position.tileX * -1474767161);
		assertEquals(23, player.pathX[0]);
		assertEquals(18, player.pathY[0]);
		assertEquals(1, player.pathLength * 198382337);
	}
}
