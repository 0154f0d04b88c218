/*
 * Declares the contract only. Implementations read their settings from a PacketBuffer, answer
 * containment checks for plane and tile coordinates, and map tiles to positions or offset arrays.
 * sample is the one method with a body.
 */
package unnamed;

/**
 * A section of a world map area: a block of the game world that the map shows, with the bounds it
 * covers and the mapping between game tiles and map tiles. The static helper samples a grid of
 * tile values.
 */
public interface TileGrid {

    void clampBounds(Bounds bounds, byte guard);

    void clampHeader(Bounds bounds);

    void clampHeaderAlt(Bounds bounds);

    void readSettings(PacketBuffer buffer);

    void readLegacySettings(PacketBuffer buffer);

    void readConfig(PacketBuffer buffer, byte guard);

    void readLegacyConfig(PacketBuffer buffer);

    boolean isPassable(int plane, int x, int y, int guard);

    boolean isInsideTileArea(int x, int y, byte guard);

    boolean isWithinRegion(int plane, int x, int y);

    boolean isInRegion(int plane, int x, int y);

    boolean isInRangeAt(int x, int y);

    boolean isInRangeX(int x, int y);

    boolean isInRangeY(int x, int y);

    boolean isWithinBoundsX(int x, int y);

    Position2 findNearbyTile(int x, int y, int guard);

    Position2 findTile(int x, int y);

    Position2 findTileAlt(int x, int y);

    int[] getOffsetPosition(int plane, int x, int y, int guard);

    int[] getOffsetAt(int plane, int x, int y);

    int[] getOffsetAlt(int plane, int x, int y);

    int[] getOffsetNorth(int plane, int x, int y);

    int[] getOffsetSouth(int plane, int x, int y);

    /**
     * The value at column x, row y of the grid.
     */
    static int sample(int[][] grid, int x, int y, byte guard) {
        // The grid is indexed column first; an x or y outside it throws
        // ArrayIndexOutOfBoundsException, and guard is not read.
        return grid[x][y];
    }
}
