/*
 * Copies the client's playing songs on every client tick and polls the copy from the test thread.
 * It first waits for the login's song at full volume. After a click walks the player north into
 * the fields, it waits for the new song at full volume and for the old stream to be cleared. The
 * old stream's volume is sampled each tick and must pass through a value between silent and full.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;

/**
 * The song of the part of the region the player is in plays from the login (the stand-in's SONG),
 * and when the player walks into the other part the next one cross-fades in.
 */
public class MusicSessionTest extends LoggedInSession {
	/** The songs playing, as the client's last tick left them. */
	volatile List<Channel> playing = List.of();

	/**
	 * Returns the first playing song's stream with that track name, or null when no song of that
	 * name plays.
	 */
	MidiPlayer stream(String name) {
		for (Channel song : this.playing) {
			if (song.stream != null && name.equals(song.stream.trackName)) {
				return song.stream;
			}
		}
		return null;
	}

	@Test
	public void songPlaysFromTheLoginAndChangesThroughTheFades() throws Exception {
		// A new list is made each tick, so the test thread never reads the client's list while it
		// changes.
		eachTick(() -> this.playing = new ArrayList<Channel>(EntityList.active));
		GameFixture.await(() -> stream("Crossing") != null && stream("Crossing").volume == 255, "the crossing's song faded in");
		MidiPlayer crossing = stream("Crossing");
		List<Integer> volumes = new CopyOnWriteArrayList<>();
		// crossing is held directly, so its volume is still sampled after it leaves the playing
		// list.
		eachTick(() -> volumes.add(crossing.volume));
		// North out of the sand square into the fields.
		this.fixture.click(VIEW_X, NORTH_Y);
		GameFixture.await(() -> stream("Fields") != null && stream("Fields").volume == 255, "the fields' song faded in");
		GameFixture.await(() -> crossing.trackName == null, "the crossing's song cleared");
		// Only the new song is left once the fade ends.
		assertEquals(1, this.playing.size());
		// The old song left in steps, not at once.
		assertTrue(volumes.stream().anyMatch(volume -> volume > 0 && volume < 255));
	}
}
