/*
 * A display-name map held as a plain HashMap in a static field, and a pass-through to the
 * ActionMode enum values.
 */
package unnamed;

import java.util.HashMap;

/**
 * Display names by lower-cased key (PlayerEntity.putNameMapping fills it, RestThreadFactory reads
 * it), and the action modes shapes are oriented with.
 */
public class NameMapRegistry {
    static final HashMap names = new HashMap();

    static ActionMode[] actionModes(int garbageValue) {
        // values() returns a fresh array on each call, so callers may change it freely.
        return ActionMode.values();
    }
}
