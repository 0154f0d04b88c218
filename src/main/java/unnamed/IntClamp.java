/*
 * One static helper that pins a value between min and max, both ends inclusive.
 */
package unnamed;

/**
 * Clamps a value to a range.
 */
public class IntClamp {

    static int clamp(int min, int max, int value, int guard) {
        return value < min ? min : value > max ? max : value;
    }
}
