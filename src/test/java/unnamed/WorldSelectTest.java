/*
 * Sets the world list through the gameserver.worlds property, opens the world select from the
 * title screen, and checks the listed order after each heading click against the ids.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;

/**
 * The world select lists the worlds the stand-in's settings name; a click on a column's heading
 * sorts them by it, and a second click the other way round.
 */
public class WorldSelectTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	static int[] listed() {
		return Arrays.stream(CharacterKeys.entries).mapToInt(WorldEntry::getId).toArray();
	}

	@Test
	public void headingsSortTheWorlds() throws Exception {
		// The client's own world, taken from a system property; the other two ids are derived from
		// it.
		int own = Integer.getInteger("gameserver.world");
		// the next world a free one, the one after a members world (flag bit 0)
		int free = own + 1;
		int members = own + 2;
		// The ":1" suffix sets flag bit 0 on the last world only.
		System.setProperty("gameserver.worlds", own + "," + free + "," + members + ":1");
		fixture.awaitState(10, 60);
		fixture.click(302, 311);
		fixture.click(50, 480);
		GameFixture.await(() -> ChatStore.worldSelectOpen, "the world select");
		assertArrayEquals(new int[] { own, free, members }, listed());

		fixture.click(20, 12);
		// The first click reverses the initial ascending id order.
		assertArrayEquals(new int[] { members, free, own }, listed());
		fixture.click(150, 12);
		// Sorting on the members flag puts the two free worlds first, and they keep the order they
		// had before the click (free, then own). The second click puts members first and again
		// keeps that tie order.
		assertArrayEquals(new int[] { free, own, members }, listed());
		fixture.click(150, 12);
		assertArrayEquals(new int[] { members, free, own }, listed());
	}
}
