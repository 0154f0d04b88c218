package unnamed;

/**
 * ISAAC keystream (Bob Jenkins' generator) that masks packet opcodes. Both ends seed it with the
 * same session key, so each side can undo the other's masking.
 */
public final class ByteSource {
	static final int SIZE = 256;
	final int[] results = new int[SIZE];
	final int[] memory = new int[SIZE];
	int count;
	int accumulator;
	int last;
	int counter;

	public ByteSource(int[] seed) {
		for (int index = 0; index < seed.length && index < SIZE; ++index) {
			this.results[index] = seed[index];
		}

		this.init();
	}

	public int nextInt() {
		if (this.count == 0) {
			this.generate();
			this.count = SIZE;
		}

		return this.results[--this.count];
	}

	void generate() {
		this.last += ++this.counter;
		for (int index = 0; index < SIZE; ++index) {
			int previous = this.memory[index];
			switch (index & 3) {
				case 0:
					this.accumulator ^= this.accumulator << 13;
					break;
				case 1:
					this.accumulator ^= this.accumulator >>> 6;
					break;
				case 2:
					this.accumulator ^= this.accumulator << 2;
					break;
				default:
					this.accumulator ^= this.accumulator >>> 16;
					break;
			}

			this.accumulator += this.memory[index + 128 & 255];
			int value = this.memory[index] = this.memory[(previous & 1020) >> 2] + this.accumulator + this.last;
			this.results[index] = this.last = this.memory[(value >> 8 & 1020) >> 2] + previous;
		}
	}

	void init() {
		int[] mix = new int[8];
		for (int index = 0; index < 8; ++index) {
			mix[index] = -1640531527;
		}

		for (int round = 0; round < 4; ++round) {
			shuffle(mix);
		}

		for (int pass = 0; pass < 2; ++pass) {
			int[] source = pass == 0 ? this.results : this.memory;
			for (int index = 0; index < SIZE; index += 8) {
				for (int k = 0; k < 8; ++k) {
					mix[k] += source[index + k];
				}

				shuffle(mix);
				for (int k = 0; k < 8; ++k) {
					this.memory[index + k] = mix[k];
				}
			}
		}

		this.generate();
		this.count = SIZE;
	}

	static void shuffle(int[] m) {
		m[0] ^= m[1] << 11;
		m[3] += m[0];
		m[1] += m[2];
		m[1] ^= m[2] >>> 2;
		m[4] += m[1];
		m[2] += m[3];
		m[2] ^= m[3] << 8;
		m[5] += m[2];
		m[3] += m[4];
		m[3] ^= m[4] >>> 16;
		m[6] += m[3];
		m[4] += m[5];
		m[4] ^= m[5] << 10;
		m[7] += m[4];
		m[5] += m[6];
		m[5] ^= m[6] >>> 4;
		m[0] += m[5];
		m[6] += m[7];
		m[6] ^= m[7] << 8;
		m[1] += m[6];
		m[7] += m[0];
		m[7] ^= m[0] >>> 9;
		m[2] += m[7];
		m[0] += m[1];
	}
}
