/*
 * Static camera values plus pure helpers: normalize clamps a pitch to PITCH_MIN..PITCH_MAX, and
 * toCameraSpace only forwards to it.
 */
package unnamed;

/**
 * The camera's position and targets on the x axis, in fine units (128 per tile), stored multiplied
 * by a constant; readers multiply them back. The class also holds the pitch limits and a few
 * interface sprites.
 */
public class CameraX {

    static final int PITCH_MIN = 128;

    static final int PITCH_MAX = 383;

    static int x;

    static int targetX;

    static int focusX;

    static IndexedSprite radioButtonState2;

    /**
     * The pitch kept within the camera's limits.
     */
    static int normalize(int pitch, int guard) {
        // Example: 100 becomes 128, 400 becomes 383, and 200 stays 200.
        return Math.max(PITCH_MIN, Math.min(PITCH_MAX, pitch));
    }

    static int toCameraSpace(int pitch, int guard) {
        return normalize(pitch, guard);
    }

    /**
     * The fine coordinate of the centre of a tile.
     */
    static int toSceneCoord(int tile, int guard) {
        // Tile 3 gives 3 * 128 + 64 = 448, the middle of the range 384..511.
        return tile * 128 + 64;
    }
}
