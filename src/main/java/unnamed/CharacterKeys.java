/*
 * Keeps one placed map object's id, shape and orientation in final fields, each scaled once at
 * construction. The statics are the world list, an archive handle and a count; nothing in this
 * class reads them.
 */
package unnamed;

/**
 * One object placed on a world map tile: its object id, its shape type and its orientation, as
 * decoded from the region data. Each field is stored multiplied by a constant; readers multiply it
 * back. The class also holds the world list and a few unrelated statics.
 */
public class CharacterKeys {

    public static WorldEntry[] entries;

    static Archive handler;

    static int CURRENT_COUNT;

    final int id;
    final int type;
    final int orientation;

    /**
     * Nothing is range-checked; any int is scaled and stored as it is.
     */
    CharacterKeys(int id, int type, int orientation) {
        this.id = id * -2139835171;
        this.type = type * -893722849;
        this.orientation = orientation * 2065649457;
    }
}
