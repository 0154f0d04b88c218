/*
 * Two static fields that other code fills and reads. Nothing here sets them.
 */
package unnamed;

/**
 * The depth offsets of the last projection, stored multiplied by a constant, and the floor overlay
 * model.
 */
public class MathUtil2 {

    static int offsetZ;

    static Model overlay;
}
