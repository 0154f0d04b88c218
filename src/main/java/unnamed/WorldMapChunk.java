/*
 * Decodes a chunk in two steps, decodeHeader and then decodeBody, over the fields RegionDecoder
 * declares. The order is needed because the header sets chunkX and chunkY, which tell the body
 * which 8 by 8 block of the 64 by 64 tables to fill. Fields are kept multiplied and read back
 * through the getters.
 */
package unnamed;

/**
 * One 8 by 8 tile chunk of world map data, copied into a map region. It knows the map region and
 * the chunk inside it that it is shown at, and the source region (xOffset, yOffset) and source
 * chunk its tiles come from. Its tile tables are indexed by the map region's local tile, and only
 * its own chunk is filled.
 */
public class WorldMapChunk extends RegionDecoder {

    int chunkX;
    int chunkY;
    int sourceChunkX;
    int sourceChunkY;
    int xOffset;
    int yOffset;
    int id;
    int index;
    int scale;
    int sizeFactor;

    /**
     * Each getter multiplies the stored field back into its plain value.
     */
    int getChunkX(byte guard) {
        return chunkX * -1530233433;
    }

    int getChunkY(int guard) {
        return chunkY * 1462093609;
    }

    int getSourceChunkX(byte guard) {
        return sourceChunkX * 1178358653;
    }

    static int getSourceChunkY(WorldMapChunk chunk, int guard) {
        return chunk.sourceChunkY * 707342009;
    }

    int getDefaultValue() {
        return sizeFactor * -845595379;
    }

    /**
     * The header: first plane, plane count, source region x and y and source chunk x and y, then
     * the map region x and y and the chunk x and y inside it.
     */
    @Override
    void decodeHeader(PacketBuffer buf) {
        // The byte and short reads must follow the header layout exactly; each value is stored
        // multiplied as it is read.
        planeOffset = buf.readUnsignedByte() * -838255843;
        planes = buf.readUnsignedByte() * -830521329;
        xOffset = buf.readUnsignedShort(-284563019) * -1877983845;
        yOffset = buf.readUnsignedShort(-284563019) * -1989529229;
        sourceChunkX = buf.readUnsignedByte() * -532873771;
        sourceChunkY = buf.readUnsignedByte() * 372144009;
        revision = buf.readUnsignedShort(-284563019) * 1754475869;
        size = buf.readUnsignedShort(-284563019) * -938491609;
        chunkX = buf.readUnsignedByte() * 428759575;
        chunkY = buf.readUnsignedByte() * 1967506713;
    }

    /**
     * Allocates the tile tables for all four planes and reads this chunk's tiles into them.
     */
    @Override
    void decodeBody(PacketBuffer buf, byte guard) {
        // All four planes are allocated whatever the header's plane count says, and they exist
        // before decodeExtra reads tiles into them.
        int planeCount = 4;
        overlayIds = new short[planeCount][64][64];
        underlayIds = new short[planeCount][64][64];
        shapes = new byte[planeCount][64][64];
        rotations = new byte[planeCount][64][64];
        objects = new CharacterKeys[planeCount][64][64][];
        decodeExtra(buf);
    }

    /**
     * Reads the 8 by 8 tiles of the chunk, column by column.
     */
    @Override
    void decodeExtra(PacketBuffer buf) {
        // Chunk coordinates times 8 give the first local tile: chunk 3 covers tiles 24 to 31 of
        // the 64 by 64 table.
        int baseX = getChunkX((byte) 0) * 8;
        int baseY = getChunkY(0) * 8;
        for (int x = baseX; x < baseX + 8; x++) {
            for (int y = baseY; y < baseY + 8; y++) {
                decodeTile(this, x, y, buf);
            }
        }
    }
}
