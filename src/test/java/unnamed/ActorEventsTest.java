/*
 * Feeds hand-built player update packets through SyncFixture, then checks the entity table and the
 * events it captured in two lists: deferred, which holds the spawn, and posted, which holds the
 * rest. The updates run in order, so each one acts on the slot state the previous one left. The
 * removal test skips the packet path and calls PlayerSync directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.PlayerChanged;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import org.junit.Test;

/**
 * The actor events posted to the host: a player update that adds, animates, kills and removes a
 * player posts PlayerSpawned, AnimationChanged, ActorDeath and PlayerDespawned through the
 * client's callbacks.
 */
public class ActorEventsTest {
	@Test
	public void spawnAnimationDeathAndDespawnArePosted() {
		SyncFixture fixture = new SyncFixture();
		// A one-byte definition that only ends is cached as sequence 866, so flag 16 in the update
		// finds it without any archive.
		CacheUtil.put(AnimationSequence.animCache, new AnimationSequence(new PacketBuffer(new byte[] {0}), 866), 866);
		fixture.update(new ArchiveFixture.Bytes());
		fixture.update(SyncFixture.addSeven());
		PlayerEntity player = fixture.entity(7);
		assertEquals(1, fixture.deferred.size());
		assertSame(player, ((PlayerSpawned) fixture.deferred.get(0)).getPlayer());
		assertSame(player, fixture.events(fixture.posted, PlayerChanged.class).get(0).getPlayer());

		// Slot 7 keeps its place and gets flags 16 (sequence 866, no delay) and 524288 (health bar
		// 0 going from 30 to 0 over 10 cycles).
		fixture.update(SyncFixture.blockForSeven().u8(20 + 128, 16 + 128, 8 + 128)
				.u16(866).u8(0)
				.u8(1, 0, 10, 0, -30 & 255, 0));
		assertEquals(866, player.getAnimation());
		assertSame(player, fixture.events(fixture.posted, AnimationChanged.class).get(0).getActor());
		assertTrue(player.isDead());
		assertSame(player, fixture.events(fixture.posted, ActorDeath.class).get(0).getActor());

		// Removal record for slot 7.
		fixture.update(new ArchiveFixture.Bytes().bits(1, 1).bits(1, 0).bits(2, 0).bits(1, 0).end().skip(2046).end());
		assertEquals(1, fixture.events(fixture.posted, PlayerDespawned.class).size());
		assertSame(player, fixture.events(fixture.posted, PlayerDespawned.class).get(0).getPlayer());
		assertNull(fixture.entity(7));
	}

	/** A player taken out of a world view as SceneLoader does (PlayerSync.removePlayer) despawns once. */
	@Test
	public void removingAPlayerFromAViewPostsOneDespawn() {
		SyncFixture fixture = new SyncFixture();
		fixture.update(new ArchiveFixture.Bytes());
		fixture.update(SyncFixture.addSeven());
		PlayerEntity player = fixture.entity(7);
		// No update packet is involved here, so the count of exactly one shows that this path
		// alone posts the despawn.
		client.playerSync.removePlayer(player, (byte) 0);
		assertEquals(1, fixture.events(fixture.posted, PlayerDespawned.class).size());
		assertTrue(client.playerSync.players[7].players.isEmpty());
	}
}
