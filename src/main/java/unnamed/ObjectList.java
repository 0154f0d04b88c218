/*
 * Declares an indexed, Iterable object list whose default get forwards to compareIndices. It also
 * holds two static helpers: one compares two WorldPlayer records through
 * RecordComparator.compareStatic, the other shuts down a FontBold's executor and clears the field.
 */
package unnamed;

public interface ObjectList extends Iterable {

    int compareIndices(int first, int second);

    /**
     * The int value kept under key (compareIndices reads it).
     */
    default int get(int key, int guard) {
        return compareIndices(key, guard);
    }

    void setAt(int index, Object value);

    void insertAt(int index, Object value, byte mode);

    int removeAt(int index);

    void add(int index, Object value);

    void put(int index, Object value);

    static int compareItems(RecordComparator comparator, Object first, Object second) {
        // a null comparator fails with a NullPointerException here
        if (comparator == null) {
            comparator.compare(first, first);
        }
        // Both items are cast to WorldPlayer, so any other type throws ClassCastException.
        return RecordComparator.compareStatic(comparator, (WorldPlayer)first, (WorldPlayer)second, (byte)-28);
    }

    static void shutdownExecutor(FontBold owner) {
        owner.executor.shutdown();
        // The field is cleared after shutdown. A second call on the same owner therefore throws
        // NullPointerException.
        owner.executor = null;
    }
}
