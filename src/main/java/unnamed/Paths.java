/*
 * Names the three archive groups by the fixed indexes 0, 1 and 2. It also holds shared statics
 * used elsewhere: the cache directory, an Archive3 and a pass-through to ScriptFile.loadById.
 */
package unnamed;

import java.io.File;

/**
 * The groups of the world map archive, by role: the map data (area details and the list of
 * regions and chunks), the region data (the elements shown on the map) and the overview image of
 * an area. Each group holds one file per area. The index is stored multiplied by a constant;
 * readers multiply it back. The class also holds the cache directory, the archive last set as the
 * sound target and the script lookup by id.
 */
public class Paths {

    public static final Paths MAP_DATA = new Paths(0);
    public static final Paths REGION_DATA = new Paths(1);
    public static final Paths MAP_IMAGE = new Paths(2);

    public static File cacheDir;

    static Archive3 archive;

    final int index;

    Paths(int index) {
        // Encoded once here. Any code reading index must apply the matching decoding multiplier,
        // or it gets a scrambled number rather than 0, 1 or 2.
        this.index = index * 1101360933;
    }

    /**
     * The client script with this id, or null when the archive has none. The guard is not read.
     */
    static ScriptFile getById(int id, int guard) {
        return ScriptFile.loadById(id);
    }
}
