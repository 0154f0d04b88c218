/*
 * The constructor parses one residue header from the bit stream. decode then reads classification
 * words and per-pass vectors from the same stream and adds them into the caller's spectrum array.
 * The header fixes the partition layout and a table of eight book slots per class, with -1 in a
 * slot that no book fills. Calls must follow stream order, because every read consumes bits.
 */
package unnamed;

/**
 * A Vorbis residue of type 0, 1 or 2 for one channel: the spectrum between begin and end is cut
 * into partitions; a classification book gives each partition a class, and each class names up to
 * eight books, one per pass, whose vectors are added into the spectrum. Type 0 spreads a vector
 * over the partition with a stride, types 1 and 2 write it in order.
 */
public class Residue {

    final int type;
    final int begin;
    final int end;
    final int partitionSize;
    final int classifications;
    final int classBook;
    final int[] books;

    Residue(BitBuffer bits) {
        type = bits.readBits(16);
        begin = bits.readBits(24);
        end = bits.readBits(24);
        // Sizes are coded minus one, so a stored 0 gives a partition of one value and a single
        // class.
        partitionSize = bits.readBits(24) + 1;
        classifications = bits.readBits(6) + 1;
        classBook = bits.readBits(8);
        int[] cascade = new int[classifications];
        for (int i = 0; i < classifications; i++) {
            // Each class has an 8-bit cascade mask. The three low bits are always read, and five
            // high bits are read only when the flag bit is set. For example, low 5 with high 2
            // gives 2 << 3 | 5 = 21, binary 10101, so passes 0, 2 and 4 have books.
            int low = bits.readBits(3);
            int high = bits.readBit() != 0 ? bits.readBits(5) : 0;
            cascade[i] = high << 3 | low;
        }
        books = new int[classifications * 8];
        for (int i = 0; i < classifications * 8; i++) {
            // Slot i belongs to class i >> 3 and pass i & 7. A book number is read only for the
            // cascade bits that are set, in class-then-pass order, which must match the order the
            // stream was written in.
            books[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? bits.readBits(8) : -1;
        }
    }

    /**
     * Adds the decoded residue into the first length values of spectrum. With skip set the
     * channel has no residue and nothing is read.
     */
    void decode(float[] spectrum, int length, boolean skip, BitBuffer bits, Codebook[] codebooks) {
        if (skip) {
            return;
        }
        // The range is clamped to length. For example, begin 0, end 600, length 512 and
        // partitionSize 32 give 16 partitions, and any tail shorter than one partition is left
        // undecoded.
        int first = Math.min(begin, length);
        int last = Math.min(end, length);
        int partitions = (last - first) / partitionSize;
        if (partitions <= 0) {
            return;
        }
        Codebook classCodebook = codebooks[classBook];
        int perWord = classCodebook.dimensions;
        // There are perWord spare slots because one classification word fills perWord entries,
        // even past the last partition.
        int[] classes = new int[partitions + perWord];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < partitions) {
                // Class words are read only on pass 0, and passes 1 to 7 reuse the classes stored
                // then.
                if (pass == 0) {
                    int word = classCodebook.decodeEntry(bits);
                    // The word is a base-classifications number with the first partition in its
                    // highest digit. For example, classifications 3, perWord 2 and word 7 give
                    // classes 2 then 1.
                    for (int i = perWord - 1; i >= 0; i--) {
                        classes[partition + i] = word % classifications;
                        word /= classifications;
                    }
                }
                // One classification word covers perWord partitions, so this inner loop advances
                // partition itself and the outer while only repeats it.
                for (int i = 0; i < perWord && partition < partitions; i++, partition++) {
                    int book = books[classes[partition] * 8 + pass];
                    // A class with no book for this pass adds nothing and reads no bits.
                    if (book < 0) {
                        continue;
                    }
                    Codebook codebook = codebooks[book];
                    int offset = first + partition * partitionSize;
                    int dimensions = codebook.dimensions;
                    if (type == 0) {
                        // Type 0 interleaves the vector. With partitionSize 8 and dimensions 2,
                        // step is 4, so vector j lands at offsets j and j + 4.
                        int step = partitionSize / dimensions;
                        for (int j = 0; j < step; j++) {
                            float[] vector = codebook.lookupVector(bits);
                            for (int k = 0; k < dimensions; k++) {
                                spectrum[offset + j + k * step] += vector[k];
                            }
                        }
                    } else {
                        // Types 1 and 2 write vectors back to back, and a last vector that
                        // overruns the partition is cut at its end.
                        for (int j = 0; j < partitionSize; ) {
                            float[] vector = codebook.lookupVector(bits);
                            for (int k = 0; k < dimensions && j < partitionSize; k++, j++) {
                                spectrum[offset + j] += vector[k];
                            }
                        }
                    }
                }
            }
        }
    }

    void decodeSpectrum(float[] spectrum, int length, boolean skip, BitBuffer bits, Codebook[] codebooks) {
        decode(spectrum, length, skip, bits, codebooks);
    }
}
