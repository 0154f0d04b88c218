/*
 * Abstract base holding an entry index, which the constructor stores multiplied by a constant,
 * plus a static helper that flushes a layout node.
 */
package unnamed;

public abstract class BaseEntry implements FrameUtils {
    
    static String label;
    protected int index;

    public static void flushEntry(LayoutNode node) {
        if (node == null) {
            node.flush();
        }
        node.flush();
    }

    protected BaseEntry(Store store, ArchiveIndex idx, int index1) {
        index = index1 * 1704604881;
    }
}
