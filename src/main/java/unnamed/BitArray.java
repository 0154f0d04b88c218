/*
 * Fixed-size bit set stored in 64-bit words, with population counts, single-bit tests and loaders
 * that fill words from a PacketBuffer. The loaders read a run of (gap, long) pairs. Each unsigned
 * smart value advances a running word index, and the long after it overwrites that word, so words
 * that are not named keep their contents. Reading stops once the buffer position (offset times a
 * constant) reaches the start position plus byteCount.
 */
package unnamed;

public class BitArray {
    /**
     * Word i holds bits 64*i to 64*i+63, so bit n is in word n >>> 6 at position n & 63.
     */
    final long[] bits;

    static final int MAX_FIELDS = 117;
    static final int WORD_SHIFT = 11;

    /**
     * Sums Long.bitCount over every word, so the result can include bits past the requested size
     * that a loaded long set in the last word.
     */
    public int cardinality() {
        int count = 0;
        long[] words = this.bits;

        for (int i = 0; i < words.length; ++i) {
            long element = words[i];
            count += Long.bitCount(element);
        }

        return count;
    }

    /**
     * Uses the same wire format as readBitsFrom. A noGuard of 213032207 returns before any word is
     * read, and any runtime failure, including an out-of-range word, is rethrown through
     * ErrorWrapper.
     */
    public void readBits(PacketBuffer is, int byteCount, int noGuard) {
        try {
            // end is an absolute position, not a length. For example, position 10 with byteCount
            // 18 stops once the position reaches 28, which is two pairs if each smart takes one
            // byte.
            int end = byteCount + -2108739579 * is.offset;
            int wordIndex = 0;

            do {
                if (-2108739579 * is.offset >= end) {
                    return;
                }

                if (noGuard == 213032207) {
                    return;
                }

                int delta = is.readUnsignedSmart(-1373066202);
                // Word indices are delta-coded, so deltas 0, 3, 1 write words 0, 3 and 4.
                int target = wordIndex + delta;
                // A target at or beyond bits.length aborts the read and leaves the words written
                // so far in place.
                if (target >= this.bits.length) {
                    if (noGuard == 213032207) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException(new StringBuilder().append("Received out-of-range word ").append(target).toString());
                }

                wordIndex += delta;
                this.bits[target] = PacketBuffer.readLong(is, -793484855);
            } while(true);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("uv.ax(").append(')').toString());
        }
    }

    public BitArray(int size) {
        // Allocates size/64 + 1 words, which covers bits 0 to size-1. For example, size 63 gives 1
        // word and size 64 gives 2.
        bits = new long[1 + size / 64];
    }

    /**
     * Gives the same count as cardinality, wraps any runtime failure with ErrorWrapper and does
     * not read its argument.
     */
    public int countBits(int ignored) {
        try {
            int count = 0;
            long[] words = this.bits;

            for (int i = 0; i < words.length; ++i) {
                long element = words[i];
                count += Long.bitCount(element);
            }

            return count;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("uv.ai(").append(')').toString());
        }
    }

    /**
     * Tests bit indx through word indx >>> 6 and mask 1L << (indx & 63), so indx 70 checks bit 6
     * of word 1. A bitValue of -1 throws when the bit is set.
     */
    public boolean getBit(int indx, byte bitValue) {
        try {
            boolean keyBit;

            if (0L != (bits[indx >>> 6] & 1L << (indx & 0x3F))) {
                if (bitValue == -1) {
                    throw new IllegalStateException();
                }

                keyBit = true;
            } else {
                keyBit = false;
            }

            return keyBit;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, new StringBuilder().append("uv.ao(").append(')').toString());
        }
    }

    /**
     * Static form of readBitsFrom that fills the given array.
     */
    public static void readBitsInto(BitArray array, PacketBuffer is, int byteCount) {
        if (array == null) {
            array.popCount();
        }

        final int end = byteCount + -2108739579 * is.offset;
        int wordIndex = 0;

        while (-2108739579 * is.offset < end) {
            int delta = is.readUnsignedSmart(1971282600);
            final int target = wordIndex + delta;
            if (target >= array.bits.length) {
                throw new RuntimeException(new StringBuilder().append("Received out-of-range word ").append(target).toString());
            }

            wordIndex += delta;
            array.bits[target] = PacketBuffer.readLong(is, 1631288842);
        }

    }

    /**
     * Marks the grid border with 16777215 and every interior cell with 1073741824. The border is
     * column and row 0 plus the last five columns and rows, so a width of 10 leaves x 1 to 4 as
     * interior. Width and height are multiplied by constants before use.
     */
    public static void initGrid(CollisionMap2 map) {
        if (map == null) {
            map.getFlags();
        }
        for (int x = 0; x < map.width * 1045459157; x++) {
            for (int y = 0; y < map.height * -1194619411; y++) {
                if (x >= 1 && y >= 1 && x < 1045459157 * map.width - 5 && y < -1194619411 * map.height - 5) {
                    map.flags[x][y] = 1073741824;
                } else {
                    map.flags[x][y] = 16777215;
                }
            }
        }

    }

    /**
     * Reads (gap, long) pairs until the position reaches start plus byteCount, and throws a
     * RuntimeException naming the target when a word index lies beyond the array.
     */
    public void readBitsFrom(PacketBuffer is, int byteCount) {
        int end = byteCount + -2108739579 * is.offset;
        int wordIndex = 0;

        while(-2108739579 * is.offset < end) {
            int delta = is.readUnsignedSmart(-1911813989);
            int target = wordIndex + delta;
            if (target >= this.bits.length) {
                throw new RuntimeException(new StringBuilder().append("Received out-of-range word ").append(target).toString());
            }

            wordIndex += delta;
            this.bits[target] = PacketBuffer.readLong(is, -670138648);
        }

    }

    /**
     * Static form of isSet for a non-null array.
     */
    public static boolean isBitSetStatic(BitArray array, int index) {
        if (array == null) {
            return array.isSet(index);
        } else {
            boolean set;
            if (0L != (array.bits[index >>> 6] & 1L << (index & 0x3F))) {
                set = true;
            } else {
                set = false;
            }

            return set;
        }
    }

    public int popCount() {
        int count = 0;
        long[] words = this.bits;

        for(int i = 0; i < words.length; ++i) {
            long element = words[i];
            count += Long.bitCount(element);
        }

        return count;
    }

    /**
     * A negative index also throws ArrayIndexOutOfBoundsException, because >>> 6 turns it into a
     * large positive word number.
     */
    public boolean isSet(int index) {
        return 0L != (bits[index >>> 6] & 1L << (index & 0x3F));
    }
}
