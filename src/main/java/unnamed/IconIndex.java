/*
 * Data fields and one static method, with no logic of their own beyond building the alignment
 * list.
 */
package unnamed;

/**
 * The envelope settings of one instrument note range: the primary and secondary point runs with
 * their steps, and vibrato and tremolo. Int fields are stored multiplied by constants by the
 * decoder that fills them. The class also holds the alignment values of map element icons and two
 * shared packet slots.
 */
public class IconIndex {

    static Archive entry;

    static Archive icon;

    byte[] primaryPoints;
    byte[] secondaryPoints;
    int primaryStep;
    int secondaryStep;
    int vibratoDepth;
    int vibratoRate;
    int tremoloDepth;
    int tremoloRate;
    int tremoloDelay;

    /**
     * The horizontal alignments a map element icon can name: centred, left edge and right edge.
     */
    static ValueRange[] getIndex(byte guard) {
        // Builds a new array on each call, so changing it affects no other caller.
        return new ValueRange[] {ValueRange.NONE, ValueRange.ONE, ValueRange.TWO};
    }
}
