/*
 * Fills a new grid from raw bytes through PacketBuffer.nextMedium, one three-byte colour per tile.
 */
package unnamed;

/**
 * Reads the tile colours of one map region: 4096 colours of three bytes each, column by column
 * within each row (x + y * 64), a layout this client defines. A missing file gives an all-black
 * grid.
 */
public class PixelGridReader {

    static PixelGrid readColors(byte[] data, int guard) {
        PixelGrid grid = new PixelGrid();
        if (data == null) {
            return grid;
        }
        PacketBuffer buffer = new PacketBuffer(data);
        // Reads at most 4096 colours and only whole triples; for example, 100 bytes give 33
        // colours and leave the remaining tiles black.
        int count = Math.min(grid.pixels.length, data.length / 3);
        for (int i = 0; i < count; i++) {
            grid.pixels[i] = buffer.nextMedium();
        }
        return grid;
    }
}
