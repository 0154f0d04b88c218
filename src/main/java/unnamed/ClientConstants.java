/*
 * Holds fixed sizes for the scene, regions, chunks and planes as plain literals, plus three values
 * derived at class load through Position2. ENCODED_TILE_SIZE gets its value in its own
 * initializer, and the static block then sets ENCODED_TILE_SIZE_COPY and ENCODED_RANGE.
 */
package unnamed;

public class ClientConstants {
    static final int RANGE_DEFAULT = 100;
    /**
     * Derived from Position2.convert applied to 256, times a constant; field initializers run
     * before the static block, so the block can read this value.
     */
    static final int ENCODED_TILE_SIZE = Position2.convert(256, (byte) -1) * 1963163263;
    public static final int SCENE_SIZE = 104;
    public static final int OFFSET_SHIFT = 6;
    public static final int REGION_MASK = 63;
    public static final int SCENE_WIDTH = 104;
    public static final int CHUNK_COLUMNS = 13;
    static final int ENCODED_RANGE;
    public static final int CHUNK_ROWS = 13;
    public static final int SCENE_HEIGHT = 104;
    public static final int CHUNK_COUNT = 13;
    static final int INNER_SCENE_SIZE = 98;
    public static final int TILE_UNITS = 128;
    public static final int REGION_SIZE = 64;
    public static final int CHUNK_SIZE = 8;
    public static final int ZONE_SIZE = 8;
    public static final int REGION_WIDTH = 64;
    public static final int ZONE_COUNT = 13;
    static final int RANGE_LIMIT = 100;
    public static final int SCENE_DEPTH = 104;
    static final int STEP_X = 1;
    static final int STEP_Y = 1;
    public static final int PLANE_COUNT = 4;
    static final int RANGE_INNER = 198;
    static final int RANGE_OUTER = 200;
    static final int ENCODED_TILE_SIZE_COPY;

    static {
        // Uses the same convert call as ENCODED_TILE_SIZE but a different multiplier, so the two
        // fields hold different ints.
        ENCODED_TILE_SIZE_COPY = Position2.convert(256, (byte) -1) * 1246730285;
        int i = -1462091393 * ENCODED_TILE_SIZE;
        int val = ENCODED_TILE_SIZE_COPY * -1165068379;
        // The results of these convert calls are thrown away; only the calls themselves are made.
        Position2.convert(100, (byte) -1);
        Position2.convert(200, (byte) -1);
        Position2.convert(1, (byte) -1);
        Position2.convert(1, (byte) -1);
        // The only value here built with convertRange rather than convert.
        ENCODED_RANGE = Position2.convertRange(100, 1551847550) * 1194000017;
        int val2 = -1799323023 * ENCODED_RANGE;
        Position2.convert(1, (byte) -1);
        Position2.convert(1, (byte) -1);
    }


    /**
     * Construction always throws Error, so only the static members are usable.
     */
    ClientConstants() throws Throwable {
        throw new Error();
    }
}
