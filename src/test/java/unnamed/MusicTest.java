/*
 * Drives the music code without the client's loop. startAudio resets the static song lists, runs
 * the loader's audio stage, stops the sound worker and supplies an archive of two one-note tracks.
 * Each test queues songs and then calls runTasks once per simulated cycle through runCycles. It
 * then reads the volumes and streams the tasks leave behind. The lists are cleared before each
 * test because they are static and outlive any one test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import net.runelite.client.HostCallbacks;
import net.runelite.client.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

/**
 * Music: the title screen's song, named in the music tracks archive, is handed to a MIDI stream
 * of the loader's music system (INIT_AUDIO) by the song tasks, which the client runs once a cycle
 * (EntityList.runTasks); a new song fades the old one out and clears its stream. No MIDI device
 * is needed: a stream without one keeps its state.
 */
public class MusicTest {

	/** A standard MIDI file of one note a minute long. */
	static byte[] track() throws Exception {
		// At 24 ticks a quarter note, the 24 * 120 ticks below are 120 quarter notes, a minute at
		// MIDI's default tempo of 120 beats a minute.
		Sequence sequence = new Sequence(Sequence.PPQ, 24);
		Track track = sequence.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 90), 0));
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 60, 0), 24 * 120));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Written as a type 0 file, which holds a single track.
		MidiSystem.write(sequence, 0, out);
		return out.toByteArray();
	}

	@Before
	public void startAudio() throws Exception {
		TextUtil.sharedRef = new NpcSync();
		client.loadingStage = LoadingStage.INIT_AUDIO;
		ObjectCache.advanceLoad((byte) 15);
		// The loader starts the sound worker, which pumps the players every 10 ms: the test mixes
		// by hand instead.
		PcmPlayer.executor.shutdownNow();
		SpriteFactory.audioWorker = null;
		new client().setCallbacks(new HostCallbacks(new EventBus(), null));
		MathUtils4.preferences = new VolumePreferences();
		EntityList.active.clear();
		EntityList.fadingSongs.clear();
		EntityList.tasks.clear();
		// Both names map to the same one-note track, so the songs differ only by name.
		MusicTracks.archive = ArchiveFixture.archive("scape main", new byte[][] {track()}, "harmony", new byte[][] {track()});
	}

	static void runCycles(int cycles) {
		for (int i = 0; i < cycles; ++i) {
			EntityList.runTasks();
		}
	}

	@Test
	public void titleSongPlaysOnAMidiStream() {
		RestThreadFactory.startMainScape((byte) -92);
		runCycles(2);
		// Two cycles let the start tasks finish and leave the queue empty.
		assertTrue(EntityList.tasks.isEmpty());
		Channel song = (Channel) EntityList.active.get(0);
		assertTrue(MusicSystem.players.contains(song.stream));
		assertEquals("scape main", song.stream.trackName);
		assertTrue(song.stream.isReady(0));
		assertTrue(song.started);
		// Faded in at once (no fade steps) to the volume asked for.
		assertEquals(100, song.stream.volume);
		assertEquals(1, MidiPlayer.stateOf(song.stream, (byte) 0));
	}

	@Test
	public void newSongFadesTheOldOneOutAndClearsIt() {
		RestThreadFactory.startMainScape((byte) -92);
		runCycles(1);
		Channel old = (Channel) EntityList.active.get(0);
		MidiPlayer oldStream = old.stream;

		// Opening one new song while the title song plays starts the old song's fade-out; its
		// stream is handed on once that fade ends.
		Store.open(new ArrayList(Arrays.asList(new Channel(MusicTracks.archive, "harmony", "", 255, false))), 4, 0, 2, 100, false, 0);
		Channel song = (Channel) EntityList.active.get(0);
		int[] oldVolumes = new int[3];
		for (int cycle = 0; cycle < 3; ++cycle) {
			runCycles(1);
			// The volume is read through the held stream, since the old song leaves the lists
			// during the fade.
			oldVolumes[cycle] = oldStream.volume;
		}
		// The old song's base volume (255) leaves in 4 steps of the fade.
		assertEquals(36, oldVolumes[0]);
		assertEquals(0, oldVolumes[1]);
		// Then it is cleared, its stream freed and given to the new song, which fades in over 2
		// steps.
		assertTrue(EntityList.fadingSongs.isEmpty());
		assertSame(oldStream, song.stream);
		assertEquals("harmony", song.stream.trackName);
		// Three more cycles complete the fade-in.
		runCycles(3);
		assertEquals(100, song.stream.volume);
		// Once every task has finished, the queue is empty and the new song is the only one
		// active.
		assertTrue(EntityList.tasks.isEmpty());
		assertSame(song, EntityList.active.get(0));
	}
}
