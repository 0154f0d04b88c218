/*
 * Exercises Checks.handler, the client's shared friend and ignore lists, without a server. Records
 * built with ArchiveFixture go to updateFriends or ignores.decodeEntries, events posted to the
 * host land in posted, and ops that talk to the server leave packets in client.connection.queue.
 * setUp resets the lists and the outgoing queue, installs the interface state a removal refreshes,
 * and sets the player's world to 301. tearDown undoes those last two statics so that other tests
 * do not read them. Friends come out ordered by world, ignores in arrival order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Friend;
import net.runelite.api.Nameable;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NameableNameChanged;
import net.runelite.api.events.RemovedFriend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Friends and ignores: the client's lists (Checks.handler) decoded from their records, and a removal
 * posted to the host as RemovedFriend while the entry is still listed, then sent to the server.
 */
public class FriendListTest {
	/** client.currentWorld is stored multiplied by this (it is read *-1871600313). */
	static final int WORLD = -2055703433;
	List<Object> posted;

	@Before
	public void setUp() {
		this.posted = SyncFixture.clientWithHost();
		Checks.handler.resetAll((byte) 0);
		client.connection.clear((byte) 0);
		// the interface state a friend removal refreshes (nothing in the tree makes it yet)
		ChatIndex.current = new PathController(null, null, null, null, null);
		// Stored times WORLD, so reading it back gives 301, the world Carol is on.
		client.currentWorld = 301 * WORLD;
	}

	@After
	public void tearDown() {
		ChatIndex.current = null;
		client.currentWorld = 0;
	}

	static String[] names(Nameable[] members) {
		// Turns a list's members into their names, in list order, for array comparison.
		return Arrays.stream(members).map(Nameable::getName).toArray(String[]::new);
	}

	@Test
	public void friendListIsDecodedSortedAndARemovalIsPosted() {
		// flag, name, previous name, world, rank, status
		PacketBuffer records = new ArchiveFixture.Bytes().u8(0).str("Alice").str("").u16(0).u8(0, 0)
				.u8(0).str("Bob").str("").u16(302).u8(0, 0)
				.u8(0).str("Carol").str("").u16(301).u8(0, 0).buffer();
		// The buffer is one whole update; its length bounds how far the records are read.
		Checks.handler.updateFriends(records, records.data.length, 0);

		assertTrue(Checks.handler.isLoaded());
		// Carol on the player's own world 301 comes first, Bob on 302 next, and Alice, offline at
		// world 0, last.
		assertArrayEquals(new String[] { "Carol", "Bob", "Alice" }, names(Checks.handler.getFriendList().getMembers()));
		// The lower-case name finds the entry stored as "Bob".
		Friend bob = (Friend) Checks.handler.getFriendList().findByName("bob");
		assertEquals(302, bob.getWorld());

		this.posted.clear();
		// The event must carry this same Bob object, so it was posted before the entry left the
		// list.
		Checks.handler.removeFriendInternal("Bob", 693528621);

		assertSame(bob, ((RemovedFriend) this.posted.get(0)).getNameable());
		assertNull(Checks.handler.getFriendList().findByName("Bob"));
		assertArrayEquals(new String[] { "Carol", "Alice" }, names(Checks.handler.getFriendList().getMembers()));
		CachedPoolEntry packet = (CachedPoolEntry) ListUtil.peekFirst(client.connection.queue);
		assertSame(PacketType.FRIEND_DEL, packet.source);
		// The name's bytes start at offset 2 of the packet buffer; "Bob" takes 3.
		assertEquals("Bob", new String(packet.buffer.data, 2, 3));
	}

	/** An add is only asked of the server for a name on neither list; otherwise the player is told why. */
	@Test
	public void friendAddIsSentOnlyForANewName() {
		PacketBuffer friends = new ArchiveFixture.Bytes().u8(0).str("Bob").str("").u16(0).u8(0, 0).buffer();
		Checks.handler.updateFriends(friends, friends.data.length, 0);
		PacketBuffer ignores = new ArchiveFixture.Bytes().u8(0).str("Zed").str("").str("").buffer();
		Checks.handler.ignores.decodeEntries(ignores, ignores.data.length);

		Checks.handler.addFriend("zed", 0);
		Checks.handler.addFriend("BOB", 0);
		// Neither name reached the queue: zed is on the ignore list, and BOB matches the friend
		// Bob.
		assertNull(ListUtil.peekFirst(client.connection.queue));
		// Each refusal posts a chat message made of the name as typed plus a suffix, in the order
		// the adds were made.
		assertEquals("zed" + Strings.addFriendIgnoredSuffix, ((ChatMessage) this.posted.get(this.posted.size() - 2)).getMessage());
		assertEquals("BOB" + Strings.addFriendExistsSuffix, ((ChatMessage) this.posted.get(this.posted.size() - 1)).getMessage());

		// Dan is on neither list, so FRIEND_ADD is queued with the name as typed.
		Checks.handler.addFriend("Dan", 0);
		CachedPoolEntry packet = (CachedPoolEntry) ListUtil.peekFirst(client.connection.queue);
		assertSame(PacketType.FRIEND_ADD, packet.source);
		assertEquals("Dan", new String(packet.buffer.data, 2, 3));
	}

	/** A friend renamed (flag 1: the previous name names the entry) keeps its entry and the host hears of it. */
	@Test
	public void renamedFriendKeepsItsEntry() {
		PacketBuffer first = new ArchiveFixture.Bytes().u8(0).str("Bob").str("").u16(302).u8(0, 0).buffer();
		Checks.handler.updateFriends(first, first.data.length, 0);
		Nameable bob = Checks.handler.getFriendList().findByName("Bob");

		// Flag 1 with previous name Bob renames Bob's entry to Robert instead of adding a second
		// entry.
		PacketBuffer renamed = new ArchiveFixture.Bytes().u8(1).str("Robert").str("Bob").u16(302).u8(0, 0).buffer();
		Checks.handler.updateFriends(renamed, renamed.data.length, 0);

		assertEquals(1, Checks.handler.getFriendList().getCount());
		assertSame(bob, Checks.handler.getFriendList().findByName("Robert"));
		assertEquals("Bob", bob.getPrevName());
		assertSame(bob, ((NameableNameChanged) this.posted.get(this.posted.size() - 1)).getNameable());
	}

	/** The ignore list keeps arrival order; a record of kind 4 unignores a name, and the host hears RemovedFriend. */
	@Test
	public void ignoreListKeepsArrivalOrderAndAnUnignoreIsPosted() {
		// kind, name, previous name, a third string; kind 4 with a name removes that name
		PacketBuffer records = new ArchiveFixture.Bytes().u8(0).str("Zed").str("").str("").u8(0).str("Amy").str("").str("")
				.u8(0).str("Max").str("").str("").u8(4).str("Max").buffer();
		Checks.handler.ignores.decodeEntries(records, records.data.length);

		// The kind-4 record comes after Max was added, so Max leaves at once and RemovedFriend is
		// the last event posted.
		assertEquals("Max", ((RemovedFriend) this.posted.get(this.posted.size() - 1)).getNameable().getName());
		// Sorting keeps arrival order for ignores: Zed, then Amy, not alphabetical.
		Checks.handler.ignores.sort(0);
		assertArrayEquals(new String[] { "Zed", "Amy" }, names(Checks.handler.getIgnoreList().getMembers()));
		// Matching ignores case: "amy" finds the entry stored as "Amy", and the unignored Max is
		// not found.
		assertTrue(Checks.handler.isIgnored(new TextKey("amy"), -754443644));
		assertTrue(!Checks.handler.isIgnored(new TextKey("max"), -754443644));
	}
}
