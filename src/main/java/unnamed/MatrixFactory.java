/*
 * Static state of the music system plus two helpers that copy a rotation into a pooled one.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The songs of the music system: channels are the songs playing or about to play, in order, and
 * fadingChannels those being faded out and cleared; both lists are the ones EntityList holds. The
 * class also holds the change listeners, the last view rectangle and the rotation copy helpers.
 */
public class MatrixFactory {

    /**
     * These are aliases, not copies: a change through either name is also seen through EntityList.
     */
    static final ArrayList channels = EntityList.active;

    static final ArrayList fadingChannels = EntityList.fadingSongs;

    /**
     * A fresh list that only this class holds.
     */
    static final ArrayList listeners = new ArrayList();

    static int viewX;
    static int viewY;
    static int viewWidth;
    static int viewHeight;

    /**
     * A pooled rotation holding the same values as matrix.
     */
    static Quaternion copy(Quaternion matrix, int guard) {
        // The copy comes from the pool. The source is not changed, and afterwards each can be
        // modified without affecting the other.
        Quaternion copy = Quaternion.obtain();
        copy.set(matrix.x, matrix.y, matrix.z, matrix.w, 0);
        return copy;
    }

    static Quaternion copyOf(Quaternion matrix, int guard) {
        return copy(matrix, guard);
    }
}
