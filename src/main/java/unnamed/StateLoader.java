/*
 * Holds a fixed static table that maps integer indices to Rarity values, some of them null, and a
 * loader that fills a HashCodec's regionId, state, width and height from definition lookups. The
 * table is built once in the static initializer, and kindAt and kindOf both read it by index. The
 * constructor throws, so the class is used only through its static members.
 */
package unnamed;

public class StateLoader {

    /**
     * Read by kindAt and kindOf. Entries set to NONE are null.
     */
    static final Rarity[] KINDS;

    static final Rarity COMMON;

    /**
     * NONE is assigned at its declaration, which comes before the static block, so it is already
     * null when KINDS is built.
     */
    static final Rarity NONE = null;

    static final Rarity RARE;

    static final Rarity UNCOMMON;

    static {
        // These constants must be assigned before the array literal below, because the array
        // copies their current values.
        COMMON = Rarity.COMMON;
        RARE = Rarity.RARE;
        UNCOMMON = Rarity.UNCOMMON;
        // Entries past the common range map to no status (null)
        KINDS = new Rarity[]{COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, RARE,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, UNCOMMON,
                NONE, COMMON, COMMON, COMMON, COMMON, COMMON, UNCOMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, UNCOMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON,
                COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, UNCOMMON, COMMON, COMMON, COMMON, COMMON,
                UNCOMMON, UNCOMMON, COMMON, COMMON, COMMON, COMMON, COMMON, COMMON, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE,
                NONE, NONE, NONE, COMMON, NONE, NONE, COMMON, UNCOMMON, COMMON, NONE, NONE, COMMON, NONE, NONE};
    }

    /**
     * Throws on construction, so no instance can exist.
     */
    StateLoader() throws Throwable {
        throw new Error();
    }

    /**
     * The steps depend on order: regionId is set first because the next line's store lookup reads
     * it.
     */
    public static void loadState(HashCodec codec) {
        // regionId is computed from codec.index through ObjectDefinitionCache.scale and
        // LocationDefinition.copyOf. The definition's offset is stored multiplied by a constant,
        // then multiplied by another constant before it is used as a lookup key.
        codec.regionId = LocationDefinition.copyOf(ObjectDefinitionCache.scale(281326679 * codec.index, 1304058065), -1485375972).offset * 945621369;
        codec.state = codec.store.fetch(MapElementDefinition.getById(codec.regionId * 226373445), -626679729);
        Sprite icon = MapElementDefinition.getMapIconOf(MapElementDefinition.getById(codec.getKey(1531769802)), false, 1423481831);
        // With no icon, width and height are reset to zero rather than left stale.
        if (null != icon) {
            // The stored width and height are the icon's dimensions multiplied by constants, not
            // the raw values.
            codec.width = icon.width * -653538714;
            codec.height = icon.height * -1795223741;
        } else {
            codec.width = 0;
            codec.height = 0;
        }
    }

    // 0 for modes 0 and 1, -1 for any other mode
    public static int baseIndex(int mode) {
        if (mode != 0 && 1 != mode) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the same values as baseIndex. For example, mode 1 gives 0 and mode 2 gives -1.
     */
    public static int baseIndexFor(int mode) {
        if (mode != 0 && 1 != mode) {
            return -1;
        }
        return 0;
    }

    /**
     * There is no bounds check, so an index outside the table throws
     * ArrayIndexOutOfBoundsException. A NONE slot returns null.
     */
    public static Rarity kindAt(int index) {
        return KINDS[index];
    }

    /**
     * Returns exactly what kindAt returns for the same index.
     */
    public static Rarity kindOf(int index) {
        return KINDS[index];
    }
}
