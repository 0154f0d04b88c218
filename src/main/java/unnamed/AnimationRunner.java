/*
 * Two fixed runner instances carry a grid size that getSortKey reads back. The two static methods
 * are thin entry points: they pass an animation state, a step count and an optional sound listener
 * to TextLayoutUtils.advanceCursor and return its bit flags unchanged.
 */
package unnamed;

/**
 * Steps animation states, and a grid size the path finder allocates its search grid with. The
 * path grid is 128 by 128 tiles, gridWidth and gridHeight stored with the pairs (-631635953,
 * 995421935) and (1029314471, -1797971945).
 */
public class AnimationRunner {
    /**
     * Both runners are built from identical values, so they hold the same grid and the same sort
     * key.
     */
    static final AnimationRunner primary = new AnimationRunner(754976640, -1391733888);
    static final AnimationRunner secondary = new AnimationRunner(754976640, -1391733888);

    final int gridWidth;
    final int gridHeight;

    AnimationRunner(int gridWidth, int gridHeight) {
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
    }

    /**
     * Orders runners by grid area.
     */
    int getSortKey(int garbageValue) {
        // Each field is multiplied by its read constant before the product is taken; with the 128
        // by 128 grid the key is 16384.
        return this.gridWidth * 995421935 * (this.gridHeight * -1797971945);
    }

    /**
     * Advances state by steps cycles, playing the sounds of the frames reached through listener
     * (none when null). Result bits: 1 the frame wrapped, 2 the sequence ended, 4 a frame
     * advanced, 8 the sequence does not loop.
     */
    static int runAnimation(AnimationState state, int steps, ViewListener listener, byte garbageValue) {
        return TextLayoutUtils.advanceCursor(state, steps, listener);
    }

    static int advanceAnimation(AnimationState state, int steps, ViewListener listener, byte garbageValue) {
        // Makes the same call as runAnimation, so the two give identical results for the same
        // arguments.
        return TextLayoutUtils.advanceCursor(state, steps, listener);
    }
}
