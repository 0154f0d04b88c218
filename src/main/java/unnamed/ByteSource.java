/*
 * Produces a repeatable stream of ints from a seed array. The seed is folded into a long, and each
 * nextInt advances that long and mixes it.
 */
package unnamed;

/**
 * The keystream that masks packet opcodes (PacketBuffer2.writeOpcode). Both ends seed it with the
 * same session key, so each side can undo the other's masking. This client defines the generator:
 * the seed words are folded into a 64-bit state, and each value is the high half of the state
 * after a SplitMix64 step.
 */
public final class ByteSource {
	long state;

	public ByteSource(int[] seed) {
		for (int index = 0; index < seed.length; ++index) {
			// Folding depends on order: seeds {1,2} give state 33, while {2,1} give 63.
			this.state = this.state * 31L + seed[index];
		}
	}

	public int nextInt() {
		long value = this.state += 0x9E3779B97F4A7C15L;
		value = (value ^ value >>> 30) * 0xBF58476D1CE4E5B9L;
		value = (value ^ value >>> 27) * 0x94D049BB133111EBL;
		return (int) ((value ^ value >>> 31) >>> 32);
	}
}
