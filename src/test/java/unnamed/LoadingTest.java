/*
 * Starts the fixture rule and waits up to 60 s for the client to reach state 10; awaitState fails
 * early if the ticks stop, and reports the loading bar.
 */
package unnamed;

import org.junit.Rule;
import org.junit.Test;

/**
 * The program's start: the stand-in serves the cache; the client loads every stage from it (each
 * stage waits for its data, so a stage that does not get it stops the loader) and reaches the
 * title screen, state 10, which loads the title screen's images.
 */
public class LoadingTest {

	@Rule
	public final GameFixture fixture = new GameFixture();

	@Test
	public void clientLoadsEveryStageFromTheStandInAndReachesTheTitleScreen() throws Exception {
		fixture.awaitState(10, 60);
	}
}
