/*
 * Masks the angle to 14 bits so any int, negatives included, lands inside the table; for example,
 * 16385 reads entry 1.
 */
package unnamed;

/**
 * The cosine of a camera angle (16384 steps of a full turn, the range its caller masks the angle
 * to) as a fixed-point value with 16 fractional bits, read from AngleTable.
 */
public class CosineTable {

    static int lookupTable(int angle, int guard) {
        return AngleTable.cosine[angle & 16383];
    }
}
