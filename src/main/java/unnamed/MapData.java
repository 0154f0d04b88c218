/*
 * Decodes one world map area and answers where its tiles come from. load fills the region, chunk
 * and element lists from the two files; prepare, readRegions and finish must then run in that
 * order to compute the region bounds, since prepare seeds them with extreme values that the first
 * include overwrites, and finish replaces them when nothing was included. findObject maps an area
 * tile back to a game tile, searching whole regions first, then chunks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The data of one world map area: its background colour and plane, the whole regions and the
 * 8 by 8 chunks copied into it, the map elements listed for it, and the region bounds they cover.
 * The area's file id selects its files in every group of the world map archive.
 */
public class MapData {

    /**
     * The whole regions of the area (ErrorWrapper).
     */
    final HashSet regionSet = new HashSet();

    /**
     * The chunks of the area (WorldMapChunk), handed to each map region, which keeps its own.
     */
    final ArrayList pendingObjects = new ArrayList();

    /**
     * The elements listed for the area (StaticMapElement), with no label yet.
     */
    final List objects = new LinkedList();

    int fileId = -1;
    int backgroundColor;
    int plane;
    int minX;
    int minY;
    int maxX;
    int maxY;

    /**
     * Reads the area from its map data file and, when elements are enabled, its element list.
     * mapData holds the background colour, the plane, then the whole regions and the chunks, each
     * count-prefixed; elements holds a count, then per element its map element id and its packed
     * tile (plane in bits 28 and up, x in bits 14 to 27, y in bits 0 to 13); this client defines
     * the layout. A file that is missing throws IllegalStateException.
     */
    void load(PacketBuffer mapData, PacketBuffer elements, int fileId, boolean enableElements, int guard) {
        // Both files are checked before any field is cleared, so a failed load leaves the previous
        // contents in place.
        if (mapData.data == null || enableElements && elements.data == null) {
            throw new IllegalStateException();
        }
        this.fileId = fileId;
        // The collections are reused, so load can run again for another file id; old entries are
        // discarded.
        regionSet.clear();
        pendingObjects.clear();
        objects.clear();
        // The background colour is a three-byte value, 0 to 16777215.
        backgroundColor = mapData.nextMedium();
        plane = mapData.readUnsignedByte();
        int regionCount = mapData.readUnsignedShort(-284563019);
        for (int i = 0; i < regionCount; i++) {
            ErrorWrapper region = new ErrorWrapper();
            region.decodeHeader(mapData);
            regionSet.add(region);
        }
        int chunkCount = mapData.readUnsignedShort(-284563019);
        for (int i = 0; i < chunkCount; i++) {
            WorldMapChunk chunk = new WorldMapChunk();
            chunk.decodeHeader(mapData);
            pendingObjects.add(chunk);
        }
        if (enableElements) {
            int elementCount = elements.readUnsignedShort(-284563019);
            for (int i = 0; i < elementCount; i++) {
                int elementId = elements.readUnsignedShort(-284563019);
                // Example: packed 0x10004005 gives plane 1, x 1 and y 5; the unsigned shift keeps
                // the plane between 0 and 15.
                int packed = PacketBuffer.readInt(elements, 0);
                Coordinate tile = new Coordinate(packed >>> 28, packed >>> 14 & 16383, packed & 16383);
                // The element's start and end are the same tile.
                objects.add(new StaticMapElement(tile, tile, elementId, null));
            }
        }
    }

    /**
     * Empties the bounds, so that the regions read next set them.
     */
    void prepare(int guard) {
        // With min above max, the first include sets all four bounds to that region.
        minX = Integer.MAX_VALUE;
        minY = Integer.MAX_VALUE;
        maxX = Integer.MIN_VALUE;
        maxY = Integer.MIN_VALUE;
    }

    /**
     * Widens the bounds to every map region that a whole region or a chunk is shown in.
     */
    void readRegions(int guard) {
        for (Object region : regionSet) {
            // getRevision and getSize serve as the region x and y the data is shown at, as
            // findObject compares them with x >> 6 and y >> 6.
            include(((RegionDecoder) region).getRevision((byte) 0), ((RegionDecoder) region).getSize(0));
        }
        for (Object chunk : pendingObjects) {
            include(((RegionDecoder) chunk).getRevision((byte) 0), ((RegionDecoder) chunk).getSize(0));
        }
    }

    void include(int regionX, int regionY) {
        minX = Math.min(minX, regionX);
        minY = Math.min(minY, regionY);
        maxX = Math.max(maxX, regionX);
        maxY = Math.max(maxY, regionY);
    }

    /**
     * An area with no region at all is left with the single region 0, 0.
     */
    void finish(int guard) {
        // Either test suffices, because include always moves both pairs together.
        if (minX > maxX || minY > maxY) {
            minX = 0;
            minY = 0;
            maxX = 0;
            maxY = 0;
        }
    }

    int getMinX(int guard) {
        return minX;
    }

    int getMinY(int guard) {
        return minY;
    }

    int getMaxX(byte guard) {
        return maxX;
    }

    int getMaxY(byte guard) {
        return maxY;
    }

    /**
     * The colour of tiles that have neither underlay nor overlay.
     */
    int getDefaultPlane(int guard) {
        return backgroundColor;
    }

    int getPlaneValue(int guard) {
        return plane;
    }

    /**
     * The game tile that area tile (x, y) shows, on the first plane of the data that covers it:
     * a whole region moved from its source region, or a chunk moved from its source chunk. Null
     * where no data covers the tile.
     */
    Coordinate findObject(int x, int y, int guard) {
        // A region is 64 by 64 tiles: x 200 lies in region 3, at offset 200 & 63 = 8.
        int regionX = x >> 6;
        int regionY = y >> 6;
        for (Object entry : regionSet) {
            ErrorWrapper region = (ErrorWrapper) entry;
            // Whole regions are searched before chunks, and the first match in the set's iteration
            // order is used.
            if (region.getRevision((byte) 0) == regionX && region.getSize(0) == regionY) {
                // The stored offsets are multiplied back, then the tile's position inside its
                // 64-tile region, 0 to 63, is added.
                return new Coordinate(region.planeOffset * 672358197, region.xOffset * 1207444672 + (x & 63),
                        region.yOffset * -1885933888 + (y & 63));
            }
        }
        for (Object entry : pendingObjects) {
            WorldMapChunk chunk = (WorldMapChunk) entry;
            // A chunk is 8 by 8 tiles: x >> 3 & 7 picks one of the region's 8 chunk columns, so x
            // 200 gives chunk 1, at tile 0 inside it.
            if (chunk.getRevision((byte) 0) == regionX && chunk.getSize(0) == regionY && chunk.getChunkX((byte) 0) == (x >> 3 & 7)
                    && chunk.getChunkY(0) == (y >> 3 & 7)) {
                // The source chunk index times 8 gives the chunk's first tile, to which the tile's
                // place in the chunk, 0 to 7, is added.
                return new Coordinate(chunk.planeOffset * 672358197,
                        chunk.xOffset * 1207444672 + chunk.getSourceChunkX((byte) 0) * 8 + (x & 7),
                        chunk.yOffset * -1885933888 + WorldMapChunk.getSourceChunkY(chunk, 0) * 8 + (y & 7));
            }
        }
        // Reached when neither a whole region nor a chunk covers the tile.
        return null;
    }

    /**
     * The lowest region row of the area.
     */
    int getSize(int guard) {
        // Returns the same value as getMinY.
        return minY;
    }

    int getFileId(byte guard) {
        return fileId;
    }
}
