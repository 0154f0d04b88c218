package unnamed;

/**
 * The settings every sound player is made with: the sample rate, stereo or mono (kept in
 * AudioSettings.stereo), and the priority of the sound thread.
 */
public class AudioSystem {

    static int sampleRate = 22050;

    static int priority;

    static void init(int rate, boolean stereoOutput, int threadPriority, int guard) {
        sampleRate = rate;
        // The sample rate as WorldEntry.createCache checks it before making a player.
        HeapQueue.defaultCapacity = rate * 976371409;
        priority = threadPriority;
        AudioSettings.stereo = stereoOutput;
    }
}
