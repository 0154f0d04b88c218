/*
 * Serves a hand-made world list over a loopback HTTP server and points ClientConfig.worldListUrl
 * at it. A fresh HttpRequester is installed as the fetcher. load then polls
 * HttpRequester.loadIndexFile until the list is in, and reads the worlds' ids in the order the
 * client sorted them. The host's posted events show what was handed on. tearDown resets every
 * static the tests touch, sort keys and directions included.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import net.runelite.api.World;
import net.runelite.api.events.WorldListLoad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The world list: fetched from the address the client is given (ClientConfig.worldListUrl), decoded and
 * sorted by the current sort keys, and handed to the host as WorldListLoad.
 */
public class WorldListTest {
	List<Object> posted;
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		// The returned list collects the events that the client posts to the host.
		this.posted = SyncFixture.clientWithHost();
		// a leading int, the count, then each world: id, flags, address, activity, location, players
		byte[] list = new ArchiveFixture.Bytes().i32(0).u16(3)
				.u16(302).i32(1).str("w302.local").str("Trade").u8(0).u16(40)
				.u16(303).i32(0).str("w303.local").str("-").u8(1).u16(-1)
				.u16(301).i32(1).str("w301.local").str("-").u8(2).u16(900).bytes();
		// Port 0 picks a free port; the URL below is built from the port actually bound.
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, list.length);
			exchange.getResponseBody().write(list);
			exchange.close();
		});
		this.server.start();
		ClientConfig.worldListUrl = "http://127.0.0.1:" + this.server.getAddress().getPort() + "/worldlist.ws";
		ResourceLoader2.httpFetcher = new HttpRequester(true, 5000);
	}

	@After
	public void tearDown() {
		ResourceLoader2.httpFetcher.close();
		ResourceLoader2.httpFetcher = null;
		// Clearing the entries lets the next test load its list from scratch.
		CharacterKeys.entries = null;
		this.server.stop(0);
		// These are the default sort keys and directions, restored here in case a test changed
		// them.
		WorldEntry.sortKeys = new int[] { 0, 1, 2, 3 };
		WorldEntry.sortDirections = new int[] { 1, 1, 1, 1 };
	}

	static int[] load() throws InterruptedException {
		// The first call only starts the fetch, so it must return false; polling then waits until
		// it reports the list loaded.
		assertFalse(HttpRequester.loadIndexFile(0));
		GameFixture.await(() -> HttpRequester.loadIndexFile(0), "the world list");
		return Arrays.stream(ShapeState.currentClient.getWorldList()).mapToInt(World::getId).toArray();
	}

	@Test
	public void worldListIsLoadedSortedAndHandedToTheHost() throws Exception {
		// With the default keys, key 0 first, the worlds sent as 302, 303, 301 come out in id
		// order.
		assertArrayEquals(new int[] { 301, 302, 303 }, load());

		World trade = ShapeState.currentClient.getWorldList()[1];
		assertEquals("w302.local", trade.getAddress());
		assertEquals("Trade", trade.getActivity());
		assertEquals(40, trade.getPlayerCount());
		// The index is 0: 302 was first in the downloaded data, even though it sits second after
		// sorting.
		assertEquals(0, trade.getIndex());
		// 302 was sent with flags 1, so bit 0 is set.
		assertTrue(((WorldEntry) trade).hasBit0());
		WorldListLoad event = (WorldListLoad) this.posted.get(this.posted.size() - 1);
		// The event carries the same array instance that the client holds, not a copy.
		assertSame(ShapeState.currentClient.getWorldList(), event.getWorlds());
	}

	/** Sorted by player count ascending, a world that is offline (count -1) comes last. */
	@Test
	public void offlineWorldSortsLastByPlayerCount() throws Exception {
		// Sorting on key 1 first: counts 40 (302) and 900 (301) come out ascending, and 303, sent
		// with -1, goes last instead of first.
		WorldEntry.sortKeys = new int[] { 1, 0, 2, 3 };
		assertArrayEquals(new int[] { 302, 301, 303 }, load());
	}
}
