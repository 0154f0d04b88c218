/*
 * Wraps a flat int array of colours and looks up a tile by local coordinates, and separately turns
 * one-byte game text into a Java String. The no-argument constructor allocates 4096 entries, one
 * per tile; the other keeps the array it is given, which may be shorter.
 */
package unnamed;

/**
 * A 64 by 64 grid of tile colours, indexed x + y * 64. It also decodes the game's one-byte
 * strings, CP-1252 with undefined bytes read as '?'.
 */
public class PixelGrid {

    /**
     * Indexed by byte value minus 128. A 0 entry marks a byte that is read as '?'.
     */
    static final char[] CP1252_HIGH = {
        '\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039',
        '\u0152', 0, '\u017d', 0, 0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc',
        '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'
    };

    final int[] pixels;

    PixelGrid() {
        this(new int[4096]);
    }

    PixelGrid(int[] pixels) {
        this.pixels = pixels;
    }

    /**
     * The colour of local tile (x, y); tiles the grid does not hold are black.
     */
    int getColor(int x, int y, int guard) {
        // Only the flat index is checked, not x itself: (64, 0) gives index 64, which is the
        // colour of (0, 1).
        int index = x + y * 64;
        if (index < 0 || index >= pixels.length) {
            return 0;
        }
        return pixels[index];
    }

    /**
     * Decodes length bytes from start. Zero bytes are skipped, bytes 128 to 159 map through the
     * CP-1252 table, and the rest are Latin-1.
     */
    static String decodeString(byte[] data, int start, int length, byte guard) {
        // Sized for the case where no byte is skipped; count tracks the characters kept.
        char[] chars = new char[length];
        int count = 0;
        for (int i = 0; i < length; i++) {
            int value = data[start + i] & 255;
            if (value == 0) {
                continue;
            }
            // For example, byte 129 hits entry 1, which is 0, so it becomes '?'; byte 200 falls
            // outside this range and stays char 200.
            if (value >= 128 && value < 160) {
                char mapped = CP1252_HIGH[value - 128];
                if (mapped == 0) {
                    mapped = '?';
                }
                value = mapped;
            }
            chars[count++] = (char) value;
        }
        return new String(chars, 0, count);
    }
}
