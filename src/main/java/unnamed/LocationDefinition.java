/*
 * Holds one object definition plus its variant selection. transform reads a client variable, picks
 * a variant id from transforms and fetches that definition through ObjectDefinitionCache; copyOf
 * falls back to the definition itself when the pick is none. The model methods answer as for a
 * definition with no models, and readInto fills an argument array from the buffer by key types.
 */
package unnamed;

/**
 * An object (location) definition: its footprint, whether it blocks, the map scene and map
 * element it shows on the maps, and, for objects with variants, the variable that selects the
 * variant and the variant ids. Int fields are stored multiplied by constants; readers multiply
 * them back. ObjectDefinitionCache creates and caches the definitions. The class also holds the script
 * argument reader of stored entries and a few unrelated statics.
 */
public class LocationDefinition extends ListNode {

    static boolean enabled;

    final int id;
    int sizeX = -1602108523;
    int sizeY = -1243412653;
    int interactType;
    int mapSceneId = 1670755371;
    int mapElementId = 1306651817;
    int offset;
    int[] transforms;
    /**
     * -1 means no variable: transform then uses the value -1, which falls to the last entry of
     * transforms.
     */
    int transformVarp = -1;
    String label = "null";
    int[][] grid;
    PathFinder2 pathFinder;
    /** Params of the definition by id (none decoded: null). */
    ComponentRegistry params;

    /**
     * A definition with the defaults: one tile, not interactive, no map scene, no map element, no
     * variants. offset holds the map element id in the form a holder's regionId takes it.
     */
    LocationDefinition(int id) {
        this.id = id * -1622246125;
        // Field initialisers have run by now, so mapElementId still holds its default stored value
        // and offset follows from it; changing that default changes offset too.
        this.offset = this.mapElementId * -580876185 * 1504043445;
    }

    /**
     * The variant shown now: the variable's current value picks it from transforms, the last
     * entry standing for values past the end. Without variants the definition is its own variant;
     * a variant id of -1 means none.
     */
    LocationDefinition transform(int guard) {
        if (transforms == null) {
            return this;
        }
        int value = -1;
        // An unset or out-of-range variable, or no variable store yet, leaves value at -1.
        if (transformVarp >= 0 && VarStorage.values != null && transformVarp < VarStorage.values.length) {
            value = VarStorage.values[transformVarp];
        }
        int variant;
        // Example: with transforms {10, 11, 12}, values 0 and 1 pick 10 and 11, while 2, 5 or -1
        // pick the last entry, 12.
        if (value >= 0 && value < transforms.length - 1) {
            variant = transforms[value];
        } else {
            variant = transforms[transforms.length - 1];
        }
        // Gives null for variant -1, so callers of transform must handle null, as copyOf does.
        return variant == -1 ? null : ObjectDefinitionCache.getObjectDefinition(variant, guard);
    }

    /**
     * Called on a null definition only, where it fails like any member access.
     */
    void validate() {
        label.length();
    }

    /**
     * Whether the models of the definition's shape type are ready. Definitions here carry no
     * models, so they are always ready.
     */
    static boolean validate(LocationDefinition definition, int type, int guard) {
        return definition != null;
    }

    /**
     * The object's model for a shape type and rotation, posed at an animation frame. The
     * definitions carry no model ids (their config format is not in this client's sources), so
     * there is no model, as for an object whose models are still loading.
     */
    Model toModel(int type, int orientation, int[][] heights, int x, int height, int y, AnimationSequence sequence, int frame, int guard) {
        return null;
    }

    static LocationDefinition copyOf(LocationDefinition definition, int guard) {
        // transform gets a fixed guard value, whatever guard this method receives.
        LocationDefinition variant = definition.transform(1304058065);
        return variant == null ? definition : variant;
    }

    /**
     * Reads one value per key from the buffer, each in the value type its key names.
     */
    static void readInto(int[] keys, Object[] values, PacketBuffer buffer, byte guard) {
        // With no keys, values is left unchanged and nothing is read.
        if (keys == null) {
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            // Each key names its value type through Checksums.get; values must be at least as long
            // as keys, and the reads consume the buffer in key order.
            values[i] = ValueType.readKeyValue(Checksums.get(keys[i], (byte) 14), buffer, 1973323003);
        }
    }
}
