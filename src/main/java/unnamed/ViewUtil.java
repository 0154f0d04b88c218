/*
 * Static helpers that point every player in a registry at one tile, attach a listener to a text
 * editor, and measure how far a point lies outside a rectangle beyond a 64-unit allowance. The
 * constructor throws Error, so the class is never instantiated.
 */
package unnamed;

public class ViewUtil {

    public static final int LIMIT = 40000;
    static final int PADDING = 7;
    static final int MAX_DISTANCE = 70;

    ViewUtil() throws Throwable {
        throw new Error();
    }

    public static void layoutChildren(PlayerRegistry registry, int x, int y) {
        // A null registry is dereferenced on purpose so that it fails here.
        if (registry == null) {
            registry.updateMovement(x, x, x, x, x, x, x, x);
        }

        // Players are updated in list order, with the size read again on each pass. Each element
        // is cast to PlayerEntity, so an element of another type throws ClassCastException.
        for (int index = 0; index < registry.players.size(); ++index) {
            ((PlayerEntity) registry.players.get(index)).setTargetTile(x, y);
        }

    }

    public static void setListener(TextEditor editor, StateListener listener) {
        if (editor == null) {
            editor.setListener(listener);
        }

        editor.listener = listener;
    }

    static int distanceFromRect(int x, int y, int minX, int minY, int maxX, int maxY, byte check) {
        try {
            // Sums the horizontal and vertical gaps to the rectangle, zero on an axis where the
            // point is within bounds, then subtracts 64 and floors the result at 0. For (10, 10)
            // against 100 to 200 on both axes the gaps are 90 + 90 = 180, giving 116; a point
            // inside returns 0.
            int distance = 0;
            if (x < minX) {
                distance += minX - x;
            } else if (x > maxX) {
                distance += x - maxX;
            }

            if (y < minY) {
                // check >= 2 throws only when y lies outside the rectangle; an x-only miss never
                // reaches this test.
                if (check >= 2) {
                    throw new IllegalStateException();
                }

                distance += minY - y;
            } else if (y > maxY) {
                if (check >= 2) {
                    throw new IllegalStateException();
                }

                distance += y - maxY;
            }

            return Math.max(distance - 64, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lc.ac(" + ')');
        }
    }

}
