/*
 * Builds a sound effects archive in memory. Group 0 holds a Vorbis setup written bit by bit
 * through Bits; the other groups hold samples or a synthesized effect record. Effects are decoded
 * through Factory.create(...).prepare. The loader's INIT_AUDIO stage sets up Audio.player, and its
 * background executor is stopped so that each test mixes exactly one block by hand with mixBlock
 * and reads the output bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import org.junit.Before;
import org.junit.Test;

/**
 * Sound effects: a Vorbis sample of the sound effects archive (its setup in group 0) is decoded,
 * and a synthesized effect rendered, by the client's Factory and mixed by the sound player the
 * loader makes (INIT_AUDIO), with no output device.
 */
public class SoundEffectTest {

	/** Bits written least significant first, as the decoder's BitBuffer reads them. */
	static final class Bits {
		/**
		 * Whole bytes collect here; current holds the byte being filled, and count holds how many
		 * of its bits are set.
		 */
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int count;

		Bits put(long value, int bits) {
			for (int i = 0; i < bits; ++i) {
				// Bit i of value goes into bit count of the open byte; for example, put(5, 3) then
				// put(1, 5) fill one byte with 0x0D.
				current |= (int) (value >> i & 1) << count;
				if (++count == 8) {
					out.write(current);
					current = 0;
					count = 0;
				}
			}
			return this;
		}

		byte[] bytes() {
			// A partial last byte is written with its high bits zero; bytes() does not reset, so
			// it is meant to be called once.
			if (count > 0) {
				out.write(current);
			}
			return out.toByteArray();
		}
	}

	/**
	 * Blocks of 64; one codebook (1 dimension, entries 0 and 1 of one bit each, values 0 and
	 * 0.25); one time entry; a floor of type 1 with only its two end points over 0..32; a residue
	 * of type 1 over 0..32 in one partition, one class, codebook 0 in pass 0; one mapping and one
	 * mode using them.
	 */
	static byte[] setup() {
		// The fields follow the order the setup is read in, and each width must match the
		// reader's, or every later field shifts.
		return new Bits().put(6, 4).put(6, 4).put(0, 8)
				.put(0x564342, 24).put(1, 16).put(2, 24).put(0, 12).put(1, 4).put(0, 32).put(786 << 21 | 1, 32).put(0, 5).put(2, 2)
				.put(0, 6).put(0, 16)
				.put(0, 6).put(1, 16).put(0, 7).put(5, 4)
				.put(0, 6).put(1, 16).put(0, 24).put(32, 24).put(31, 24).put(0, 14).put(1, 4).put(0, 8)
				.put(0, 6).put(0, 44)
				.put(0, 6).put(0, 41).bytes();
	}

	/** An audio packet: the floor flat at its top level, the residue 0.25 where a bit is set. */
	static byte[] packet(long coefficients, int length) {
		// The fields take 1 + 1 + 8 + 8 + 1 + 32 = 51 bits, 7 bytes; copyOf pads with zeros to the
		// length asked for.
		byte[] bits = new Bits().put(0, 1).put(1, 1).put(255, 8).put(255, 8).put(0, 1).put(coefficients, 32).bytes();
		return java.util.Arrays.copyOf(bits, length);
	}

	/**
	 * A sample: rate, sample count and loop start (mediums), loop end (an int, complemented when
	 * it loops), the packet count (a medium) and the packets.
	 */
	static byte[] sample(int samples, int loopStart, int loopEnd, byte[]... packets) {
		ArchiveFixture.Bytes sample = new ArchiveFixture.Bytes().u24(22050, samples, loopStart).i32(loopEnd).u24(packets.length);
		for (byte[] packet : packets) {
			// A length is written as bytes of 255 ended by one below 255: 12 is {12}, 300 is {255,
			// 45}, and exactly 255 is {255, 0}, since left reaches 0.
			for (int left = packet.length; left >= 0; left -= 255) {
				sample.u8(Math.min(left, 255));
			}
			sample.raw(packet);
		}
		return sample.bytes();
	}

	/**
	 * What a run of equal blocks decodes to: the inverse MDCT of the spectrum, windowed with
	 * sin(pi/2 sin^2), the halves of two blocks overlapped and added, scaled to 16 bits.
	 */
	static short[] expected(int coefficient, int samples) {
		short[] pcm = new short[samples];
		for (int n = 0; n < samples; ++n) {
			double sum = 0;
			for (int half = 0; half < 64; half += 32) {
				// Output n adds the window and cosine terms at i = n % 32 and n % 32 + 32. For n =
				// 0, these are i = 0 and i = 32.
				int i = n % 32 + half;
				double window = Math.sin(Math.PI / 2 * Math.pow(Math.sin(Math.PI * (i + 0.5) / 64), 2));
				// The coefficient is the index of the bit set in packet's mask: mask 2 gives
				// coefficient 1, and mask 4 gives coefficient 2.
				sum += window * 0.25 * Math.cos(2 * Math.PI / 64 * (i + 0.5 + 16) * (coefficient + 0.5));
			}
			// The sum is scaled by 32768 and then truncated toward zero by the int cast.
			pcm[n] = (short) (int) (sum * 32768);
		}
		return pcm;
	}

	PcmPlayer player;

	/** The loader's INIT_AUDIO stage: a stereo player mixing the effects and the music streams. */
	@Before
	public void startAudio() {
		Factory.setup = null;
		TextUtil.sharedRef = new NpcSync();
		client.loadingStage = LoadingStage.INIT_AUDIO;
		// Runs the INIT_AUDIO stage, which makes the sound player and starts its worker.
		ObjectCache.advanceLoad((byte) 15);
		// The loader starts the sound worker, which pumps the players every 10 ms: the test mixes
		// by hand instead.
		PcmPlayer.executor.shutdownNow();
		// With the worker gone, nothing mixes except the test's own mixBlock calls.
		SpriteFactory.audioWorker = null;
		player = Audio.player;
	}

	PcmSound decode(Archive effects, int id) {
		Factory factory = Factory.create(effects, id, Archive3.findIndex(effects, id, 0) - 1);
		return factory.prepare(false);
	}

	@Test
	public void soundEffectIsDecodedAndMixed() {
		// The middle packet is longer than 255 bytes, so its length takes two bytes.
		Archive effects = ArchiveFixture.archive(0, new byte[][] {setup()},
				7, new byte[][] {sample(64, 0, 64, packet(2, 12), packet(2, 300), packet(2, 12))});
		PcmSound sound = decode(effects, 7);
		assertEquals(22050, sound.sampleRate);
		// Three packets of the same coefficient give 64 samples of the coefficient-1 block at
		// 22050 Hz.
		assertArrayEquals(expected(1, 64), sound.data);

		// A volume of 128 out of 256 halves each sample, so 1000 would be mixed as 500.
		SoundMixer.effects.addStream(SoundStream.create(sound, 100, 128));
		player.mixBlock();
		// The block is 512 stereo 16-bit frames, 2048 bytes; the sound fills its first 64 frames,
		// and the rest must be zero.
		for (int i = 0; i < 512; ++i) {
			int value = i < 64 ? sound.data[i] * 128 >> 8 : 0;
			// Each sample goes to the left and the right value of its frame, little-endian.
			for (int channel = 0; channel < 2; ++channel) {
				int at = (2 * i + channel) * 2;
				assertEquals("frame " + i, value, (short) (player.bytes[at] & 255 | player.bytes[at + 1] << 8));
			}
		}
		// After its 64 samples the stream is gone from the mixer, not left silent in it.
		assertTrue("a finished sound leaves the mixer", SoundMixer.effects.streams.isEmpty());
	}

	@Test
	public void loopingSoundRepeatsItsLoopSpan() {
		// A negative loop end marks a looping sample; the end is its complement.
		Archive effects = ArchiveFixture.archive(0, new byte[][] {setup()},
				3, new byte[][] {sample(64, 16, ~32, packet(4, 12), packet(4, 12), packet(4, 12))});
		PcmSound sound = decode(effects, 3);
		assertTrue(sound.looping);
		assertEquals(16, sound.start);
		// The end stored as ~32 comes back as 32.
		assertEquals(32, sound.end);

		SoundStream stream = SoundStream.create(sound, 100, 256);
		// With index 1, the output plays the 16..32 span one extra time, as the frame check
		// expects.
		stream.setIndex(1);
		SoundMixer.effects.addStream(stream);
		player.mixBlock();
		short[] pcm = sound.data;
		for (int frame = 0; frame < 100; ++frame) {
			// Once through to the loop end, the loop span once more, then on to the end.
			int source = frame < 32 ? frame : frame - 16;
			int value = frame < 80 ? pcm[source] : 0;
			// Four bytes a stereo frame, and only the left value is checked; volume 256 passes
			// samples unchanged.
			int at = 4 * frame;
			assertEquals("frame " + frame, value, (short) (player.bytes[at] & 255 | player.bytes[at + 1] << 8));
		}
	}

	@Test
	public void synthesizedEffectIsRenderedAndMixed() {
		// One instrument, 50 ms in: a sawtooth at 441 Hz, at full volume all along, through a
		// filter of no resonance (a stage of no strength) that halves it (6.02 dB), for 100 ms;
		// the loop span 50 to 100 ms.
		byte[] flat = new ArchiveFixture.Bytes().u8(2).u16(0, 65535, 65535, 65535).bytes();
		byte[] record = new ArchiveFixture.Bytes().u8(1).u8(3).u24(441, 441).raw(flat).raw(flat)
				.u8(0x10).u16(1973, 1973).u8(0).u16(0, 0).u16(100, 50).bytes();
		// Group 9 holds the effect record as file 0 and its loop bounds, 50 and 100 ms, as file 1.
		Archive effects = ArchiveFixture.archive(0, new byte[][] {setup()}, 9, new byte[][] {record, new ArchiveFixture.Bytes().u16(50, 100).bytes()});
		Factory factory = Factory.create(effects, 9, Archive3.findIndex(effects, 9, 0) - 1);
		PcmSound sound = factory.prepare(false);
		// The queue waits the 50 ms before the first instrument (in 20 ms cycles); the samples
		// start with it.
		assertEquals(2, factory.getSize());
		assertEquals(22050, sound.sampleRate);
		// The instrument lasts 100 ms, and 22050 × 0.1 = 2205 samples.
		assertEquals(2205, sound.data.length);
		// 655 steps of the phase a sample, 32768 a period: the sawtooth rises from -32767 to 32767
		// in each, and is heard at half that.
		for (int i = 0; i < 100; ++i) {
			// 441 Hz at 22050 samples a second is 441 × 32768 / 22050 ≈ 655 phase steps a sample.
			// For i = 10: 6550 × 32767 / 16384 = 13099, less 32767, halved, gives −9834.
			int half = ((i * 655 % 32768) * 32767 / 16384 - 32767) / 2;
			assertTrue("sample " + i, Math.abs(sound.data[i] - half) <= 2);
		}
		assertTrue(sound.looping);
		assertEquals(0, sound.start);
		// The 50..100 ms loop shifts back by the 50 ms the samples start late: 0, and 50 ms ×
		// 22.05 = 1102.5, which is kept as 1102.
		assertEquals(1102, sound.end);

		SoundMixer.effects.addStream(SoundStream.create(sound, 100, 256));
		player.mixBlock();
		assertEquals(sound.data[0], (short) (player.bytes[0] & 255 | player.bytes[1] << 8));
		// Sample 0 is near −32767 / 2, so it stays below −16000 after mixing at volume 256.
		assertTrue("the mixed output is silent", sound.data[0] < -16000);
	}
}
