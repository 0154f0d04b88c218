/*
 * Static holders for the drawing canvas and a Huffman instance, with two vector copy wrappers and
 * a CP-1252 encoder that writes straight into a caller's byte array.
 */
package unnamed;

import java.awt.Canvas;

/**
 * The canvas the game draws on and the chat text compressor, with the vector copy helpers and the
 * one-byte string encoder the buffers use.
 */
public class CanvasHolder {

    static Canvas canvas;

    static Huffman instance;

    static Vector3 copy(Vector3 vector, int guard) {
        return Vector3.obtainCopy(vector);
    }

    static Vector3 copyOf(Vector3 vector, int guard) {
        return Vector3.obtainCopy(vector);
    }

    /**
     * Writes the characters from start to end of text into out from offset, one CP-1252 byte
     * each; a character CP-1252 cannot hold becomes '?'. Returns the number of bytes written.
     */
    static int encodeString(String text, int start, int end, byte[] out, int offset, byte guard) {
        // The caller must size out to hold end - start bytes from offset; nothing here checks it.
        int count = end - start;
        for (int i = 0; i < count; i++) {
            char c = text.charAt(start + i);
            int value;
            // ASCII other than NUL, and 160..255, map to themselves. Any other character is looked
            // up among the 32 CP1252_HIGH entries for codes 128..159, so a match at slot 0 becomes
            // byte 128. NUL fails both tests and becomes '?'.
            if (c > 0 && c < 128 || c >= 160 && c <= 255) {
                value = c;
            } else {
                value = '?';
                for (int high = 0; high < 32; high++) {
                    if (PixelGrid.CP1252_HIGH[high] == c && c != 0) {
                        value = 128 + high;
                        break;
                    }
                }
            }
            out[offset + i] = (byte) value;
        }
        return count;
    }

    /**
     * Asks for the whole canvas to be painted again.
     */
    static void resetCanvas(byte guard) {
        if (canvas != null) {
            canvas.repaint();
        }
    }
}
