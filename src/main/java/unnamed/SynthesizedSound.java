/*
 * Turns a decoded sound record into 16-bit PCM. The constructor reads each instrument's envelopes,
 * filter and timing from the record, and the loop span from a second buffer. render asks each
 * Instrument for its own samples: a wave form stepped by the pitch curve, scaled by the volume
 * curve and passed through a recursive filter that changes as it goes. It then adds the voices at
 * their offsets from the earliest start, clips them to 16 bits and builds a PcmSound with the loop
 * points moved by the same delay.
 */
package unnamed;

/**
 * A synthesized sound effect: instruments rendered one over another into 16-bit samples at 22050
 * a second. The record is this client's own layout (the tree shows only its parts): a byte, the
 * count of instruments, then each instrument: its pitch envelope (Envelope.decode: a smart, the
 * wave form SoundSynth.sampleWaveform plays, 1 to 4; two mediums, the frequencies in Hz at the
 * bottom and at the top of its curve; then the curve), its volume (Envelope.decodeSegments: the
 * amplitude's curve, its top the loudest sample), its filter (VersionFile.readVersionData: the
 * filter's record and the curve it moves along from its first stage to its second), then its
 * length and where it starts in the effect, in milliseconds (two shorts). The loop span is two
 * shorts, its start and end in milliseconds; an end past the start loops the effect. The samples
 * begin where the first instrument starts: the player waits that delay (Factory.getSize).
 */
public class SynthesizedSound {

	/**
	 * Samples per second. Every time in milliseconds becomes a sample count as ms * SAMPLE_RATE /
	 * 1000, truncated, so 1 ms gives 22 samples.
	 */
	static final int SAMPLE_RATE = 22050;
	/** The tables the wave forms read. */
	static final SoundTables TABLES = new SoundTables();

	/** One voice of the effect: its envelopes, its filter and when it plays. */
	static final class Instrument {
		final Envelope pitch = new Envelope();
		final Envelope volume = new Envelope();
		final FloorCurve filter = new FloorCurve();
		final Envelope filterCurve = new Envelope();
		/**
		 * Length and start are milliseconds, as read from the record; render turns length into
		 * samples and the outer render turns start into an offset.
		 */
		int length;
		int start;

		/**
		 * Its samples: the wave form at the pitch its envelope gives at each sample, at the volume
		 * its curve gives, through the filter (a recursive filter whose coefficients
		 * FloorCurve.designFilter gives at each sample: the first set on the input, the second on
		 * the output).
		 */
		int[] render() {
			// A 500 ms instrument gives 500 * 22050 / 1000 = 11025 samples; the multiplication
			// comes before the division so short lengths are not truncated to zero.
			int samples = this.length * SAMPLE_RATE / 1000;
			// All three curves are reset before any nextValue call. The two loops below then step
			// pitch and volume, then the filter curve, once per sample each.
			Envelope.reset(this.pitch);
			Envelope.reset(this.volume);
			Envelope.reset(this.filterCurve);
			// The pitch envelope's header as decode reads it: the wave form, then the two frequencies.
			int form = this.pitch.startLevel;
			int low = this.pitch.endLevel;
			int high = this.pitch.sampleCount;
			int[] input = new int[samples];
			// phase advances by frequency * 32768 / 22050 each sample: at 441 Hz that is 655
			// steps, so one period of 32768 takes about 50 samples, which is 22050 / 441.
			int phase = 0;
			for (int i = 0; i < samples; ++i) {
				// The envelope value acts as a 16-bit fraction of the range. With low 200, high
				// 400 and a value of 32768 the frequency is 200 + (200 * 32768 >> 16) = 300. The
				// long product keeps a wide range times a large value from overflowing int.
				int frequency = low + (int) ((long) (high - low) * Envelope.nextValue(this.pitch, samples) >> 16);
				// The volume value is halved before sampleWaveform uses it as the amplitude of
				// this sample.
				input[i] = SoundSynth.sampleWaveform(TABLES, phase, Envelope.nextValue(this.volume, samples) >> 1, form);
				// 32768 steps of the phase make one period.
				phase += (int) ((long) frequency * 32768 / SAMPLE_RATE);
			}

			int[] output = new int[samples];
			for (int i = 0; i < samples; ++i) {
				// The filter curve is read as a fraction of 65536, so a value of 32768 gives a
				// ratio of 0.5, which both designFilter calls receive.
				float ratio = (float) Envelope.nextValue(this.filterCurve, samples) / 65536.0F;
				// Each call returns how many coefficients of its set the loops below read from
				// FloorCurve.coefficients: set 0 for the input terms, set 1 for the output terms.
				int zeros = this.filter.designFilter(0, ratio, SAMPLE_RATE);
				int poles = this.filter.designFilter(1, ratio, SAMPLE_RATE);
				// The sum is in 16.16 fixed point. The input is scaled by gainFixed and each
				// earlier term by a coefficient, and the >> 16 below brings the result back to
				// sample scale.
				long sum = (long) input[i] * FloorCurve.gainFixed;
				// k < i keeps the first samples from reading before index 0; at i = 0 only the
				// gained input counts.
				for (int k = 0; k < zeros && k < i; ++k) {
					sum += (long) FloorCurve.coefficients[0][k] * input[i - 1 - k];
				}
				// Earlier outputs are subtracted, so each output feeds into the ones after it;
				// output must therefore be filled strictly in order.
				for (int k = 0; k < poles && k < i; ++k) {
					sum -= (long) FloorCurve.coefficients[1][k] * output[i - 1 - k];
				}
				output[i] = (int) (sum >> 16);
			}
			return output;
		}
	}

	final Instrument[] instruments;
	int loopStart;
	int loopEnd;

	/**
	 * The record is read strictly in order: the count, then for each instrument its pitch, volume,
	 * filter, length and start, so a decoder that reads a different number of bytes shifts every
	 * later field. loop may be null, which leaves loopStart and loopEnd at 0, and render then
	 * plays the effect once.
	 */
	SynthesizedSound(byte[] record, byte[] loop) {
		PacketBuffer buffer = new PacketBuffer(record);
		// A byte count, so there are 0 to 255 instruments; 0 gives an empty effect with a delay of
		// 0.
		this.instruments = new Instrument[buffer.readUnsignedByte(0)];
		for (int i = 0; i < this.instruments.length; ++i) {
			Instrument instrument = new Instrument();
			Envelope.decode(instrument.pitch, buffer);
			instrument.volume.decodeSegments(buffer);
			VersionFile.readVersionData(instrument.filter, buffer, instrument.filterCurve);
			instrument.length = buffer.readUnsignedShort(0);
			instrument.start = buffer.readUnsignedShort(0);
			this.instruments[i] = instrument;
		}
		if (loop != null) {
			PacketBuffer span = new PacketBuffer(loop);
			this.loopStart = span.readUnsignedShort(0);
			this.loopEnd = span.readUnsignedShort(0);
		}
	}

	/**
	 * Where the first instrument starts, in milliseconds: the effect's samples begin there.
	 */
	int delay() {
		// Starting from Integer.MAX_VALUE lets the first start win; with starts 300 and 100 the
		// delay is 100.
		int delay = Integer.MAX_VALUE;
		for (Instrument instrument : this.instruments) {
			delay = Math.min(delay, instrument.start);
		}
		// With no instruments the loop leaves MAX_VALUE in place, so 0 is returned instead.
		return this.instruments.length == 0 ? 0 : delay;
	}

	/**
	 * The effect's samples from its delay on: the instruments added, each from its start,
	 * clipped to 16 bits.
	 */
	PcmSound render() {
		int delay = this.delay();
		int samples = 0;
		for (Instrument instrument : this.instruments) {
			// The mix is as long as the latest end. With a delay of 100, an instrument at 100 ms
			// lasting 500 ms needs 500 * 22050 / 1000 = 11025 samples, and one at 300 ms lasting
			// 200 ms needs 8820, so the mix has 11025.
			samples = Math.max(samples, (instrument.start - delay + instrument.length) * SAMPLE_RATE / 1000);
		}
		int[] mixed = new int[samples];
		for (Instrument instrument : this.instruments) {
			int[] voice = instrument.render();
			// Offsets are counted from the delay, so the earliest instrument lands at sample 0 and
			// one starting 200 ms later begins at sample 4410.
			int start = (instrument.start - delay) * SAMPLE_RATE / 1000;
			// Voices are added without clipping; the int buffer holds sums that go past 16 bits
			// until the clamp below.
			for (int i = 0; i < voice.length && start + i < samples; ++i) {
				mixed[start + i] += voice[i];
			}
		}
		short[] data = new short[samples];
		for (int i = 0; i < samples; ++i) {
			// Each mixed sample is clamped to -32768..32767 before narrowing, so loud overlaps
			// saturate instead of wrapping around.
			data[i] = (short) Math.max(-32768, Math.min(32767, mixed[i]));
		}
		// Loop points are shifted by the same delay and clamped to 0..samples: a loop start of 50
		// ms with a delay of 100 becomes sample 0.
		int loopStart = Math.min(samples, Math.max(0, this.loopStart - delay) * SAMPLE_RATE / 1000);
		int loopEnd = Math.min(samples, Math.max(0, this.loopEnd - delay) * SAMPLE_RATE / 1000);
		// Looping is on only when the shifted end lies past the shifted start, so an absent loop
		// span (both 0) plays once.
		return new PcmSound(SAMPLE_RATE, data, loopStart, loopEnd, loopEnd > loopStart, false);
	}
}
