package unnamed;

/**
 * The depth offsets of the last projection, stored multiplied by a constant, the floor overlay
 * model, and the bit count of a value.
 */
public class MathUtil2 {

    static int offsetZ;

    static Model2 overlay;

    /**
     * The number of bits needed to hold value: 0 for 0, 3 for 4 to 7.
     */
    static int bitsFor(int value, byte guard) {
        return 32 - Integer.numberOfLeadingZeros(value);
    }
}
