/*
 * Decodes a bzip2 stream whose header is left out into a caller's byte array. decompress builds a
 * fresh state over the input range, then alternates readBlock and writeBlock until the end marker.
 * readBlock parses the block header, the Huffman tables, the selectors and the run and
 * move-to-front symbols into the static blockData array, then threads each entry with the index of
 * the next one. writeBlock follows those links and expands four-byte runs into outputData. Every
 * parse step draws on readBits, and nextSymbol decodes with the tables buildTable prepares.
 * blockData is shared by all instances, which is why decompress is synchronized.
 */
package unnamed;

public final class Bzip2State {
	int[] tableMinimums;
	int[] rangeOffsets;
	final int rangeCount;
	final int symbolLimit;
	/**
	 * Shared by every instance and grown by ensureBlock but never shrunk. Each entry holds a byte
	 * in its low 8 bits and, after readBlock's last pass, a link index in the bits above.
	 */
	static int[] blockData;
	final int bufferSize = 4096;
	int inputOffset;
	int inputLength;
	/**
	 * Raw move-to-front ranks of the selectors, one per 50-symbol group, as read in unary.
	 */
	byte[] selectorList;
	byte[] outputData;
	/**
	 * Huffman table index for each 50-symbol group, decoded from selectorList.
	 */
	byte[] selectors;
	int outputOffset;
	byte[] inputData;
	final int selectorLimit;
	int outputLength;
	int totalOut;
	byte outputByte;
	int repeatCount;
	int bitBuffer;
	int bitCount;
	int blockSize;
	int originPointer;
	int previousByte;
	boolean[] byteUsed;
	int[] byteCounts;
	final int groupLength;
	int[] countOffsets;
	int usedCount;
	int currentByte;
	boolean[] rangeUsed;
	/**
	 * Used byte values in ascending order; move-to-front entries index into this array, not raw
	 * bytes.
	 */
	byte[] byteMap;
	/**
	 * Move-to-front list of byteMap indices. readBlock resets and uses only its first 256 slots.
	 */
	byte[] buffer;
	/**
	 * Per table: after buildTable, tableBases[t][len] is the amount subtracted from a code of that
	 * length to index tableSymbols. tableLimits[t][len] is the largest code of that length.
	 */
	int[][] tableBases;
	byte[][] tableLengths;
	int[][] tableLimits;
	final int tableCount;
	int[][] tableSymbols;
	int blockCount;
	int runLength;

	public static void decipherXtea(PacketBuffer packet, int[] key) {
		if (packet == null) {
			packet.decryptXtea(key);
		}
		int blocks = packet.offset * -2108739579 / 8;
		packet.offset = 0;
		for (int block = 0; block < blocks; ++block) {
			int first = PacketBuffer.readInt(packet, -425226171);
			int second = PacketBuffer.readInt(packet, -1805934631);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			// undoes 32 cipher rounds on each 8-byte block
			while (rounds-- > 0) {
				second -= first + (first << 4 ^ first >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second ^ sum + key[sum & 3];
			}
			packet.offset -= 787539560;
			PacketBuffer.writeInt(packet, first, -1302602799);
			PacketBuffer.writeInt(packet, second, -2072136039);
		}
	}

	/**
	 * Removes decoder, then sets firstListenerPosition from the new head of the listener's queue. An empty
	 * queue gives -1.
	 */
	public static void advanceState(StreamMixer listener, Decoder decoder) {
		if (listener == null) {
			listener.reset();
		}
		decoder.remove();
		decoder.begin();
		LinkedNode2 next = listener.queue.sentinel.next;
		if (next == listener.queue.sentinel) {
			listener.firstListenerPosition = -1;
		} else {
			listener.firstListenerPosition = ((Decoder)next).state;
		}
	}

	/**
	 * Decodes a bzip2 stream whose "BZh" header is left out: in[inOffset .. inOffset + inLength)
	 * holds the blocks and the end-of-stream marker. Up to outLength bytes go into out; the count
	 * written is returned.
	 */
	static synchronized int decompress(byte[] out, int outLength, byte[] in, int inLength, int inOffset) {
		// A fresh state per call keeps the bit buffer and the tables from leaking between streams.
		// blockData alone carries over.
		Bzip2State state = new Bzip2State();
		state.inputData = in;
		state.inputOffset = inOffset;
		// inputLength is an end index, not a count: inOffset 10 with inLength 100 lets readBits
		// consume bytes 10 to 109.
		state.inputLength = inOffset + inLength;
		state.outputData = out;
		state.outputOffset = 0;
		state.outputLength = outLength;
		state.bitBuffer = 0;
		state.bitCount = 0;
		// writeBlock must run before the next readBlock, because both work on the one static
		// blockData.
		while (state.readBlock()) {
			state.writeBlock();
		}

		// outputOffset started at 0, so it equals the number of bytes written.
		return state.outputOffset;
	}

	/**
	 * Reads bits most significant first, loading whole bytes as needed. With an empty buffer and
	 * next byte 10110101, readBits(3) leaves bitCount at 5 and returns 101 = 5. Counts up to 24
	 * keep the held bits within 31. Running out of input throws rather than padding.
	 */
	int readBits(int count) {
		while (this.bitCount < count) {
			if (this.inputOffset >= this.inputLength) {
				throw new RuntimeException("bzip2: input ended");
			}

			this.bitBuffer = this.bitBuffer << 8 | this.inputData[this.inputOffset++] & 255;
			this.bitCount += 8;
		}

		this.bitCount -= count;
		return this.bitBuffer >> this.bitCount & (1 << count) - 1;
	}

	/**
	 * Reads one block into blockData (the byte in the low 8 bits of each entry); false at the
	 * end-of-stream marker.
	 */
	boolean readBlock() {
		// Only the first 8 bits of the end marker are checked, and the rest of the marker is not
		// read.
		int magic = this.readBits(8);
		if (magic == 0x17) {
			return false;
		}

		if (magic != 0x31 || this.readBits(24) != 0x415926 || this.readBits(16) != 0x5359) {
			throw new RuntimeException("bzip2: bad block header");
		}

		// Two 16-bit reads skip the block's 32-bit checksum, which is never verified.
		this.readBits(16);
		this.readBits(16);
		if (this.readBits(1) != 0) {
			throw new RuntimeException("bzip2: randomised block");
		}

		this.originPointer = this.readBits(24);
		this.usedCount = 0;
		// A two-level bitmap of used bytes: one bit per range of 16 values, then 16 bits for each
		// used range. If only 65 occurs, range 4 and its index 1 are set, giving byteMap[0] = 65
		// and usedCount 1.
		for (int range = 0; range < this.rangeCount; ++range) {
			this.rangeUsed[range] = this.readBits(1) == 1;
		}

		for (int range = 0; range < this.rangeCount; ++range) {
			for (int index = 0; index < 16; ++index) {
				this.byteUsed[range * 16 + index] = this.rangeUsed[range] && this.readBits(1) == 1;
				if (this.byteUsed[range * 16 + index]) {
					this.byteMap[this.usedCount++] = (byte) (range * 16 + index);
				}
			}
		}

		// Symbols 0 and 1 encode run lengths, 2 to usedCount encode move-to-front positions 1
		// onward, and usedCount + 1 ends the block. With usedCount 1 the alphabet is 0, 1 and 2.
		int alphabet = this.usedCount + 2;
		int groups = this.readBits(3);
		int selectorCount = this.readBits(15);
		if (groups < 2 || groups > this.tableCount || selectorCount < 1 || selectorCount > this.selectorLimit) {
			throw new RuntimeException("bzip2: bad tables");
		}

		for (int index = 0; index < selectorCount; ++index) {
			int rank = 0;
			while (this.readBits(1) == 1) {
				++rank;
			}

			this.selectorList[index] = (byte) rank;
		}

		byte[] order = new byte[this.tableCount];
		for (int group = 0; group < groups; ++group) {
			order[group] = (byte) group;
		}

		// Undoes move-to-front on the selectors. With order [0,1,2] and rank 2, group 2 is picked
		// and order becomes [2,0,1].
		for (int index = 0; index < selectorCount; ++index) {
			int rank = this.selectorList[index];
			byte group = order[rank];
			for (; rank > 0; --rank) {
				order[rank] = order[rank - 1];
			}

			order[0] = group;
			this.selectors[index] = group;
		}

		// Each code length starts from a 5-bit value. Bits 10 add one, bits 11 subtract one, and a
		// single 0 bit fixes the length for the current symbol.
		for (int group = 0; group < groups; ++group) {
			int length = this.readBits(5);
			int minimum = 32;
			int maximum = 0;
			for (int symbol = 0; symbol < alphabet; ++symbol) {
				while (this.readBits(1) == 1) {
					length += this.readBits(1) == 0 ? 1 : -1;
				}

				this.tableLengths[group][symbol] = (byte) length;
				minimum = Math.min(minimum, length);
				maximum = Math.max(maximum, length);
			}

			this.buildTable(group, alphabet, minimum, maximum);
		}

		if (blockData == null) {
			blockData = new int[100000];
		}

		int[] counts = this.byteCounts;
		java.util.Arrays.fill(counts, 0);
		// The move-to-front list starts as the identity for every block.
		for (int index = 0; index < 256; ++index) {
			this.buffer[index] = (byte) index;
		}

		int endOfBlock = this.usedCount + 1;
		int size = 0;
		int selector = -1;
		int left = 0;
		// The first symbol uses selector 0, and left counts the symbols still to decode under the
		// current selector before moving to the next.
		int symbol = this.nextSymbol(++selector);
		left = this.groupLength - 1;
		while (symbol != endOfBlock) {
			// Runs of 0 and 1 symbols form a bijective base-2 count: 0 adds weight and 1 adds
			// twice the weight. The symbols 1 then 0 give 2 + 2 = 4 copies.
			if (symbol <= 1) {
				int run = 0;
				int weight = 1;
				do {
					run += symbol == 0 ? weight : weight * 2;
					weight <<= 1;
					if (left == 0) {
						++selector;
						left = this.groupLength;
					}

					--left;
					symbol = this.nextSymbol(selector);
				} while (symbol <= 1);

				// A run repeats the byte at the front of the move-to-front list and leaves the
				// list unchanged.
				int value = this.byteMap[this.buffer[0] & 255] & 255;
				counts[value] += run;
				blockData = ensureBlock(blockData, size + run);
				for (; run > 0; --run) {
					blockData[size++] = value;
				}
			} else {
				// Symbol s stands for list position s - 1, and that entry moves to the front:
				// symbol 3 takes position 2.
				int position = symbol - 1;
				byte front = this.buffer[position];
				System.arraycopy(this.buffer, 0, this.buffer, 1, position);
				this.buffer[0] = front;
				int value = this.byteMap[front & 255] & 255;
				++counts[value];
				blockData = ensureBlock(blockData, size + 1);
				blockData[size++] = value;
				if (left == 0) {
					++selector;
					left = this.groupLength;
				}

				--left;
				symbol = this.nextSymbol(selector);
			}
		}

		if (this.originPointer >= size) {
			throw new RuntimeException("bzip2: bad origin");
		}

		this.blockSize = size;
		// Prefix sums give the first sorted slot of each byte value. Counts 3 for 'a' and 2 for
		// 'b', with no smaller bytes, give slots 0 and 3.
		int total = 0;
		for (int value = 0; value < 256; ++value) {
			this.countOffsets[value] = total;
			total += counts[value];
		}

		// Builds the inverse block-sort links. The entry in the sorted slot of each position's
		// byte receives that position's index, which writeBlock follows.
		for (int index = 0; index < size; ++index) {
			int value = blockData[index] & 255;
			blockData[this.countOffsets[value]++] |= index << 8;
		}

		return true;
	}

	/**
	 * Returns the same array when it is big enough, so callers must keep the result. Otherwise it
	 * at least doubles: a length of 100000 that needs 100001 grows to 200000.
	 */
	static int[] ensureBlock(int[] block, int size) {
		if (size <= block.length) {
			return block;
		}

		return java.util.Arrays.copyOf(block, Math.max(size, block.length * 2));
	}

	/**
	 * Builds canonical Huffman tables. For lengths 1, 2 and 2 on symbols a, b and c, tableSymbols
	 * becomes [a,b,c], limit[1]=0, limit[2]=3 and base[2]=1. So code 0 gives a, code 10 gives b
	 * and code 11 gives c.
	 */
	void buildTable(int group, int alphabet, int minimum, int maximum) {
		int position = 0;
		for (int length = minimum; length <= maximum; ++length) {
			for (int symbol = 0; symbol < alphabet; ++symbol) {
				if (this.tableLengths[group][symbol] == length) {
					this.tableSymbols[group][position++] = symbol;
				}
			}
		}

		int[] base = this.tableBases[group];
		int[] limit = this.tableLimits[group];
		java.util.Arrays.fill(base, 0);
		java.util.Arrays.fill(limit, 0);
		// Counting at length + 1 and then taking prefix sums leaves base[len] as the number of
		// symbols shorter than len.
		for (int symbol = 0; symbol < alphabet; ++symbol) {
			++base[this.tableLengths[group][symbol] + 1];
		}

		for (int length = 1; length < base.length; ++length) {
			base[length] += base[length - 1];
		}

		// Codes are assigned consecutively within a length, and the running code doubles before
		// the next length.
		int code = 0;
		for (int length = minimum; length <= maximum; ++length) {
			code += base[length + 1] - base[length];
			limit[length] = code - 1;
			code <<= 1;
		}

		// base becomes the first code of the length minus the number of shorter symbols. Length
		// minimum is skipped because both values are 0 there.
		for (int length = minimum + 1; length <= maximum; ++length) {
			base[length] = (limit[length - 1] + 1 << 1) - base[length];
		}

		this.tableMinimums[group] = minimum;
	}

	/**
	 * Reads the table's shortest code length, then adds one bit at a time until the code is at
	 * most that length's limit. Codes past 20 bits throw.
	 */
	int nextSymbol(int selector) {
		int group = this.selectors[selector];
		int length = this.tableMinimums[group];
		int code = this.readBits(length);
		while (code > this.tableLimits[group][length]) {
			++length;
			if (length > 20) {
				throw new RuntimeException("bzip2: bad code");
			}

			code = code << 1 | this.readBits(1);
		}

		return this.tableSymbols[group][code - this.tableBases[group][length]];
	}

	/**
	 * Undoes the block sort and the run-length step, writing the block's bytes to outputData.
	 */
	void writeBlock() {
		// Starts at the link stored for the origin row. Each step emits the entry's byte and jumps
		// to its link.
		int position = blockData[this.originPointer] >> 8;
		int last = -1;
		int run = 0;
		for (int index = 0; index < this.blockSize; ++index) {
			int entry = blockData[position];
			int value = entry & 255;
			position = entry >> 8;
			// After four equal bytes the next value is a count of extra copies: A A A A 3 writes
			// seven A's. last is then reset so the next byte starts a fresh run.
			if (run == 4) {
				for (; value > 0; --value) {
					this.put(last);
				}

				run = 0;
				last = -1;
			} else {
				if (value == last) {
					++run;
				} else {
					run = 1;
					last = value;
				}

				this.put(value);
			}
		}
	}

	/**
	 * Overflowing outLength throws instead of truncating.
	 */
	void put(int value) {
		if (this.outputOffset >= this.outputLength) {
			throw new RuntimeException("bzip2: output too long");
		}

		this.outputData[this.outputOffset++] = (byte) value;
	}

	/**
	 * Six tables of 258 entries, which is 256 byte values plus two run symbols, with up to 18002
	 * selectors of 50 symbols each.
	 */
	Bzip2State() {
		this.rangeCount = 16;
		this.symbolLimit = 258;
		this.tableCount = 6;
		this.groupLength = 50;
		this.selectorLimit = 18002;
		this.selectors = new byte[18002];
		this.selectorList = new byte[18002];
		this.originPointer = 0;
		this.blockCount = 0;
		this.byteCounts = new int[256];
		this.countOffsets = new int[257];
		this.byteUsed = new boolean[256];
		this.rangeUsed = new boolean[16];
		this.byteMap = new byte[256];
		this.buffer = new byte[4096];
		this.rangeOffsets = new int[16];
		this.tableLengths = new byte[6][258];
		this.tableLimits = new int[6][258];
		this.tableBases = new int[6][258];
		this.tableSymbols = new int[6][258];
		this.tableMinimums = new int[6];
	}
}
