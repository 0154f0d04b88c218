/*
 * Stores int ids in an array with a separate count. add appends and doubles the array when it is
 * full, and clear only zeroes the count. get and idAt read raw slots without checking against
 * count, so callers must keep every index below the array length.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable list of int ids, kept in insertion order. Only the first count entries of values are
 * meaningful; the array doubles when full.
 */
public class IntList {
    int[] values = new int[16];
    int count;

    public int size(int garbageValue) {
        return this.count;
    }

    /**
     * Reads slot index even past count: clear keeps the old ids, which a rebuild reads back while
     * it adds the survivors again.
     */
    public int get(int index, int garbageValue) {
        return this.values[index];
    }

    public void add(int value, byte garbageValue) {
        if (this.count == this.values.length) {
            // The array starts at 16 and only ever doubles (16, 32, 64, ...), so count * 2 is
            // never zero here and the copy always makes room for one more value.
            this.values = Arrays.copyOf(this.values, this.count * 2);
        }

        this.values[this.count++] = value;
    }

    /**
     * Sets the count to 0; the old ids stay readable through get until they are overwritten.
     */
    public static void clear(IntList list, int garbageValue) {
        list.count = 0;
    }

    public int idAt(int index, int garbageValue) {
        return this.values[index];
    }
}
