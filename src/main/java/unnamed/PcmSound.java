/*
 * Every field is final and set only by the constructor, so a sound's sample array, loop span and
 * flags are fixed once it is built. The array is kept as passed.
 */
package unnamed;

/**
 * A decoded sound: 16-bit PCM samples at sampleRate, with the loop span start..end used when
 * looping is set.
 */
public class PcmSound {
	final int sampleRate;
	final short[] data;
	final int start;
	final int end;
	final boolean looping;
	final boolean stereo;

	public PcmSound(int sampleRate, short[] data, int start, int end, boolean looping, boolean stereo) {
		this.sampleRate = sampleRate;
		this.data = data;
		this.start = start;
		this.end = end;
		this.looping = looping;
		this.stereo = stereo;
	}
}
