/*
 * Call initialize once before drawTile. It fills masks, one per shape and rotation at index shape
 * * 4 + rotation, by testing each pixel centre against the shape's polygon. drawTile looks a mask
 * up and writes straight into DrawHelper.pixels. Before initialize, or when the tile size differs
 * from the one the masks were built for, drawTile has no mask and fills the whole rectangle with
 * the overlay colour.
 */
package unnamed;

/**
 * Draws shaped tiles on the world map at one tile size. initialize builds, for every overlay
 * shape and each of the four rotations, a mask of the size by size pixels the overlay covers;
 * drawTile then paints the covered pixels in the overlay colour and the rest in the underlay
 * colour, or leaves them when the underlay colour is 0.
 */
public class TileRenderer {

    /**
     * Each shape as a polygon in a 0..2 square, corners listed counter-clockwise from the lower
     * left (x right, y down): shape 1 a half split on the diagonal, 2 and 3 small and large
     * corners, then halves, a centre diamond and thinner wedges.
     */
    static final int[][] SHAPES = {
        {0, 0, 2, 0, 2, 2, 0, 2},
        {0, 2, 2, 2, 2, 0},
        {0, 2, 1, 2, 0, 1},
        {0, 2, 2, 2, 2, 1, 1, 0, 0, 0},
        {0, 0, 2, 0, 2, 1, 0, 1},
        {0, 1, 1, 0, 2, 1, 1, 2},
        {0, 2, 2, 2, 0, 0},
        {0, 2, 2, 2, 1, 0},
        {0, 0, 1, 0, 1, 2, 0, 2},
        {0, 2, 2, 2, 2, 1, 0, 1},
        {0, 2, 1, 0, 2, 2},
        {0, 2, 2, 2, 2, 0, 1, 0, 0, 1},
        {1, 2, 2, 2, 2, 1},
    };

    final int size;
    /**
     * Null until initialize runs; indexed by shape * 4 + rotation, then [px][py], column first.
     */
    boolean[][][] masks;

    TileRenderer(int size) {
        this.size = size;
    }

    static void initialize(TileRenderer renderer, int guard) {
        int size = renderer.size;
        // 13 shapes times 4 rotations gives 52 masks.
        renderer.masks = new boolean[SHAPES.length * 4][][];
        for (int shape = 0; shape < SHAPES.length; shape++) {
            for (int rotation = 0; rotation < 4; rotation++) {
                boolean[][] mask = new boolean[size][size];
                for (int px = 0; px < size; px++) {
                    for (int py = 0; py < size; py++) {
                        // The pixel centre in the 0..2 square, turned back by the rotation.
                        double x = (px * 2 + 1) / (double) size;
                        double y = (py * 2 + 1) / (double) size;
                        // Each turn maps (x, y) to (y, 2 - x), a quarter turn about the centre (1,
                        // 1); with rotation 1 the point (0.25, 0.25) is tested as (0.25, 1.75).
                        for (int turn = 0; turn < rotation; turn++) {
                            double turned = y;
                            y = 2 - x;
                            x = turned;
                        }
                        mask[px][py] = inside(SHAPES[shape], x, y);
                    }
                }
                renderer.masks[shape * 4 + rotation] = mask;
            }
        }
    }

    /**
     * An even-odd crossing test: a ray from (x, y) to the right flips the answer at each edge it
     * crosses. For shape 1, the point (1.5, 1.5) crosses one edge and is inside, while (0.5, 0.5)
     * crosses two and is outside.
     */
    static boolean inside(int[] polygon, double x, double y) {
        boolean inside = false;
        int count = polygon.length / 2;
        for (int i = 0, j = count - 1; i < count; j = i++) {
            double xi = polygon[i * 2];
            double yi = polygon[i * 2 + 1];
            double xj = polygon[j * 2];
            double yj = polygon[j * 2 + 1];
            // The straddle test also guarantees yj != yi, so the division is never by zero, and a
            // vertex lying exactly at height y is counted for only one of its two edges.
            if (yi > y != yj > y && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Paints one tile of width by height pixels with its top left corner at (x, y) on the current
     * raster. A shape without a mask, or a size other than the renderer's, is painted whole.
     */
    static void drawTile(TileRenderer renderer, int x, int y, int underlayColor, int overlayColor, int width, int height, int shape,
            int rotation, int guard) {
        boolean[][] mask = null;
        if (renderer != null && renderer.masks != null && width == renderer.size && height == renderer.size && shape >= 0
                && shape < SHAPES.length) {
            // rotation & 3 makes any rotation pick one of the shape's four masks.
            mask = renderer.masks[shape * 4 + (rotation & 3)];
        }
        // The raster is read once per tile; writes go straight into the pixel array at sy *
        // rasterWidth + sx.
        int[] pixels = DrawHelper.pixels;
        int rasterWidth = DrawHelper.width;
        int rasterHeight = DrawHelper.height;
        for (int px = 0; px < width; px++) {
            int sx = x + px;
            // Columns and rows off the raster are skipped pixel by pixel, so a tile that is half
            // off screen keeps its visible part.
            if (sx < 0 || sx >= rasterWidth) {
                continue;
            }
            for (int py = 0; py < height; py++) {
                int sy = y + py;
                if (sy < 0 || sy >= rasterHeight) {
                    continue;
                }
                // Without a mask every pixel is overlay; where the mask is false, an underlay of 0
                // leaves the existing pixel as it was.
                if (mask == null || mask[px][py]) {
                    pixels[sy * rasterWidth + sx] = overlayColor;
                } else if (underlayColor != 0) {
                    pixels[sy * rasterWidth + sx] = underlayColor;
                }
            }
        }
    }
}
