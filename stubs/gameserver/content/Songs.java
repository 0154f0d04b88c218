// Stand-in for the game's server (its cache content): songs, in the layout the music player reads.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * A song is a group of the music tracks archive named by the song, its one file a standard MIDI
 * file (the Channel the client makes for a song names the group, and the file by the name "").
 */
public final class Songs
{
	/** The music tracks archive (the client's ArchiveIndex.MUSIC_TRACKS). */
	public static final int MUSIC_TRACKS = 1;
	/** A song's notes go round for this many beats (at 120 a minute: four minutes). */
	static final int BEATS = 480;
	static final int TICKS_PER_BEAT = 24;

	private Songs()
	{
	}

	/** Puts a song into the music tracks archive under its name. */
	public static void put(CacheContent content, String name, byte[] midi)
	{
		content.putNamed(MUSIC_TRACKS, name, midi);
	}

	/** A plain MIDI file: the notes (MIDI note numbers) a beat each, round and round, on channel 0. */
	public static byte[] midi(int... notes)
	{
		try
		{
			Sequence sequence = new Sequence(Sequence.PPQ, TICKS_PER_BEAT);
			Track track = sequence.createTrack();
			for (int beat = 0; beat < BEATS; beat++)
			{
				int note = notes[beat % notes.length];
				track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, note, 90), (long) beat * TICKS_PER_BEAT));
				track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, note, 0), (long) (beat + 1) * TICKS_PER_BEAT));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			MidiSystem.write(sequence, 0, out);
			return out.toByteArray();
		}
		catch (InvalidMidiDataException | IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
