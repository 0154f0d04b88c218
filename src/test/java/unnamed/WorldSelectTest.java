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
		int own = Integer.getInteger("gameserver.world");
		// 301 a free world, 302 a members world (flag bit 0)
		System.setProperty("gameserver.worlds", own + ",301,302:1");
		fixture.awaitState(10, 60);
		fixture.click(302, 311);
		fixture.click(50, 480);
		GameFixture.await(() -> ChatStore.worldSelectOpen, "the world select");
		assertArrayEquals(new int[] { 301, 302, own }, listed());

		fixture.click(20, 12);
		assertArrayEquals(new int[] { own, 302, 301 }, listed());
		fixture.click(150, 12);
		assertArrayEquals(new int[] { own, 301, 302 }, listed());
		fixture.click(150, 12);
		assertArrayEquals(new int[] { 302, own, 301 }, listed());
	}
}
