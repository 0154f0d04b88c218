/*
 * The stream keeps its read position in fixed point with 8 fraction bits and moves it by step for
 * each output frame, so the rate sets how quickly the samples are passed over. fill and skip both
 * move through advance, which either wraps into the loop span or marks the stream stopped. Once
 * stopped, fill adds nothing and the stream reports itself finished.
 */
package unnamed;

/**
 * A stream that plays a PcmSound into the mixer: rate is the speed in percent (100 plays as
 * recorded), value is the volume out of 256. With a loop count, the sound's loop span is played
 * that many more times once its end is reached; a negative count loops until stopped.
 */
public class SoundStream extends StreamMixer {
	final PcmSound sound;
	final int step;
	long position;
	int volume;
	int loops;
	boolean stopped;

	SoundStream(PcmSound sound, int rate, int volume) {
		this.sound = sound;
		// Converts percent to a step in 1/256ths of a sample: rate 100 gives 256 (one sample per
		// frame), rate 50 gives 128 (each sample used twice), and rate 200 gives 512.
		this.step = rate * 256 / 100;
		this.volume = volume;
	}

	/**
	 * A stream for the sound, or null when there is no sound or it has no samples.
	 */
	public static SoundStream create(PcmSound sound, int rate, int volume) {
		if (sound == null || sound.data == null || sound.data.length == 0) {
			return null;
		}
		return new SoundStream(sound, rate, volume);
	}

	public int getValue() {
		return this.volume;
	}

	public void setValue(int volume) {
		this.volume = volume;
	}

	/**
	 * The gain in use: the volume while playing, 0 once finished.
	 */
	public int getRawValue() {
		return this.finished() ? 0 : this.volume;
	}

	/**
	 * The number of samples the sound holds.
	 */
	public int getLimit() {
		return this.sound.data.length;
	}

	public boolean isActive() {
		return !this.finished();
	}

	public boolean isRunning() {
		return !this.finished();
	}

	public void setIndex(int loops) {
		this.loops = loops;
	}

	public void setMode(int loops) {
		this.loops = loops;
	}

	/**
	 * Adds the samples at the volume into the mixer's 16.8 fixed-point values, each into both
	 * values of a stereo frame.
	 */
	@Override
	synchronized void fill(int[] buffer, int offset, int length) {
		int channels = AudioSettings.stereo ? 2 : 1;
		// The loop stops early once the stream finishes, leaving the rest of the buffer as the
		// other streams left it.
		for (int i = 0; i + channels <= length && !this.finished(); i += channels) {
			// The integer part of the position picks the sample and the fraction is dropped, so
			// nothing is interpolated between neighbouring samples.
			int sample = this.sound.data[(int) (this.position >> 8)] * this.volume;
			for (int channel = 0; channel < channels; ++channel) {
				buffer[offset + i + channel] += sample;
			}
			this.advance(1);
		}
	}

	@Override
	synchronized void skip(int length) {
		for (int i = 0; i < length && !this.finished(); ++i) {
			this.advance(1);
		}
	}

	void advance(int samples) {
		this.position += (long) this.step * samples;
		// While loops remain, the end of the loop span counts as the end; otherwise the last
		// sample does.
		int end = this.sound.looping && this.loops != 0 ? this.sound.end : this.sound.data.length;
		if (this.position >> 8 >= end) {
			if (this.sound.looping && this.loops != 0 && this.sound.end > this.sound.start) {
				// Stepping back by the span length keeps whatever overshot. For example, with
				// start 100 and end 300, a position at sample 301 goes to 101.
				this.position -= (long) (this.sound.end - this.sound.start) << 8;
				if (this.loops > 0) {
					--this.loops;
				}
			} else {
				this.stopped = true;
			}
		}
	}

	@Override
	boolean finished() {
		return this.stopped;
	}
}
