/*
 * Decodes a stored sound effect into its header fields and raw 8-bit samples, then turns it into a
 * 16-bit PCM sound. load gives null while the archive still lacks the file. The file also unpacks
 * a 32-bit float in its own format.
 */
package unnamed;

/**
 * A sound effect as stored in the sound effects archive: sample rate (short), loop start and end
 * (shorts, in samples), a loop flag (byte), then signed 8-bit samples to the end of the file. This client
 * defines the layout.
 */
public class BlockData {
	int sampleRate;
	int loopStart;
	int loopEnd;
	boolean looping;
	byte[] samples;

	BlockData(byte[] data) {
		PacketBuffer buffer = new PacketBuffer(data);
		this.sampleRate = buffer.readUnsignedShort(-284563019);
		this.loopStart = buffer.readUnsignedShort(-284563019);
		this.loopEnd = buffer.readUnsignedShort(-284563019);
		this.looping = buffer.readUnsignedByte() != 0;
		// The header is seven bytes (three shorts and a byte), so every byte past the read offset
		// is a sample; the offset is read back through its multiplier.
		this.samples = new byte[data.length - buffer.offset * -2108739579];
		System.arraycopy(data, buffer.offset * -2108739579, this.samples, 0, this.samples.length);
	}

	/**
	 * The sound effect in group and file, or null when the archive does not have it yet.
	 */
	static BlockData load(Archive3 archive, int group, int file) {
		byte[] data = archive.takeFile(group, file);
		return data == null ? null : new BlockData(data);
	}

	/**
	 * The samples widened to 16 bits.
	 */
	PcmSound toModel(int[] unused) {
		short[] pcm = new short[this.samples.length];
		for (int i = 0; i < pcm.length; ++i) {
			// Shifting left by 8 maps the byte range -128..127 onto -32768..32512, so 1 becomes
			// 256 and -1 becomes -256.
			pcm[i] = (short) (this.samples[i] << 8);
		}
		return new PcmSound(this.sampleRate, pcm, this.loopStart, this.loopEnd, this.looping, false);
	}

	PcmSound createModel(int[] unused) {
		return this.toModel(unused);
	}

	/**
	 * Unpacks a float stored as 32 bits: bit 31 the sign, bits 21-30 the exponent biased by 788,
	 * bits 0-20 the mantissa.
	 */
	static float toFloat(int packed) {
		int mantissa = packed & 0x1FFFFF;
		int exponent = (packed & 0x7FE00000) >>> 21;
		// For example, exponent 788 with mantissa 3 gives 3.0, and exponent 789 with the same
		// mantissa gives 6.0.
		float value = (float) (mantissa * Math.pow(2.0D, (double) (exponent - 788)));
		return (packed & 0x80000000) != 0 ? -value : value;
	}
}
