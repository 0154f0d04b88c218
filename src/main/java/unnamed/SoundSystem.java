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
}
