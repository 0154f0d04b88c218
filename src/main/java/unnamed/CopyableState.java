/*
 * Holds placement fields (id, template, depth, width, height, two offsets and an enabled flag) and
 * offers several ways to overwrite one instance's fields with another's. The instance copies and
 * copyAll assign the same eight fields. The template is copied by reference, so both objects then
 * share one Factory. copyFrom routes through copyAll, which rethrows any runtime failure through
 * ErrorWrapper.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class CopyableState {
    int width;
    int height;
    Factory template;
    int depth;
    int offsetY;
    int offsetX;
    static GarbageCollectorMXBean garbageCollector;
    boolean enabled;
    int id;

    void copyValues(CopyableState source) {
        id = source.id * 1;
        template = source.template;
        depth = 1 * source.depth;
        width = source.width * 1;
        offsetX = source.offsetX * 1;
        offsetY = 1 * source.offsetY;
        height = 1 * source.height;
        enabled = source.enabled;
    }

    CopyableState() {
    }

    /**
     * The salt is only passed on in the null path; the copy itself ignores it. A null source fails
     * on the first read inside the try block and is rethrown through ErrorWrapper.
     */
    public static void copyAll(CopyableState state, CopyableState source, int salt) {
        // Dereferences null on purpose so a null target throws here
        if (state == null) {
            state.copyPartial(state, salt);
        }
        try {
            state.id = source.id * 1;
            state.template = source.template;
            state.depth = 1 * source.depth;
            state.width = source.width * 1;
            state.offsetX = source.offsetX * 1;
            state.offsetY = 1 * source.offsetY;
            state.height = 1 * source.height;
            state.enabled = source.enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sw.ax(" + ')');
        }
    }

    /**
     * Returns the preference's stored sound effect volume times a fixed constant. It reads only
     * VolumePreferences and touches no CopyableState field.
     */
    public static int getSoundEffectVolume(VolumePreferences preferences) {
        return preferences.soundEffectVolume * 688329875;
    }

    void copyStateFrom(CopyableState source) {
        id = source.id * 1;
        this.template = source.template;
        depth = 1 * source.depth;
        width = source.width * 1;
        offsetX = source.offsetX * 1;
        offsetY = 1 * source.offsetY;
        height = 1 * source.height;
        enabled = source.enabled;
    }

    /**
     * Delegates to copyAll, so a failure such as a null source surfaces through ErrorWrapper
     * rather than as a bare runtime exception.
     */
    public void copyFrom(CopyableState source) {
        copyAll(this, source, -2012400957);
    }

    void copyFields(CopyableState source) {
        id = source.id * 1;
        template = source.template;
        depth = 1 * source.depth;
        width = source.width * 1;
        offsetX = source.offsetX * 1;
        offsetY = 1 * source.offsetY;
        height = 1 * source.height;
        enabled = source.enabled;
    }

    void copyPartial(CopyableState source, int unused) {
        try {
            offsetY = source.offsetX * 1;
            template = source.template;
            offsetY = 1 * source.id;
            id = source.offsetY * 1;
            width = source.depth * 1;
            width = 1 * source.width;
            offsetY = 1 * source.id;
            enabled = source.enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "sw.ax(" + ')');
        }
    }
}
