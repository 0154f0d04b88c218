/*
 * Implementations receive points, lines, rectangles, boxes, ovals, circles, arcs and entities to
 * draw, several of them blended with a double alpha, plus moveTo, lineTo and setOrigin. The two
 * static helpers read other classes' fields directly. lookup scans one NodeHashTable bucket and
 * moves that table's shared cursor as it goes. getItems reaches through a ListModel's store to its
 * item list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Receives drawing calls, and also carries two static helpers, one for a NodeHashTable and one for a
 * ListModel.
 */
public interface RenderListener {
    void plot(int x, int y, int color);

    void drawEntity(CacheEntry entity, int x, int y, int color);

    void blendLine(int x, int y, int width, int height, int color, double alpha);

    void drawRect(int x, int y, int width, int height);

    void blendRect(int x, int y, int width, int height, int color, double alpha);

    void fillRect(int x, int y, int width, int height, short check);

    // Walks the bucket's circular chain for a node with the given key.
    static LinkNode lookup(NodeHashTable table, long key) {
        // The mask keeps the key's low bits; for example, size 8 and key 21 give 21 & 7 = 5. For a
        // positive size the index never exceeds size - 1, but it reaches every bucket only when
        // size is a power of two.
        LinkNode head = table.buckets[(int) (key & table.size - 1)];
        // The head acts as a sentinel: the scan starts at its successor and ends when it comes
        // back to the head, so an empty bucket returns null at once.
        table.cursor = head.next3;
        while (table.cursor != head) {
            if (table.cursor.hash == key) {
                LinkNode found = table.cursor;
                // A hit leaves the cursor on the node after the match, not on the match itself.
                table.cursor = table.cursor.next3;
                return found;
            }
            table.cursor = table.cursor.next3;
        }
        // A miss leaves the cursor null as well as returning null.
        table.cursor = null;
        return null;
    }

    void blendOval(int x, int y, int width, int height, int color, double alpha);

    void drawEntityAt(CacheEntry entity, int x, int y);

    void drawEntityCentered(CacheEntry entity, int x, int y);

    void drawLine(int x1, int y1, int x2, int y2, int color);

    void blendFill(int x, int y, int width, int height, int color, double alpha);

    void drawEntityOutline(CacheEntry entity, int x, int y);

    void blendCircle(int x, int y, int width, int height, int color, double alpha);

    void blendArc(int x, int y, int width, int height, int color, double alpha);

    /**
     * Returns the store's own list object rather than a copy, so changes made through it reach the
     * model.
     */
    static ArrayList getItems(ListModel model) {
        return model.store.items;
    }

    void blendBox(int x, int y, int width, int height, int color, double alpha);

    void drawBox(int x, int y, int width, int height);

    void fillBox(int x, int y, int width, int height);

    void moveTo(int x, int y);

    void lineTo(int x, int y);

    void setOrigin(int x, int y);
}
