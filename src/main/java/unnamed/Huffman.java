/*
 * Builds canonical codes from the lengths, then a decoding tree from those codes. encodeBytes
 * writes each byte's code bit by bit, and decodeBytes walks the tree one bit at a time until it
 * has the requested number of symbols.
 */
package unnamed;

/**
 * Prefix code for chat text, built from one code length per byte value (0 = the value is never
 * sent). Codes are canonical: shorter codes first, and within one length in byte order. Bits are
 * packed from the high bit of each byte down.
 */
public class Huffman {
	final int[] codes;
	final byte[] lengths;
	// decoding tree: for a node, children[2 * node] and children[2 * node + 1] hold the next node,
	// or ~symbol at a leaf
	int[] children;

	public Huffman(byte[] lengths) {
		this.lengths = lengths;
		this.codes = new int[lengths.length];
		int code = 0;
		for (int length = 1; length <= 32; ++length) {
			for (int symbol = 0; symbol < lengths.length; ++symbol) {
				if (lengths[symbol] == length) {
					// Example: lengths A 1, B 2 and C 2 give A the code 0, then after the shift B
					// gets 10 and C gets 11.
					this.codes[symbol] = code++;
				}
			}
			code <<= 1;
		}
		this.children = new int[16];
		// Node 0 is the root and never a child, so a 0 in a slot can mean empty; leaves are stored
		// as ~symbol, which is always negative.
		int nodes = 1;
		for (int symbol = 0; symbol < lengths.length; ++symbol) {
			int length = lengths[symbol];
			if (length == 0) {
				continue;
			}
			int node = 0;
			for (int bit = length - 1; bit >= 0; --bit) {
				int slot = node * 2 + (this.codes[symbol] >>> bit & 1);
				if (slot >= this.children.length) {
					// Grows at least to the slot needed, and otherwise doubles.
					int[] grown = new int[Math.max(slot + 1, this.children.length * 2)];
					System.arraycopy(this.children, 0, grown, 0, this.children.length);
					this.children = grown;
				}
				if (bit == 0) {
					this.children[slot] = ~symbol;
				} else {
					if (this.children[slot] == 0) {
						this.children[slot] = nodes++;
					}
					node = this.children[slot];
				}
			}
		}
	}

	/**
	 * Writes the codes of src[srcOffset, srcOffset + length) into dest from destOffset on and
	 * returns the number of bytes used.
	 */
	public int encodeBytes(byte[] src, int srcOffset, int length, byte[] dest, int destOffset, byte guard) {
		long bitPosition = (long) destOffset << 3;
		for (int i = srcOffset; i < srcOffset + length; ++i) {
			int symbol = src[i] & 255;
			int code = this.codes[symbol];
			for (int bit = this.lengths[symbol] - 1; bit >= 0; --bit) {
				int index = (int) (bitPosition >> 3);
				int shift = 7 - (int) (bitPosition & 7);
				if (shift == 7) {
					// A fresh byte is cleared before its first bit, so old contents of dest never
					// mix in.
					dest[index] = 0;
				}
				dest[index] |= (byte) ((code >>> bit & 1) << shift);
				++bitPosition;
			}
		}
		// Rounds up to whole bytes: 10 bits from offset 0 give 2.
		return (int) ((bitPosition + 7 >> 3) - destOffset);
	}

	/**
	 * Decodes length symbols from src at srcOffset into dest from destOffset on and returns the
	 * number of source bytes read.
	 */
	public int decodeBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length, byte guard) {
		if (length == 0) {
			return 0;
		}
		long bitPosition = (long) srcOffset << 3;
		int written = 0;
		int node = 0;
		while (written < length) {
			// Bits are read from the high end of each byte; the shift is at most 7, so the sign
			// extension of a negative byte never reaches the tested bit.
			int bit = src[(int) (bitPosition >> 3)] >>> 7 - (int) (bitPosition & 7) & 1;
			++bitPosition;
			int next = this.children[node * 2 + bit];
			if (next < 0) {
				// A leaf yields its symbol and the walk restarts at the root.
				dest[destOffset + written++] = (byte) ~next;
				node = 0;
			} else {
				node = next;
			}
		}
		return (int) ((bitPosition + 7 >> 3) - srcOffset);
	}
}
