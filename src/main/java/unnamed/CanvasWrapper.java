/*
 * Canvas that sits in the component tree and forwards paint and update to a wrapped component,
 * which does the drawing. It also holds a static quicksort step that reorders a SpanSorter's
 * parallel keys, values and flags arrays together.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {

    /**
     * Set only by the constructor, and it receives every paint and update call.
     */
    Component target;
    static final int MAX_ALIGN = 6;
    static PageLoader holder;

    CanvasWrapper(Component inner) {
        target = inner;
    }

    /**
     * Failures in the inner paint come back through ErrorWrapper. paintNow and paintLater call the
     * same paint without wrapping.
     */
    @Override
    public final void paint(Graphics g) {
        try {
            target.paint(g);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ux.paint(" + ')');
        }
    }

    public final void updateInner(Graphics gfx) {
        target.update(gfx);
    }

    /**
     * Partitions keys min..max around the first key, moving each value and flag with its key, then
     * calls sortRange on each side. For example, keys 5,2,8,1 become 2,1,5,8 with the pivot at
     * index 2.
     */
    public static void partitionSort(SpanSorter sorter, int min, int max) {
        if (sorter == null) {
            sorter.isActive();
        }
        if (min >= max) {
            return;
        }
        int pivot = min;
        int v = sorter.keys[pivot];
        int numRecords = sorter.values[pivot];
        boolean b = sorter.flags[pivot];
        for (int i = 1 + min; i <= max; i++) {
            int current = sorter.keys[i];
            if (current < v) {
                sorter.keys[pivot] = current;
                sorter.values[pivot] = sorter.values[i];
                sorter.flags[pivot] = sorter.flags[i];
                pivot++;
                sorter.keys[i] = sorter.keys[pivot];
                sorter.values[i] = sorter.values[pivot];
                sorter.flags[i] = sorter.flags[pivot];
            }
        }
        sorter.keys[pivot] = v;
        sorter.values[pivot] = numRecords;
        sorter.flags[pivot] = b;
        sorter.sortRange(min, pivot - 1, (byte) -22);
        sorter.sortRange(pivot + 1, max, (byte) 62);

    }

    public final void updateTarget(Graphics g) {
        target.update(g);
    }

    @Override
    public final void update(Graphics g) {
        try {
            target.update(g);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ux.update(" + ')');
        }
    }


    public final void paintNow(Graphics g) {
        target.paint(g);
    }

    public final void paintLater(Graphics g) {
        target.paint(g);
    }
}
