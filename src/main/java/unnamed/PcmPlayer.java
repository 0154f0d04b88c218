/*
 * Drives audio output in order: init picks a line for the player's format, open sizes and starts
 * it, setStream attaches the mixer, and repeated pump calls mix and write whole blocks until stop.
 * The channel count comes from the length of samples, so while samples is still null the format is
 * mono. pump and stop both lock the player, so a block is not written while stop is closing the
 * line.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.SourceDataLine;

/**
 * The sound player: each pump mixes the stream into blocks of 512 frames and writes them, as
 * 16-bit samples, to a javax.sound output line. With no output line the stream is still mixed,
 * block by block as time passes, and the output is dropped. samples holds one block (two values
 * per frame in stereo); capacity and bufferSize are stored multiplied by constants.
 */
public class PcmPlayer {

    static final int BLOCK = 512;

    static ScheduledExecutorService executor;

    int[] samples;
    int capacity;
    int bufferSize;
    StreamMixer stream;
    SourceDataLine line;
    AudioFormat format;
    byte[] bytes;
    long lastPump = -1L;
    boolean stopped;

    int channels() {
        // A block buffer longer than 512 values means two values per frame, so stereo; for
        // example, 1024 values give 2 channels.
        return samples != null && samples.length > BLOCK ? 2 : 1;
    }

    /**
     * Looks for an output line in the player's format; without one the player runs silent.
     */
    void init(byte guard) {
        format = new AudioFormat(AudioSystem.sampleRate, 16, channels(), true, false);
        try {
            line = javax.sound.sampled.AudioSystem.getSourceDataLine(format);
        } catch (Exception e) {
            line = null;
        }
    }

    /**
     * Opens the line with room for bufferSize frames and starts it.
     */
    void open(int bufferSize, int guard) {
        if (line == null) {
            return;
        }
        try {
            // Size in bytes is frames × channels × 2 bytes per 16-bit sample; 2048 frames in
            // stereo give 8192 bytes. A failure leaves the player silent instead of throwing.
            line.open(format, bufferSize * channels() * 2);
            line.start();
        } catch (Exception e) {
            line = null;
        }
    }

    void setStream(StreamMixer stream, int guard) {
        this.stream = stream;
    }

    /**
     * Mixes and writes the blocks that are due: as many as the line has room for, or, with no
     * line, as many as the time since the last pump covers.
     */
    synchronized void pump(byte guard) {
        if (stopped || samples == null) {
            return;
        }
        // One block is 512 frames × channels × 2 bytes, which is 2048 bytes in stereo.
        int blockBytes = BLOCK * channels() * 2;
        int blocks;
        if (line != null) {
            // Only as many whole blocks as the line's free space holds are mixed, so the line
            // paces the output.
            blocks = line.available() / blockBytes;
        } else {
            long now = System.nanoTime();
            // The first silent pump only starts the clock and mixes nothing.
            if (lastPump < 0L) {
                lastPump = now;
            }
            // Elapsed nanoseconds become frames at sampleRate. For example, at 22050 Hz, 0.05 s
            // gives 1102 frames, which is 2 blocks.
            long frames = (now - lastPump) * AudioSystem.sampleRate / 1000000000L;
            blocks = (int) (frames / BLOCK);
            // The clock moves on only by the time of the blocks mixed, so the leftover part of a
            // block carries into the next pump instead of being lost.
            lastPump += blocks * BLOCK * 1000000000L / AudioSystem.sampleRate;
        }
        for (int i = 0; i < blocks; i++) {
            mixBlock();
            if (line != null) {
                line.write(bytes, 0, blockBytes);
            }
        }
    }

    void mixBlock() {
        // Zeroed so that a null stream gives a silent block.
        Arrays.fill(samples, 0);
        if (stream != null) {
            stream.fill(samples, 0, samples.length);
        }
        // Reallocated only when the sample count changes, at two bytes per sample.
        if (bytes == null || bytes.length != samples.length * 2) {
            bytes = new byte[samples.length * 2];
        }
        for (int i = 0; i < samples.length; i++) {
            // Scaled down by 8 bits, then clamped to the 16-bit range; for example, 0x900000 >> 8
            // = 36864, which is clamped to 32767.
            int value = samples[i] >> 8;
            if (value > 32767) {
                value = 32767;
            } else if (value < -32768) {
                value = -32768;
            }
            // Low byte first, matching the little-endian format chosen in init.
            bytes[i * 2] = (byte) value;
            bytes[i * 2 + 1] = (byte) (value >> 8);
        }
    }

    /**
     * Stops the player for good and releases the line.
     */
    synchronized void stop() {
        // Set before closing, so any later pump returns early.
        stopped = true;
        if (line != null) {
            line.stop();
            line.close();
            line = null;
        }
    }
}
