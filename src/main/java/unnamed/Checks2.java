/*
 * Holds one world map view's region range in scaled fields, tied to a fixed renderer. It also
 * offers several script array checks that all come down to one null test.
 */
package unnamed;

/**
 * The range of map regions a world map view covers: the first region column and row, and how many
 * of each. The fields are stored multiplied by constants; readers multiply them back. The class
 * also holds the title screen image and the checks that script array operations run before they
 * touch an array.
 */
public class Checks2 {

    static Sprite titleImage;

    final WorldMapRendererImpl renderer;
    int startX;
    int startY;
    int spanX;
    int spanY;

    /**
     * Only the renderer is set; the range fields stay 0 until assigned.
     */
    Checks2(WorldMapRendererImpl renderer) {
        this.renderer = renderer;
    }

    /**
     * An operation on a script array needs an array; a missing one fails here, before any change.
     */
    static void checkArchive(ScriptArray array, int guard) {
        // Only null is rejected; an empty array passes.
        if (array == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * checkArray, checkBuffer, validate and verifyArchive all run this same null check.
     */
    static void checkArray(ScriptArray array, int guard) {
        checkArchive(array, guard);
    }

    static void checkBuffer(ScriptArray array, int guard) {
        checkArchive(array, guard);
    }

    static void validate(ScriptArray array, int guard) {
        checkArchive(array, guard);
    }

    static void verifyArchive(ScriptArray array, int guard) {
        checkArchive(array, guard);
    }
}
