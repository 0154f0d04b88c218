/*
 * One shared mixer, created once when the class loads and never replaced here.
 */
package unnamed;

/**
 * The mixer that sound effects and area sounds are added to; the device player mixes it with the
 * music streams.
 */
public class SoundMixer {

    static StreamMixer effects = new StreamMixer();
}
