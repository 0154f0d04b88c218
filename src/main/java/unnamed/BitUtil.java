/*
 * Holds small static int helpers for masking and grid lookup, along with shared constants. The
 * constructor always throws, so the class cannot be instantiated.
 */
package unnamed;

public class BitUtil {

    static final long UNSIGNED_INT_MASK = 4294967295L;
    public static final int BUILD_ID = 1339;

    public static final int BLOCK_SIZE = 64;

    public static final int MAX_ENTRIES = 1000000;

    static final String NAME_KEY = "str_name";

    static final int SHIFT_BITS = 9;

    static IndexedSprite radioButtonState6;

    static final int CACHE_SIZE = 256;

    BitUtil() throws Throwable {
        throw new Error();
    }

    public static int toUnsignedShort(int value, int unused) {
        try {
            // Keeps the low 16 bits, so -1 becomes 65535 and 70000 becomes 4464. The second
            // argument is ignored.
            return value & 0xffff;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("jr.ag(").append(')').toString());
        }
    }

    public static int getGridValue(SceneRegion region, int x, int y, int z) {
        // Indexes tiles as [x][y][z]; an index out of range throws ArrayIndexOutOfBoundsException.
        return region.tiles[x][y][z];
    }


    /**
     * The value index of a packed variable descriptor: its low 16 bits (IntMath.highBits gives the high
     * half).
     */
    public static int valueIndexOf(int descriptor, int guard) {
        return descriptor & 0xffff;
    }
}
