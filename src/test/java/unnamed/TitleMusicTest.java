/*
 * Runs the client through a GameFixture rule: it waits for the title screen state, checks that the
 * first active channel plays the title track, clicks the music button, and restarts the client to
 * show that the saved choice both survives a restart and is undone by a second click.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/**
 * The login screen's music button: the title song the stand-in serves plays, a click stops it
 * (the preference the title screen reads to skip it, saved), a restart keeps it off, and a click
 * starts it again.
 */
public class TitleMusicTest {
	@Rule
	public final GameFixture fixture = new GameFixture();

	static boolean titleSongPlays() {
		// Reads the list once into an array, then checks its first element. That element must be a
		// Channel that has started and streams the track named "scape main". An empty list gives
		// false.
		Object[] songs = EntityList.active.toArray();
		return songs.length > 0 && ((Channel) songs[0]).started && "scape main".equals(((Channel) songs[0]).stream.trackName);
	}

	@Test
	public void musicButtonStopsAndStartsTheTitleSongAcrossARestart() throws Exception {
		fixture.awaitState(10, 60);
		GameFixture.await(TitleMusicTest::titleSongPlays, "the title song");
		fixture.click(740, 478);
		GameFixture.await(EntityList.active::isEmpty, "the title song stopped");

		// After the restart, the music must stay off only because of the saved preference, so the
		// channel list is expected to be empty at the title screen.
		fixture.restart();
		fixture.awaitState(10, 60);
		assertTrue(VolumePreferences.isRememberLogin(MathUtils4.preferences));
		assertTrue(EntityList.active.isEmpty());
		fixture.click(740, 478);
		GameFixture.await(TitleMusicTest::titleSongPlays, "the title song again");
		// The second click starts the song and also clears the flag the first click saved.
		assertFalse(VolumePreferences.isRememberLogin(MathUtils4.preferences));
	}
}
