/*
 * Puts the Java sound sequencer and default receiver behind the calls the music code makes on a
 * stream. The first load opens a sequencer, which later tracks reuse until reset closes it. Track,
 * position, volume and playing are kept in fields, so the stream's state is right even without a
 * device. Every MIDI message passes through send, which drops it when there is no receiver.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;

/**
 * One MIDI stream of the music system: it plays the track of one song at a volume of 0 to 255.
 * Tracks that are standard MIDI files are played through the Java sound sequencer; where no
 * sequencer or synthesizer is available the stream keeps its state (track, position, volume,
 * playing) all the same, and only the sound is missing. count is how many songs have used the
 * stream, stored multiplied by a constant.
 */
public class MidiPlayer extends StreamMixer {

    final PcmPlayer player;
    int count;
    /**
     * Ranges 0 to 255 and is halved to MIDI's 0 to 127 when sent.
     */
    int volume = 255;
    /**
     * -1 means no channel gets a percussion bank.
     */
    int percussionChannel = -1;
    int percussionBank;
    String trackName;
    Sequence sequence;
    Sequencer sequencer;
    Receiver receiver;
    /**
     * The tick position is kept even without a sequencer, so the next load starts from it.
     */
    long position;
    boolean playing;

    MidiPlayer(PcmPlayer player) {
        this.player = player;
    }

    /**
     * Sets the channel whose notes use the percussion bank.
     */
    void configure(int channel, int bank, int guard) {
        percussionChannel = channel;
        percussionBank = bank;
    }

    /**
     * 0 while the stream is free, 1 while it plays a track.
     */
    static int stateOf(MidiPlayer player, byte guard) {
        return player.playing ? 1 : 0;
    }

    /**
     * A track counts as ready once it has parsed, whether or not a device plays it.
     */
    boolean isReady(int guard) {
        return sequence != null;
    }

    boolean isPlaying(int guard) {
        if (!playing) {
            return false;
        }
        // Without a sequencer there is nothing to poll, so the flag alone decides. With one, a
        // track that has run to its end reports not playing.
        return sequencer == null || sequencer.isRunning();
    }

    /**
     * Stops the track and forgets it.
     */
    void reset(int guard) {
        // clearFlags runs first, so the sequencer stops and notes are silenced before the sequence
        // is dropped.
        clearFlags(guard);
        sequence = null;
        trackName = null;
        // Back to 0, so the next load starts at the beginning of its track.
        position = 0L;
        if (sequencer != null) {
            // close releases the MIDI device, and the next load opens a new sequencer.
            sequencer.close();
            sequencer = null;
        }
    }

    /**
     * Stops playing and silences every note still sounding.
     */
    void clearFlags(int guard) {
        playing = false;
        if (sequencer != null) {
            sequencer.stop();
        }
        if (receiver != null) {
            for (int channel = 0; channel < 16; channel++) {
                // Controller 123 is All Notes Off. It goes to all 16 channels so no note keeps
                // sounding after a stop.
                send(ShortMessage.CONTROL_CHANGE, channel, 123, 0);
            }
        }
    }

    /**
     * Sets the volume; songs are silenced this way before their stream is reused.
     */
    void clearRange(int volume, int guard) {
        setVolume(volume, guard);
    }

    /**
     * Moves to a position in the track, in ticks.
     */
    void seek(int position, int guard) {
        // Stored even without a sequencer, so a following load starts from here.
        this.position = position;
        if (sequencer != null) {
            sequencer.setTickPosition(position);
        }
    }

    /**
     * Loads a track and starts it from the current position. Data that is not a standard MIDI
     * file leaves the stream without a track.
     */
    void load(String name, byte[] data, int guard) {
        // Stops the previous track first, so two tracks never sound at once on this stream.
        clearFlags(guard);
        trackName = name;
        sequence = null;
        // With null data, no sequence is set but trackName stays, and playing stays false.
        if (data == null) {
            return;
        }
        try {
            // getSequence parses a standard MIDI file. Anything else throws, and the stream is
            // left without a track and not playing.
            sequence = MidiSystem.getSequence(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return;
        }
        try {
            // The sequencer is created and opened once, then reused by later loads.
            if (sequencer == null) {
                sequencer = MidiSystem.getSequencer();
                sequencer.open();
            }
            sequencer.setSequence(sequence);
            // Starts from the stored position, which reset or seek set.
            sequencer.setTickPosition(position);
            sequencer.start();
            if (receiver == null) {
                // A separate default receiver carries the volume, bank and note-off messages.
                receiver = MidiSystem.getReceiver();
            }
        } catch (Exception e) {
            // With no MIDI device, the sequencer is dropped, but playing is still set below, so
            // the stream reads as playing.
            sequencer = null;
        }
        playing = true;
        // Sends the stored volume again so the new track plays at it.
        setVolume(volume, guard);
        if (percussionChannel >= 0) {
            // Controller 0 is Bank Select MSB. percussionBank >> 7 & 127 takes bits 7 to 13, so
            // bank 256 gives 2.
            send(ShortMessage.CONTROL_CHANGE, percussionChannel, 0, percussionBank >> 7 & 127);
        }
    }

    /**
     * Sets the volume, 0 to 255, on every MIDI channel.
     */
    void setVolume(int volume, int guard) {
        this.volume = volume;
        // volume / 2 clamped to 0 to 127: 255 gives 127, 100 gives 50, and a negative volume gives
        // 0.
        int level = Math.max(0, Math.min(127, volume / 2));
        for (int channel = 0; channel < 16; channel++) {
            // Controller 7 is Channel Volume.
            send(ShortMessage.CONTROL_CHANGE, channel, 7, level);
        }
    }

    void send(int command, int channel, int data1, int data2) {
        // With no receiver, the message is dropped.
        if (receiver == null) {
            return;
        }
        try {
            MidiMessage message = new ShortMessage(command, channel, data1, data2);
            // A timestamp of -1 means the message is delivered at once.
            receiver.send(message, -1L);
        } catch (Exception e) {
            // No synthesizer to receive it: the stream keeps its state without sound.
        }
    }
}
