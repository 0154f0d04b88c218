/*
 * Holds a set of shared numbered constant instances and some static array helpers. One helper
 * builds sprite frames from the palette-indexed frame tables in HintArrow. Another sorts a String
 * array while moving a parallel int array in step, and another reverses part of an object array.
 * The last unpacks a length-prefixed byte container whose first byte selects how the payload is
 * read. buildSlices needs HintArrow's tables filled for all frameCount frames before it runs, and
 * decompressBytes shares the decompressor held in Archive3.
 */
package unnamed;

public class ArrayUtil {
    public static final int DEFAULT_ID = 0;
    static final ArrayUtil TWO = new ArrayUtil(2);
    static final ArrayUtil FOUR = new ArrayUtil(4);
    static final ArrayUtil THIRTEEN = new ArrayUtil(13);
    static final ArrayUtil ONE = new ArrayUtil(1);
    static final ArrayUtil ZERO = new ArrayUtil(0);
    static final ArrayUtil THREE = new ArrayUtil(3);
    static final ArrayUtil SIX = new ArrayUtil(6);
    static final ArrayUtil FIVE = new ArrayUtil(5);
    static final ArrayUtil FOURTEEN = new ArrayUtil(14);
    static final ArrayUtil TEN = new ArrayUtil(10);
    static final ArrayUtil NINE = new ArrayUtil(9);
    static final ArrayUtil EIGHT = new ArrayUtil(8);
    static final ArrayUtil SEVEN = new ArrayUtil(7);
    static final ArrayUtil FIFTEEN = new ArrayUtil(15);
    static final ArrayUtil SIXTEEN = new ArrayUtil(16);
    static final ArrayUtil ELEVEN = new ArrayUtil(11);
    static final ArrayUtil TWELVE = new ArrayUtil(12);
    static final ArrayUtil SEVENTEEN = new ArrayUtil(17);
    /**
     * The constructor stores its argument multiplied by -628501797 rather than the plain value, so
     * id never holds the number passed in directly.
     */
    int id;

    static Sprite[] buildSlices(int check) {
        try {
            // One Sprite per frame: every frame gets the shared full width and height, but its
            // offset, size and index bytes come from the same index in the HintArrow tables.
            Sprite[] slices = new Sprite[HintArrow.frameCount];

            for (int index = 0; index < HintArrow.frameCount; ++index) {
                Sprite slice = slices[index] = new Sprite();
                slice.fullWidth = HintArrow.frameWidth;
                slice.fullHeight = HintArrow.frameHeight;
                slice.startX = HintArrow.frameOffsetsX[index];
                slice.startY = HintArrow.frameOffsetsY[index];
                slice.width = HintArrow.frameWidths[index];
                slice.height = HintArrow.frameHeights[index];
                // The pixel count is width times height, so a 4x3 frame reads 12 index bytes; the
                // frame's index array must hold at least that many or the loop throws.
                int pixelCount = slice.width * slice.height;
                byte[] colorIndices = HintArrow.frameIndices[index];
                slice.pixels = new int[pixelCount];

                for (int pixel = 0; pixel < pixelCount; ++pixel) {
                    // The check argument must exceed 1005945628 for any frame with pixels, or this
                    // throws IllegalStateException.
                    if (check <= 1005945628) {
                        throw new IllegalStateException();
                    }
                    // Masking with 255 turns the signed byte into 0..255, so byte -1 reads palette
                    // entry 255 instead of a negative index.
                    int colorIndex = 255 & colorIndices[pixel];
                    slice.pixels[pixel] = HintArrow.framePalette[colorIndex];
                }
            }

            // Reached only after every frame converts without error; a failure in any frame skips
            // this call and goes to the wrapper below.
            SampleRecorder.clearCaches(-1321155903);
            return slices;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bt.ad(" + ')');
        }
    }

    static final boolean isInRange61to67(int value, byte check) {
        try {
            // Both ends are inclusive: 61 and 67 give true, 60 and 68 give false; the byte
            // argument is never read.
            return value >= 61 && value <= 67;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bt.ag(" + ')');
        }
    }

    ArrayUtil(int value) {
        this.id = value * -628501797;
    }

    // quicksort on names, moving the matching keys along
    public static void sortByKey(String[] names, int[] keys, int low, int high, int check) {
        try {
            // low and high are inclusive indices; a range of zero or one element ends the
            // recursion.
            if (low < high) {
                if (check <= 496385854) {
                    throw new IllegalStateException();
                }
                // The middle element is the pivot, and it is swapped to high together with its key
                // so the loop can scan low..high-1.
                int middle = (high + low) / 2;
                int store = low;
                String pivot = names[middle];
                names[middle] = names[high];
                names[high] = pivot;
                int pivotKey = keys[middle];
                keys[middle] = keys[high];
                keys[high] = pivotKey;

                for (int index = low; index < high; ++index) {
                    if (check <= 496385854) {
                        throw new IllegalStateException();
                    }
                    // A null pivot moves every element left, and a null name otherwise never moves
                    // left. At an even index a name moves only if it sorts before the pivot, and
                    // at an odd index also when it is equal, so duplicates spread to both sides.
                    if (pivot == null || null != names[index] && names[index].compareTo(pivot) < (index & 1)) {
                        String name = names[index];
                        names[index] = names[store];
                        names[store] = name;
                        int key = keys[index];
                        keys[index] = keys[store];
                        keys[store++] = key;
                    }
                }

                // Puts the pivot and its key at store, their final slot, since every element left
                // of store was moved there by the loop.
                names[high] = names[store];
                names[store] = pivot;
                keys[high] = keys[store];
                keys[store] = pivotKey;
                // Both recursive calls pass check values above 496385854, so the guard inside them
                // never throws.
                sortByKey(names, keys, low, store - 1, 1077569436);
                sortByKey(names, keys, 1 + store, high, 1887503989);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "bt.ai(" + ')');
        }
    }

    static final byte[] decompressBytes(byte[] input, byte check) {
        PacketBuffer buffer = new PacketBuffer(input);
        // Header layout: an unsigned type byte and a 4-byte original length, then, for any type
        // but 0, a 4-byte compressed length. A negative length throws before any array is
        // allocated.
        int decompType = buffer.readUnsignedByte();
        int origLength = buffer.readInt();
        if (origLength < 0) {
            throw new RuntimeException();
        } else if (decompType == 0) {
            // type 0 is stored uncompressed
            byte[] output = new byte[origLength];
            buffer.readBytesInto(output, 0, origLength);
            return output;
        } else {
            int compLength = buffer.readInt();
            if (compLength < 0) {
                throw new RuntimeException();
            } else {
                // For a nonzero type the result has compLength bytes. Type 1 fills it with
                // PageLoader.copyBytes from the raw input, and any other type runs the shared
                // decompressor over the rest of the buffer.
                byte[] compressed = new byte[compLength];
                if (decompType == 1) {
                    PageLoader.copyBytes(compressed, compLength, input, origLength, 9);
                } else {
                    // Synchronising on the shared decompressor means only one thread at a time
                    // runs it through this path.
                    synchronized (Archive3.decompressor) {
                        Archive3.decompressor.decompress(buffer, compressed);
                    }
                }

                return compressed;
            }
        }
    }

    /**
     * Reverses objects[low..high] in place.
     */
    static void reverseRange(Object[] objects, int low, int high, byte guard) {
        // Indices are inclusive and move toward each other: low 0 and high 3 swap 0 with 3, then 1
        // with 2. A range with low >= high changes nothing, and the guard byte is unused.
        for (; low < high; ++low, --high) {
            Object swap = objects[low];
            objects[low] = objects[high];
            objects[high] = swap;
        }
    }
}
