package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import org.junit.Test;

/**
 * Actors in the scene: a player put in the world view by the update, and moved a tile east by the
 * next one, walks there one cycle at a time with its walk pose, and stops.
 */
public class ActorPathTest {
	@Test
	public void aPlayerWalksAlongItsQueuedPath() {
		SyncFixture fixture = new SyncFixture();
		for (int id = 808; id <= 824; ++id) {
			CacheUtil.put(AnimationSequence.animCache, new AnimationSequence(new PacketBuffer(new byte[] {0}), id), id);
		}
		fixture.update(new SyncFixture.Packet());
		fixture.update(PlayerSyncTest.addSeven());
		fixture.update(PlayerSyncTest.stepSeven());
		PlayerEntity player = fixture.entity(7);

		player.step();
		assertEquals(22 * 128 + 64 + 4, player.localX * -645472107);
		assertEquals(18 * 128 + 64, player.localY * -1037253057);
		assertEquals(822, player.currentAnim.getSequenceId(0));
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
