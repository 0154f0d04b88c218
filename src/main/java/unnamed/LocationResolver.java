/*
 * A one-step forward to MapElementDefinition.getById, with no caching or checks of its own.
 */
package unnamed;

/**
 * Looks up the map element definition that a world map element or object refers to.
 */
public class LocationResolver {

    /**
     * The definition for id; an unknown id gives a fresh default definition. The guard is not
     * read.
     */
    static MapElementDefinition getDefinition(int id, int guard) {
        return MapElementDefinition.getById(id);
    }
}
