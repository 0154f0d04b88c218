/*
 * Caches location definitions in one static HashMap keyed by id, creating each on its first
 * request; lookup, copierFor and scale all return that same cached object. The map and sprite
 * tables are static, so every caller shares them, and no entry is ever removed.
 */
package unnamed;

import java.util.HashMap;

/**
 * The object definitions in use, by id, and a few shared sprite tables. The object definitions'
 * config data format is not part of this client's sources, so a definition carries its defaults.
 */
public class ObjectDefinitionCache {

    static final HashMap definitions = new HashMap();

    static Sprite[] sprites;

    static Sprite[] cache;

    static ModelData[] textures;

    static int radioButtonHeight;

    /**
     * The definition with this id, created once and kept.
     */
    static LocationDefinition getObjectDefinition(int id, int guard) {
        // The id is boxed as the map key; the guard argument is never read.
        LocationDefinition definition = (LocationDefinition) definitions.get(id);
        if (definition == null) {
            definition = new LocationDefinition(id);
            definitions.put(id, definition);
        }
        return definition;
    }

    static LocationDefinition lookup(int id, int guard) {
        return getObjectDefinition(id, guard);
    }

    static LocationDefinition copierFor(int id, int guard) {
        return getObjectDefinition(id, guard);
    }

    static LocationDefinition scale(int id, int guard) {
        return getObjectDefinition(id, guard);
    }
}
