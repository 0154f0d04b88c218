/*
 * Holds a target rectangle and tests whether a mover's square footprint overlaps it. The
 * constructor encodes each field with one constant and reachedAt decodes it with another, so the
 * two multipliers of a field must change together. The static hooks all end in saving the volume
 * preferences.
 */
package unnamed;

/**
 * Where a route should end: a rectangle of sizeX by sizeY tiles whose south-west tile is
 * (baseX, baseY). The fields are stored multiplied by constants; readers multiply them back. The
 * class also holds the hook the preference setters call after a change.
 */
public class PathTarget {

    int baseX;
    int baseY;
    int sizeX;
    int sizeY;

    PathTarget(int x, int y, int sizeX, int sizeY) {
        this.baseX = x * 1992925199;
        this.baseY = y * -1535639359;
        this.sizeX = sizeX * 921060449;
        this.sizeY = sizeY * -244812531;
    }

    /**
     * True when a mover of the given size standing with its south-west tile at (x, y) covers a
     * tile of the target rectangle.
     */
    boolean reachedAt(int size, int x, int y, CollisionMap2 collision, int guard) {
        int targetX = baseX * 1443974895;
        int targetY = baseY * 538742593;
        // A zero or negative size is widened to one tile, so a point target still has a tile to
        // reach.
        int width = Math.max(1, sizeX * 2016370593);
        int height = Math.max(1, sizeY * -1235983931);
        // Half-open overlap on both axes. For example, a size-1 mover at (5,5) against a 1x1
        // target at (5,5) gives 5<6 and 6>5 on each axis, so true; at (6,5), 6<6 fails.
        return x < targetX + width && x + size > targetX && y < targetY + height && y + size > targetY;
    }

    /**
     * Saves the preferences after a setter changed them.
     */
    static void markDirty(int guard) {
        VolumePreferences.saveSettings();
    }

    static void report(int guard) {
        markDirty(guard);
    }

    static void update(int guard) {
        markDirty(guard);
    }
}
