package unnamed;

/**
 * Cosines of the 2048 steps of a full turn, as fixed-point values with 16 fractional bits.
 */
public class CosineTable {

    static final int[] COSINE = new int[2048];

    static {
        for (int i = 0; i < 2048; i++) {
            COSINE[i] = (int) (65536.0 * Math.cos(i * Math.PI * 2.0 / 2048.0));
        }
    }

    static int lookupTable(int angle, int guard) {
        return COSINE[angle & 2047];
    }
}
