/*
 * Serves both as a mixing stream and as the base type of the streams it mixes. fill and skip walk
 * the list while holding the mixer's lock, so a stream added from another thread waits until the
 * current block is done. Each stream fills through its own override, and a stream that reports
 * finished leaves the list in the same pass that notices it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A PCM stream that mixes the streams added to it. Streams are filled as blocks of 32-bit
 * samples, added into the buffer, interleaved left and right in stereo; a stream that reports
 * finished is dropped after the block, scaled by the mixer's level. Subclasses that make sound override fill, skip and
 * finished; the mixer's own fill sums its streams.
 */
public class StreamMixer {

    final ArrayList streams = new ArrayList();

    /**
     * Listeners (Decoder) waiting at sample positions; firstListenerPosition is the position of the first,
     * -1 when none waits.
     */
    final ListUtil queue = new ListUtil();

    int firstListenerPosition = -1;

    /** The level the mixed streams are added at, 0 to 255 (255: as they are). */
    int level = 255;

    synchronized void addStream(StreamMixer stream) {
        streams.add(stream);
    }

    void add(StreamMixer stream) {
        addStream(stream);
    }

    /**
     * Drops every stream and every waiting listener.
     */
    synchronized void reset() {
        streams.clear();
        // Pointing the sentinel at itself empties the circular listener list in one step.
        queue.sentinel.next = queue.sentinel;
        queue.sentinel.previous = queue.sentinel;
        firstListenerPosition = -1;
    }

    void attach(StreamMixer stream) {
        addStream(stream);
    }

    void attachCached(StreamMixer stream) {
        addStream(stream);
    }

    synchronized void detach(StreamMixer stream) {
        streams.remove(stream);
    }

    /**
     * Adds length values of every stream into buffer from offset (in stereo, two per frame).
     */
    synchronized void fill(int[] buffer, int offset, int length) {
        // At full level, streams add straight into the caller's buffer. At any other level they
        // sum into a zeroed scratch array of length values, which is scaled once and added
        // afterwards.
        int[] target = 255 == level ? buffer : new int[length];
        for (int i = 0; i < streams.size(); i++) {
            StreamMixer stream = (StreamMixer) streams.get(i);
            stream.fill(target, target == buffer ? offset : 0, length);
            if (stream.finished()) {
                // The i-- stops the next stream from being skipped when the removal shifts the
                // list down.
                streams.remove(i--);
            }
        }
        if (target != buffer) {
            for (int i = 0; i < length; i++) {
                // Integer scaling truncates: at level 128, a summed 1000 becomes 1000 * 128 / 255
                // = 501.
                buffer[offset + i] += target[i] * level / 255;
            }
        }
    }

    /**
     * Moves every stream on by length samples without output.
     */
    synchronized void skip(int length) {
        for (int i = 0; i < streams.size(); i++) {
            StreamMixer stream = (StreamMixer) streams.get(i);
            stream.skip(length);
            if (stream.finished()) {
                streams.remove(i--);
            }
        }
    }

    /**
     * The mixer itself never reports finished, so a mixer nested inside another mixer stays in its
     * list.
     */
    boolean finished() {
        return false;
    }
}
