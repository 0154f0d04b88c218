/*
 * Sets up a client with a root world view and a fresh PlayerSync, then feeds packets built with
 * ArchiveFixture.Bytes through processUpdate. Each packet has a bit pass over active slots
 * followed by one over inactive slots, then the extended blocks. Packets must come in order:
 * addSeven makes slot 7 active, and stepSeven and blockForSeven expect it to be the only active
 * slot. The host's posted and deferred events are collected for the tests to filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.HostCallbacks;

/**
 * Test data for the actor tests: a game client whose host keeps what it is posted, one world view
 * based at (3200, 3200), and player update packets written as the bits and bytes PlayerSync reads.
 */
final class SyncFixture {
	/**
	 * Events posted through the host, in the order the client posts them.
	 */
	final List<Object> posted = new ArrayList<>();
	final List<Object> deferred = new ArrayList<>();
	final SceneNode view;

	SyncFixture() {
		clientWithHost(this.posted, this.deferred);
		client.cycle = 0;
		// The local player is slot 1, so slot 7 is another player.
		client.localPlayerIndex = 1 * -1035522101;
		client.worldViews = new WorldViewManager();
		this.view = client.worldViews.setRootWorldView(104, 104, 25, 0);
		// With a base of 3200, tile 3222 is scene tile 22 and 3218 is 18.
		this.view.baseX = 3200 * -414968289;
		this.view.baseY = 3200 * -433734283;
		client.playerSync = new PlayerSync();
		// Players are reset before the first update, so every slot but the local one starts
		// inactive.
		client.playerSync.resetPlayers(-1470238412);
	}

	/**
	 * Creates the game client (ShapeState.currentClient) with host callbacks that keep the events
	 * it posts (those it defers in deferred), and the event buffer its start makes.
	 */
	static void clientWithHost(List<Object> posted, List<Object> deferred) {
		client.eventBuffer = new ClientEventBuffer();
		new client().setCallbacks(new HostCallbacks(null, null) {
			@Override
			public void post(Object event) {
				posted.add(event);
			}

			@Override
			public void postDeferred(Object event) {
				deferred.add(event);
			}
		});
	}

	/** A game client whose host keeps every event it posts, in the returned list. */
	static List<Object> clientWithHost() {
		List<Object> posted = new ArrayList<>();
		// One list takes both posted and deferred events, in their order.
		clientWithHost(posted, posted);
		return posted;
	}

	/** Runs one packet through the client's player update, as it comes from the game session. */
	void update(ArchiveFixture.Bytes packet) {
		byte[] bytes = packet.bytes();
		PacketBuffer2 buffer = new PacketBuffer2(bytes.length);
		// The buffer's array is replaced by the packet's own bytes; the length passed on is the
		// packet's size.
		buffer.data = bytes;
		client.playerSync.processUpdate(buffer, bytes.length);
	}

	/** Adds slot 7 at tile (3222, 3218) with an appearance block; the other slots are skipped. */
	static ArchiveFixture.Bytes addSeven() {
		// skip(6) covers the inactive slots before 7 other than the local slot 1, and skip(2040)
		// covers those after it, 2047 slots in all. Slot 7 gets 13-bit coordinates 3222 and 3218
		// and a set block bit, so the appearance block follows.
		return new ArchiveFixture.Bytes().skip(6).bits(1, 1).bits(2, 0).bits(1, 0).bits(13, 3222).bits(13, 3218).bits(1, 1).skip(2040).end()
				.u8(64 + 128).block(appearance("Ann Lee", 70, 819));
	}

	/** Moves slot 7 (the only active slot) one tile in direction 4, x + 1. */
	static ArchiveFixture.Bytes stepSeven() {
		// The first pass covers only active slot 7; the second skips the other 2046 inactive
		// slots, 2047 less slot 7.
		return new ArchiveFixture.Bytes().bits(1, 1).bits(1, 0).bits(2, 1).bits(3, 4).end().skip(2046).end();
	}

	/** A record for slot 7, the only active slot, that only queues an extended block for it. */
	static ArchiveFixture.Bytes blockForSeven() {
		// Slot 7 is updated with the block bit set and no movement; the caller appends the mask
		// and block bytes.
		return new ArchiveFixture.Bytes().bits(1, 1).bits(1, 1).bits(2, 0).end().skip(2046).end();
	}

	PlayerEntity entity(int index) {
		return (PlayerEntity) this.view.playerTable.get(index);
	}

	<T> List<T> events(List<Object> from, Class<T> type) {
		// Keeps the matching events in the order they appear in the list.
		List<T> found = new ArrayList<>();
		for (Object event : from) {
			if (type.isInstance(event)) {
				found.add(type.cast(event));
			}
		}
		return found;
	}

	/**
	 * An appearance block: no equipment but slot 0 and 4, colours 0, seven movement sequences,
	 * the name, combat level, no overrides, three actions.
	 */
	static ArchiveFixture.Bytes appearance(String name, int combat, int walk) {
		ArchiveFixture.Bytes p = new ArchiveFixture.Bytes().u8(0, -1, -1);
		for (int slot = 0; slot < 12; ++slot) {
			if (slot == 0 || slot == 4) {
				// Only slots 0 and 4 take two bytes, 300 and 304; every other slot is the single
				// byte 0.
				p.u16(300 + slot);
			} else {
				p.u8(0);
			}
		}
		for (int slot = 0; slot < 12; ++slot) {
			p.u8(0);
		}
		p.u8(0, 0, 0, 0, 0);
		// The third sequence is the walk argument, which PlayerSyncTest reads back as
		// walkSequence.
		p.u16(808, 823, walk, 820, 821, 822, 824);
		p.str(name).u8(combat).u16(0).u8(0).u16(0);
		// The three empty strings are the actions.
		return p.str("").str("").str("").u8(0);
	}
}
