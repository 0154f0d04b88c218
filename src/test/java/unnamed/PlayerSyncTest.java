/*
 * Drives the client's player update through SyncFixture: the second packet adds slot 7 at tile
 * (3222, 3218) with an appearance block, and the third queues a one-tile step east. The player's
 * own step() then moves it 4 units a call until its path is empty. The assertions read three
 * things that share the client's static state: the sync's registry for the slot, the PlayerEntity
 * the world view holds, and the host's posted events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import org.junit.Test;

/**
 * Player synchronisation of another player (the session shows none): an update run through
 * client.playerSync.processUpdate adds it from an inactive slot with its appearance, the next
 * moves it a tile east, and it walks there one cycle at a time with its walk pose, and stops.
 */
public class PlayerSyncTest {
	@Test
	public void addsAPlayerWithItsAppearanceAndWalksItAlongItsPath() {
		SyncFixture fixture = new SyncFixture();
		// Sequences 808 to 824 are each decoded from a single zero byte and cached under their
		// ids, so the seven movement sequences the appearance block names (808, 823, 819, 820,
		// 821, 822, 824) can be found.
		for (int id = 808; id <= 824; ++id) {
			CacheUtil.put(AnimationSequence.animCache, new AnimationSequence(new PacketBuffer(new byte[] {0}), id), id);
		}
		// An empty packet goes through first, so the add of slot 7 comes in the second update.
		fixture.update(new ArchiveFixture.Bytes());
		fixture.update(SyncFixture.addSeven());

		PlayerRegistry registry = client.playerSync.players[7];
		assertEquals(3222, registry.position.tileX * -1474767161);
		assertEquals(3218, registry.position.tileY * -130746461);
		PlayerEntity player = fixture.entity(7);
		// Tile 3222 less the view's base 3200 is scene tile 22; at 128 units a tile plus 64 for
		// its centre, that is 2880.
		assertEquals(22 * 128 + 64, player.localX * -645472107);
		assertEquals(18 * 128 + 64, player.localY * -1037253057);
		assertEquals("Ann Lee", player.getName());
		assertEquals(70, player.getCombatLevel());
		assertEquals(300, player.getPlayerComposition().equipment[0]);
		assertEquals(304, player.getPlayerComposition().equipment[4]);
		assertEquals(819, player.walkSequence * 1860391657);
		assertNull(fixture.entity(8));

		fixture.update(SyncFixture.stepSeven());
		assertEquals(3223, registry.position.tileX * -1474767161);
		// The step is queued in scene tiles as (23, 18), one east of (22, 18), as the path's only
		// entry.
		assertEquals(23, player.pathX[0]);
		assertEquals(18, player.pathY[0]);
		assertEquals(1, player.pathLength * 198382337);

		player.step();
		// One step() covers 4 of the tile's 128 units and poses the player with 822 from its
		// appearance list.
		assertEquals(22 * 128 + 64 + 4, player.localX * -645472107);
		assertEquals(18 * 128 + 64, player.localY * -1037253057);
		assertEquals(822, player.currentAnim.getSequenceId(0));
		// Thirty-one more calls make 32 steps of 4, the full 128 units to tile 23's centre, which
		// also empties the path.
		for (int cycle = 1; cycle < 32; ++cycle) {
			player.step();
		}
		assertEquals(23 * 128 + 64, player.localX * -645472107);
		assertEquals(0, player.pathLength * 198382337);
		assertEquals(new WorldPoint(3223, 3218, 0), player.getWorldLocation());
		// The walk poses are no animation change of the player's for the host.
		assertTrue(fixture.events(fixture.posted, AnimationChanged.class).isEmpty());
	}
}
