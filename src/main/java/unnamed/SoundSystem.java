/*
 * active starts null, and setChannelVolume acts on any mixer passed in, not only the active one's
 * channel.
 */
package unnamed;

/**
 * The sound effect output that the effects volume applies to, while one is playing.
 */
public class SoundSystem {

    static SoundSystem active;

    final StreamMixer channel;

    SoundSystem(StreamMixer channel) {
        this.channel = channel;
    }

    /**
     * Sets the level (0 to 255) the channel adds its sounds at.
     */
    static void setChannelVolume(StreamMixer channel, int volume) {
        // The volume is clamped, so -5 becomes 0 and 300 becomes 255.
        channel.level = Math.max(0, Math.min(255, volume));
    }
}
