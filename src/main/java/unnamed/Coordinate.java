/*
 * Values go in scaled through the constructor. They come out through the matching read
 * multipliers, which getTargetId and hashCode both apply before shifting each field into place.
 */
package unnamed;

/**
 * A tile position on the world map: plane, x and y, each stored multiplied by a constant;
 * readers multiply them back. Two coordinates with the same values are equal, so one can key a
 * map of elements per tile.
 */
public class Coordinate {

    final int plane;
    final int x;
    final int y;

    public Coordinate(int plane, int x, int y) {
        this.plane = plane * 67304639;
        this.x = x * -2110584073;
        this.y = y * 44495883;
    }

    /**
     * A coordinate value in whole units, as a new holder's position takes it. The guard is not
     * read.
     */
    public static int create(int value, int guard) {
        return value;
    }

    /**
     * The coordinate packed into one int: plane in bits 28 and up, x in bits 14 to 27, y in bits
     * 0 to 13.
     */
    int getTargetId(int guard) {
        // x and y must stay within 0..16383 to keep their fields apart. For example, plane 1, x
        // 3200, y 3200 packs as 1<<28 | 3200<<14 | 3200.
        return (plane * -792300737) << 28 | (x * -1474767161) << 14 | y * -130746461;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) other;
        // Comparing the scaled fields is enough, because the constructor scales each value the
        // same way for every instance.
        return plane == coordinate.plane && x == coordinate.x && y == coordinate.y;
    }

    @Override
    public int hashCode() {
        // Same layout as getTargetId but joined with XOR, so equal coordinates hash equally.
        return (plane * -792300737 << 28) ^ (x * -1474767161 << 14) ^ (y * -130746461);
    }
}
