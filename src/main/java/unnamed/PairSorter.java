/*
 * Holds three keyed constants, ZERO, ONE and TWO, whose id and value equal their number and are
 * stored scaled, plus two static helpers. getKey, getKeyAlt and getKeyCopy all return the same
 * product of value, and the four array methods each build a fresh array of the constants.
 * sortPairs is a recursive quicksort over parallel key and value arrays, and readScale multiplies
 * a source's value by a constant.
 */
package unnamed;

public class PairSorter implements KeyedConstant {
    public static final PairSorter ONE = new PairSorter(1, 1);

    public static final PairSorter TWO = new PairSorter(2, 2);

    static final PairSorter ZERO = new PairSorter(0, 0);
    final int id;
    final int value;
    static final int MAX_PAIRS = 1024;

    public static int readScale(ValueSource source) {
        return source.value * 97060256;
    }

    @Override
    public int getKey(byte b) {
        try {
            return 304421509 * value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "tj.ao(" + ')');
        }
    }

    // Quicksorts keys in k[l..h], moving the values in v along with them.
    public static void sortPairs(int[] k, Object[] v, int l, int h, int id) {
        try {
            // h is inclusive, and l..h must lie inside both arrays; a range of zero or one element
            // returns at once. An id of -2076825604 throws IllegalStateException, and the
            // recursive calls pass other values.
            if (l < h) {
                if (id == -2076825604) {
                    throw new IllegalStateException();
                }
                // The middle element is the pivot; it is swapped to h so the loop can scan l..h-1
                // while i marks where the next smaller key goes.
                final int t = (l + h) / 2;
                int i = l;
                int k0 = k[t];
                k[t] = k[h];
                k[h] = k0;
                Object vo = v[t];
                v[t] = v[h];
                v[h] = vo;
                int mask;
                // For a pivot of Integer.MAX_VALUE, k0 + 1 would overflow to Integer.MIN_VALUE, so
                // mask 0 turns the test into a strict k[j] < k0.
                if (Integer.MAX_VALUE == k0) {
                    if (id == -2076825604) {
                        throw new IllegalStateException();
                    }
                    mask = 0;
                } else {
                    mask = 1;
                }
                // Example: k = [5, 3, 5, 1] over 0..3 picks k0 = 3 and becomes [5, 1, 5, 3]. Only
                // index 1 (key 1 < 3 + 1) moves left, giving i = 1, and the final swaps yield [1,
                // 3, 5, 5], with recursion on 0..0 and 2..3.
                for (int j = l; j < h; ++j) {
                    if (id == -2076825604) {
                        throw new IllegalStateException();
                    }
                    // Keys equal to the pivot alternate sides by index parity.
                    if (k[j] < (j & mask) + k0) {
                        if (id == -2076825604) {
                            throw new IllegalStateException();
                        }
                        int kt = k[j];
                        k[j] = k[i];
                        k[i] = kt;
                        Object vt = v[j];
                        v[j] = v[i];
                        v[i++] = vt;
                    }
                }
                // Puts the pivot at i and moves the key that was there to h; values move the same
                // way, so every v entry stays beside its key.
                k[h] = k[i];
                k[i] = k0;
                v[h] = v[i];
                v[i] = vo;
                sortPairs(k, v, l, i - 1, -1701933404);
                sortPairs(k, v, i + 1, h, 267088343);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "tj.aj(" + ')');
        }
    }

    /**
     * Id and value are kept in scaled form. Read value through getKey, getKeyAlt or getKeyCopy.
     */
    PairSorter(int id, int value) {
        this.id = id * -1123123391;
        this.value = value * -914305459;
    }

    @Override
    public int getKeyAlt() {
        return 304421509 * value;
    }

    /**
     * values, allValues, listValues and valuesCopy each return a new array in the same order.
     */
    public static PairSorter[] values() {
        return new PairSorter[]{ZERO, ONE, TWO};
    }

    public static PairSorter[] allValues() {
        return new PairSorter[]{ZERO, ONE, TWO};
    }

    public static PairSorter[] listValues() {
        return new PairSorter[]{ZERO, ONE, TWO};
    }

    public static PairSorter[] valuesCopy() {
        return new PairSorter[]{ZERO, ONE, TWO};
    }

    @Override
    public int getKeyCopy() {
        return 304421509 * value;
    }
}
