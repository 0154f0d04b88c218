/*
 * Stores the sound settings before any player is made: sample rate, stereo, and how many players
 * the worker pumps.
 */
package unnamed;

/**
 * The settings every sound player is made with: the sample rate, stereo or mono (kept in
 * AudioSettings.stereo), and how many players the sound worker pumps.
 */
public class AudioSystem {

    /**
     * Stays at 22050 until init runs.
     */
    static int sampleRate = 22050;

    static void init(int rate, boolean stereoOutput, int players, int guard) {
        sampleRate = rate;
        // The sample rate as WorldEntry.createCache checks it before making a player.
        HeapQueue.defaultCapacity = rate * 976371409;
        // The player count as WorldEntry.createCache reads it: with players, the sound worker starts.
        FrameCounter.count = players * -1369108875;
        AudioSettings.stereo = stereoOutput;
    }
}
