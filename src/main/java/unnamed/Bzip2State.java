package unnamed;

/**
 * Working state for a bzip2 block decoder. It holds 6 Huffman tables of up to 258 symbols, up to
 * 18002 selectors, groups of 50 symbols, and a used-byte bitmap in 16 ranges of 16.
 */
public final class Bzip2State {
	int[] tableMinimums;
	int[] rangeOffsets;
	final int rangeCount;
	final int symbolLimit;
	static int[] blockData;
	final int bufferSize = 4096;
	int inputOffset;
	int inputLength;
	byte[] selectorList;
	byte[] outputData;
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
	byte[] byteMap;
	byte[] buffer;
	int[][] tableBases;
	byte[][] tableLengths;
	int[][] tableLimits;
	final int tableCount;
	int[][] tableSymbols;
	int blockCount;
	int runLength;

	/**
	 * XTEA decryption of every whole 8-byte block before the current offset. With offset 20, two
	 * blocks are processed and bytes 16 to 19 keep their values. key needs at least 4 entries,
	 * because indexes are masked with 3.
	 */
	public static void decipherXtea(PacketBuffer packet, int[] key) {
		if (packet == null) {
			packet.decryptXtea(key);
		}
		int blocks = packet.offset * -2108739579 / 8;
		packet.offset = 0;
		for (int block = 0; block < blocks; ++block) {
			int first = PacketBuffer.readInt(packet, -425226171);
			int second = PacketBuffer.readInt(packet, -1805934631);
			int sum = 757393856;
			int delta = 1159979758;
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
	 * Removes decoder, then sets activeState from the new head of the listener's queue. An empty
	 * queue gives -1.
	 */
	public static void advanceState(Listener2 listener, Decoder decoder) {
		if (listener == null) {
			listener.reset();
		}
		decoder.remove();
		decoder.begin();
		LinkedNode2 next = listener.queue.sentinel.next;
		if (next == listener.queue.sentinel) {
			listener.activeState = -1;
		} else {
			listener.activeState = ((Decoder)next).state;
		}
	}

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
