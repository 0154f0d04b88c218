/*
 * Checks ItemType decoding from a config archive built by ArchiveFixture, and that ItemType.get
 * and client.getItemDefinition read through one shared cache. It also checks MapElementDefinition
 * decoding of an element with a polygon area. Each record is fed opcode by opcode and ends with
 * opcode 0. The @Before clears ItemType.cache so that items from an earlier test do not answer
 * lookups.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

/**
 * Definitions read from the cache: item definitions from group ItemType.GROUP of the config archive
 * the loader hands to ItemDefs, looked up through the client's cache (as the host asks for them),
 * and map element definitions from group 35, loaded once as the loader does.
 */
public class DefinitionsTest {

	@Before
	public void emptyCaches() {
		ItemType.cache.clear();
	}

	@Test
	public void itemDefinitionsAreReadAndCached() {
		// Opcode 249 holds two params, int param 5 = 77 and string param 6 = "rune", as the
		// assertions read them.
		ArchiveFixture.Bytes params = new ArchiveFixture.Bytes().u8(249, 2, 0, 0, 0, 5, 0, 0, 77, 1, 0, 0, 6).str("rune");
		byte[] axe = new ArchiveFixture.Bytes().u8(2).str("Bronze axe").u8(7).i32(48).u8(22).str("Wield").u8(26).str("hidden").u8(0).bytes();
		// Opcode 8, then opcode 35 with one threshold pairing item 2 with amount 5: getPart(4, 0)
		// returns the coin itself, and getPart(5, 0) returns item 2, "Coins stack".
		byte[] coins = new ArchiveFixture.Bytes().u8(2).str("Coins").u8(8).u8(35, 1).u16(2, 5).raw(params.bytes()).u8(0).bytes();
		byte[] stack = new ArchiveFixture.Bytes().u8(2).str("Coins stack").u8(0).bytes();
		// The three records become ids 0, 1 and 2, so ItemType.count() is 3.
		Archive configs = ArchiveFixture.archive(ItemType.GROUP, new byte[][] {axe, coins, stack});
		ItemDefs.init(configs, null, false, null, -1452652767);

		assertEquals(3, ItemType.count());
		// The host's lookup through the client reaches the same decoded data.
		assertEquals("Bronze axe", new client().getItemDefinition(0).getName());
		ItemType item = ItemType.get(0);
		// A second get returns the cached object rather than decoding again.
		assertSame(item, ItemType.get(0));
		assertEquals(48, item.getPrice());
		assertEquals("Wield", item.names[1]);
		// "hidden" removes the ground op that is there by default.
		assertEquals(null, item.groundOps[0]);
		assertEquals("Take", item.groundOps[2]);

		ItemType coin = ItemType.get(1);
		assertEquals(1, coin.stackable * 1299865271);
		assertSame(coin, coin.getPart(4, 0));
		assertEquals("Coins stack", coin.getPart(5, 0).getName((byte) 0));
		assertEquals(77, coin.readValue(5, -1));
		// Key 7 is not among the params, so the given default -1 comes back.
		assertEquals(-1, coin.readValue(7, -1));
		assertEquals("rune", ParamUtils.getStringParam(coin.params, 6, null));
		// An id the archive does not hold gives an item with the defaults.
		assertEquals("null", ItemType.get(9).getName((byte) 0));
	}

	@Test
	public void mapElementsAreLoadedWithTheirArea() {
		// Element 1: icon 12, label, hidden (opcode 7 without bit 0), an area of two points (x, y)
		// with its ignored medium, two medium ids and two bytes, then a name, category 4 and an
		// action.
		byte[] element = new ArchiveFixture.Bytes().u8(1).i32(12).u8(3).str("Bank").u8(7, 2)
				.u8(15, 2).u16(10, 40, 30, 20).u8(0, 0, 0, 2, 0, 0, 7, 0, 0, 8, 1, 2)
				.u8(17).str("Bank booth").u8(19).u16(4).u8(11).str("Use").u8(0).bytes();
		// File 0 holds only the closing opcode, so element 0 keeps the defaults: icon -1 and
		// category -1.
		Archive configs = ArchiveFixture.archive(35, new byte[][] {{0}, element});
		MapElementDefs.init(configs, null, null, 0);

		MapElementDefinition definition = MapElementDefinition.getById(1);
		assertEquals(1, definition.getId((byte) 0));
		assertEquals(12, definition.iconId * -1802211375);
		assertEquals("Bank", definition.label);
		assertFalse(definition.visible);
		assertEquals(true, definition.interactive);
		assertEquals("Bank booth", definition.name);
		assertEquals(4, definition.getCategory());
		assertEquals("Use", definition.actions[1]);
		// The coordinates keep the order given, as x, y pairs (10, 40) and (30, 20), so minX is 10
		// and maxX is 30.
		assertArrayEquals(new int[] {10, 40, 30, 20}, definition.areaCoords);
		assertEquals(10, definition.minX * -726017817);
		assertEquals(30, definition.maxX * -1403964685);
		assertEquals(-1, MapElementDefinition.getById(0).iconId * -1802211375);
		assertEquals(-1, MapElementDefinition.getById(0).getCategory());
	}
}
