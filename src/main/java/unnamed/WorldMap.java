/*
 * Builds, caches and draws one 64 by 64 tile area of the world map, and keeps the map elements
 * that lie on it. A region is fed either by one whole source (activeRegion) or by a list of 8 by 8
 * tile chunks (regionList); the init, setup and assign methods choose the source and copy in the
 * passed icons that fall inside. loadRegionData decodes the tile data and scans it into the
 * objects map. renderRegion then paints ground, upper planes, walls and scene sprites into a new
 * sprite, stores it in the shared tileCache and calls RegionDecoder.clearFor, after which
 * drawCachedImage only blits the sprite. Each frame, positionElements stores screen positions on
 * every element and draws icons and labels; drawFlashingElements and getElementsAt read those
 * stored positions, so they must run after it, and two unrelated statics serve the login screen
 * and ParamDefinition records.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.worldmap.WorldMapRegion;

public class WorldMap implements WorldMapRegion {

    /**
     * Shared by every WorldMap instance. Each rendered region sprite is stored here under a key
     * that packs the plane value, baseX and baseY (see cacheSprite), so a region is painted once
     * and later frames only blit it. The put weight is four per sprite pixel, so a 256 by 256
     * sprite weighs 262144 against the first constructor argument.
     */
    public static LruCache tileCache = new LruCache(37748736, 256);
    /**
     * Equal to the first literal passed to tileCache above, and REGION_SIZE to the second. The
     * cache is built from the literals, so editing these constants alone leaves the cache as it
     * was.
     */
    static final int CACHE_SIZE = 37748736;
    static final int REGION_SIZE = 256;

    /**
     * Maps each Tier to the Style font used for labels at that tier; lookups cast the value to
     * Style. It may be null, and label building returns null unless it holds a font for Tier.MID,
     * whatever tier the label itself ends up using.
     */
    final HashMap spritesByType;
    /**
     * The same value is written as a literal wherever a wall is drawn: for walls whose object has
     * interactType 0 and for the first edge of every corner wall.
     */
    static final int DEFAULT_COLOR = -3355444;

    /**
     * Region position in 64-tile units, as the icon filter shows by comparing location >> 6 with
     * it. The constructor stores it through one multiplier and most reads use another (850789983
     * here, 708604791 for baseY); a new read must use the matching multiplier or it gets a
     * different number. baseX and baseY pick the archive group, filter chunks and icons, and
     * offset world positions.
     */
    int baseX;
    int baseY;
    /**
     * Chunks accepted by the chunk setup methods. It is the loading, drawing and freeing source
     * whenever activeRegion is null. No method here removes from it, so each chunk setup call
     * appends to what is already there.
     */
    LinkedList regionList;
    /**
     * Copies of the passed-in icons that fall inside this region. They are positioned from their
     * own location rather than from a tile key, are drawn after the object elements, and are
     * matched for highlighting by category.
     */
    List extraIcons;
    /**
     * Background colour for tiles with nothing on them and the fallback passed to
     * Position.lookupColor. The constructor forces its top byte to 255 before storing it through a
     * multiplier; reads use 552794715.
     */
    int fillColor;
    /**
     * When non-null the whole 64 by 64 tile area comes from this one source, and loading, drawing
     * and freeing ignore regionList.
     */
    ErrorWrapper activeRegion;
    /**
     * Set by renderRegion from its argument. In the drawing code plane * -1173829703 is the pixel
     * size of one tile: x is the tile column times it, y is (63 - row) times it, and it is the
     * width and height of each filled tile.
     */
    int plane;
    /**
     * Object elements keyed by Coordinate(0, x, y) of the local tile. The plane part is always 0
     * and put replaces, so a tile holds at most one element, and the scan stops after the first
     * qualifying object on each tile.
     */
    HashMap objects;
    static ScriptFile sharedState;

    /**
     * The world map archive: area details, element lists and overview images, one group each.
     */
    static Archive archive;

    /**
     * Packs the key as i2 << 16 | i << 8 | i1: plane value 1, x 50 and y 51 give 65536 + 12800 +
     * 51 = 78387. Values 0 to 255 in i and i1 stay distinct; larger ones spill into the
     * neighbouring field. The weight is pixels.length * 4.
     */
    static void cacheSprite(Sprite sprite, int i, int i1, int i2) {
        tileCache.put(sprite, i2 << 16 | i << 8 | i1, sprite.pixels.length * 4);
    }

    /**
     * Turns one tile object into a map element; i is the plane, i1 and i2 the local tile column
     * and row. worldPos adds the region base to the tile. sourcePos adds the offsets of the single
     * source, or for a chunk its offsets plus its source chunk column and row times 8, so a tile
     * in source chunk 3 gains 24. Objects with transforms get a DynamicMapElement that picks its
     * variant later; others get a StaticMapElement whose label is built now.
     */
    void createObjectElement(LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data) {
        Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * baseX, -1893933632 * baseY + i2);
        Object o = null;
        Coordinate sourcePos;
        if (null != activeRegion) {
            sourcePos = new Coordinate(672358197 * activeRegion.planeOffset + i, i1 + activeRegion.xOffset * 1207444672,
                    activeRegion.yOffset * -1885933888 + i2);
        } else {
            // When activeRegion is null the data passed in must be a WorldMapChunk, otherwise this
            // cast throws ClassCastException.
            WorldMapChunk chunk = (WorldMapChunk) data;
            sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                    1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -19) * 8,
                    -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
        }
        AbstractMapElement element;
        // An object with transforms can show as different variants, so its element is built from
        // the object id and the map element is looked up through the element rather than fixed
        // here.
        if (objectDef.transforms != null) {
            element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, this);
        } else {
            MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, -1823147823);
            element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                    createLabel(definition, -626679729));
        }
        // Visibility is checked on the definition of the id the element reports, after it is
        // built, so an invisible element is made and then dropped.
        if (LocationResolver.getDefinition(element.getElementId(2143700650), 196864081).visible) {
            // The key keeps plane 0 and the local tile only, so a second object on the same tile,
            // from any plane, replaces the first.
            objects.put(new Coordinate(0, i1, i2), element);
        }
    }

    /**
     * Asks each DynamicMapElement in objects to re-pick its variant through updateVariant; static
     * elements have none and are skipped.
     */
    void updateDynamicElements(int i) {
        try {
            for (AbstractMapElement element : (Collection<AbstractMapElement>) objects.values()) {
                if (element instanceof DynamicMapElement) {
                    ((DynamicMapElement) element).updateVariant((byte) 82);
                }
            }
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped by ErrorWrapper.wrap together with a short
            // tag string for this method; the other try blocks in the class do the same with their
            // own tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ad(").append(')').toString());
        }
    }

    /**
     * Copies into extraIcons each icon of the list whose definition is visible and whose tile
     * location shifted right by 6 equals the region base on both axes: x 3245 gives 3245 >> 6 =
     * 50, so it lands in the region with baseX 50. The copy uses the icon's location for both
     * positions and gets a fresh label from this region's fonts. Callers pass 101, -30, 64, -64 or
     * 39; a byte of 12 makes the loop throw IllegalStateException or return.
     */
    void addRegionIcons(List list, byte b) {
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (b == 12) {
                    throw new IllegalStateException();
                }
                // Every entry of the list must be a StaticMapElement, otherwise the cast throws.
                StaticMapElement icon = (StaticMapElement) iterator.next();
                if (!LocationResolver.getDefinition(icon.elementId * 472006145, 1001868703).visible) {
                    if (b == 12) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                // The x test comes first and the y test only runs when it passes; both must hold
                // for the copy to be made.
                if (-1474767161 * icon.location.x >> 6 == baseX * 850789983) {
                    if (b == 12) {
                        throw new IllegalStateException();
                    }
                    if (icon.location.y * -130746461 >> 6 == baseY * 708604791) {
                        if (b == 12) {
                            return;
                        }
                        // A new element is made rather than the passed one reused, so its label
                        // comes from this region's fonts.
                        StaticMapElement copy = new StaticMapElement(icon.location, icon.location, icon.elementId * 472006145,
                                labelForId(this, 472006145 * icon.elementId, 318865816));
                        extraIcons.add(copy);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.am(").append(')').toString());
        }
    }

    /**
     * Builds the label for a definition. Its priority is compared with the weight of Tier.MID,
     * HIGH and LOW in that order and the first match wins. No text, no font map, no MID font, no
     * matching tier or no font for that tier all give null. The text is split into lines by the
     * font; height is lineHeight times the line count halved and width is the widest line.
     */
    public static WorldMapLabel buildLabel(WorldMap region, MapElementDefinition definition) {
        if (region == null) {
            region.freeRegionData();
        }
        // All three conditions are checked before the tier search, so a missing MID font gives
        // null even when the priority would pick HIGH or LOW.
        if (definition.label != null && null != region.spritesByType && region.spritesByType.get(Tier.MID) != null) {
            int i = 990687799 * definition.priority;
            Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
            int i1 = 0;
            Tier found;
            while (true) {
                if (i1 >= tiers.length) {
                    found = null;
                    break;
                }
                Tier candidate = tiers[i1];
                // The search stops at the first tier whose weight equals the priority, so the
                // order MID, HIGH, LOW decides between tiers that share a weight.
                if (859405219 * candidate.weight == i) {
                    found = candidate;
                    break;
                }
                i1++;
            }
            Tier tier = found;
            if (null == tier) {
                return null;
            }
            Style font = (Style) region.spritesByType.get(tier);
            if (null == font) {
                return null;
            }
            // The array is sized by countLines and filled by splitLines, and textWidth is then
            // read for every slot.
            String[] lines = new String[ChainOp7Record.countLines(font, definition.label, 1000000)];
            BaseStyle.splitLines(font, definition.label, null, lines);
            // Three lines at lineHeight 12 give a height of 12 * 3 / 2 = 18; integer division
            // drops a half, so three lines at 11 give 16.
            int i2 = font.lineHeight * lines.length / 2;
            int i3 = 0;
            String[] linesCopy = lines;
            for (int i4 = 0; i4 < linesCopy.length; i4++) {
                int width = font.textWidth(linesCopy[i4]);
                if (width > i3) {
                    i3 = width;
                }
            }
            return new WorldMapLabel(definition.label, i3, i2, tier);
        }
        return null;
    }

    /**
     * Switches the region to single-source mode: clears objects, stores the source, then copies in
     * the icons that fall inside. extraIcons and regionList are not cleared, so icons from an
     * earlier call stay.
     */
    public static void setupSingleRegion(WorldMap region, ErrorWrapper singleRegion, List list, byte b) {
        if (region == null) {
            region.initSingleRegion(singleRegion, list, b);
        }
        try {
            // Objects are cleared before the source changes, so no element from the previous
            // source survives into the next scan.
            region.objects.clear();
            region.activeRegion = singleRegion;
            region.addRegionIcons(list, (byte) 101);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ag(").append(')').toString());
        }
    }

    /**
     * Calls RegionDecoder.clearFor on the single source or on every chunk; renderRegion calls this
     * last, after the sprite is cached. With activeRegion set, i must be below -626679729 or
     * IllegalStateException is thrown; renderRegion passes -1298383715.
     */
    void releaseRegionData(int i) {
        try {
            if (activeRegion != null) {
                if (i >= -626679729) {
                    throw new IllegalStateException();
                }
                RegionDecoder.clearFor(activeRegion, (byte) 116);
            } else {
                for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                    RegionDecoder.clearFor(chunk, (byte) 122);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.av(").append(')').toString());
        }
    }

    /**
     * Loads and scans this region's tile data. The archive group is baseX << 8 | baseY, so 50 and
     * 51 give 12851, and i selects the file. In single-source mode one load decides the result and
     * all 64 by 64 tiles are scanned. With chunks, every chunk is loaded, the results are ANDed,
     * and only when all are loaded is each chunk's 8 by 8 block scanned. b must be 0 or more;
     * callers pass 22 and 57.
     */
    boolean loadRegionData(int i, Archive3 archive, byte b) {
        try {
            // Clearing first means a failed load leaves no elements from an earlier scan, and a
            // later successful call starts from an empty map.
            objects.clear();
            byte[] bytes = archive.getFile(850789983 * baseX << 8 | 708604791 * baseY, i, 1027537401);
            PacketBuffer buffer = null;
            // A missing file leaves buffer null, which is still passed to loadChecked.
            if (null != bytes) {
                if (b <= -1) {
                    throw new IllegalStateException();
                }
                buffer = new PacketBuffer(bytes);
            }
            if (activeRegion != null) {
                if (b <= -1) {
                    throw new IllegalStateException();
                }
                RegionDecoder.loadChecked(activeRegion, buffer, (byte) -1);
                if (RegionDecoder.isLoadedFor(activeRegion, -821633536)) {
                    if (b <= -1) {
                        throw new IllegalStateException();
                    }
                    scanObjects(this, 0, 0, 64, 64, activeRegion, -1785604786);
                    return true;
                }
                // False here means the single source is not loaded yet; objects stays empty and
                // the caller has to try again.
                return false;
            }
            boolean loaded = true;
            Iterator iterator = regionList.iterator();
            while (iterator.hasNext()) {
                if (b <= -1) {
                    throw new IllegalStateException();
                }
                WorldMapChunk chunk = (WorldMapChunk) iterator.next();
                RegionDecoder.loadChecked(chunk, buffer, (byte) -1);
                // The loop does not stop at the first failure, so every chunk gets its loadChecked
                // call on each attempt.
                loaded &= RegionDecoder.isLoadedFor(chunk, 1108037167);
            }
            // Nothing is scanned unless all chunks are loaded, so a partly loaded region yields no
            // elements at all.
            if (loaded) {
                if (b <= -1) {
                    throw new IllegalStateException();
                }
                Iterator iterator1 = regionList.iterator();
                while (iterator1.hasNext()) {
                    if (b <= -1) {
                        throw new IllegalStateException();
                    }
                    WorldMapChunk chunk = (WorldMapChunk) iterator1.next();
                    // Each chunk is scanned only over its own 8 by 8 tiles: chunk column 3, row 5
                    // covers columns 24 to 31 and rows 40 to 47.
                    scanObjects(this, chunk.getChunkX((byte) 115) * 8, chunk.getChunkY(1452869938) * 8, 8, 8, chunk, -1322228206);
                }
            }
            return loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ay(").append(')').toString());
        }
    }

    /**
     * Paints the region into a new sprite and caches it, unless it is already cached. The plane
     * argument is stored in plane and forms the top field of the cache key. If the tile data or
     * the colour group is not ready, it returns without caching, so a later call tries again. The
     * sprite becomes the raster target before any tile is drawn, and releaseRegionData runs only
     * after the sprite is cached.
     */
    void renderRegion(MapData mapData, int i, TileRenderer renderer, IndexedSprite[] mapScenes, Archive3 archive,
            Archive3 colorArchive, double d) {
        try {
            plane = 669585033 * i;
            // With no single source and no chunks there is nothing to paint, and nothing is
            // cached.
            if (activeRegion == null && regionList.isEmpty()) {
                return;
            }
            int i1 = baseX * 850789983;
            int i2 = 708604791 * baseY;
            // A cache hit ends the call before any loading or drawing, so the region is painted
            // once per key until the cache drops the sprite.
            if (null != (Sprite) tileCache.get(i << 16 | i1 << 8 | i2)) {
                return;
            }
            // ColorUtil keeps one global brightness; it is set only when it differs from d, so
            // repeated calls with the same value skip the update.
            if (ColorUtil.getBrightness() != d) {
                ColorUtil.setBrightness(d);
            }
            // true & and loaded & use the non-short-circuit operator, so loadRegionData and
            // Archive3.isGroupLoaded are both called even when the other has already failed.
            boolean loaded = true & loadRegionData(mapData.getFileId((byte) 108), archive, (byte) 22);
            int i3 = 850789983 * baseX << 8 | baseY * 708604791;
            if (!(loaded & Archive3.isGroupLoaded(colorArchive, i3, -1751612709))) {
                return;
            }
            // The colour grid is read from the same group number as the tile data, with the file
            // chosen by mapData; getUnderlayColor reads it per tile.
            PixelGrid colors = PixelGridReader.readColors(colorArchive.getFile(i3, mapData.getFileId((byte) 74), 1469730910),
                    -1420253071);
            // The sprite is square with its side derived from plane, and setRasterTarget makes the
            // following draw calls land in it.
            Sprite sprite = new Sprite(plane * -2110656960, plane * -2110656960);
            sprite.setRasterTarget();
            if (activeRegion != null) {
                renderSingleRegion(renderer, mapScenes, colors, new DefaultSceneSource(), (byte) 0);
            } else {
                renderChunkRegions(this, renderer, mapScenes, colors, new DefaultSceneSource(), (byte) -4);
            }
            // Caching comes before releaseRegionData, so the decoded data is needed only while
            // painting, and a second call for the same key returns at the cache check.
            cacheSprite(sprite, 850789983 * baseX, baseY * 708604791, -1173829703 * plane);
            releaseRegionData(-1298383715);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aj(").append(')').toString());
        }
    }

    /**
     * Positions and draws all elements for one frame: object elements first, then extra icons over
     * them. A null set is treated as empty, so every category is drawn.
     */
    void arrangeElements(int i, int i1, int i2, HashSet set) {
        if (null == set) {
            set = new HashSet();
        }
        positionObjectElements(i, i1, set, i2, -1208856186);
        positionIcons(i, i1, set, i2, (byte) -39);
    }

    /**
     * Redraws with a blinking highlight the visible elements chosen by set, at the screenX and
     * screenY stored by the last position pass, so call it after positionElements in the same
     * frame. Object elements match when their element id is in set, extra icons when their
     * category is. i and i1 are the cycle and blink period handed to drawFlashingSprite. i2 must
     * exceed 933724354.
     */
    void drawFlashingElements(HashSet set, int i, int i1, int i2) {
        try {
            Iterator iterator = objects.values().iterator();
            while (iterator.hasNext()) {
                if (i2 <= 933724354) {
                    throw new IllegalStateException();
                }
                AbstractMapElement element = (AbstractMapElement) iterator.next();
                if (!element.isVisible(-2035387578)) {
                    if (i2 <= 933724354) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                int elementId = element.getElementId(1719005360);
                if (set.contains(elementId)) {
                    if (i2 <= 933724354) {
                        return;
                    }
                    drawFlashingSprite(this, LocationResolver.getDefinition(elementId, 1919081735), -109464629 * element.screenX,
                            -1566758793 * element.screenY, i, i1, 1773909736);
                }
            }
            // Extra icons are highlighted after the objects, so their circles sit on top where the
            // two overlap.
            drawFlashingIcons(set, i, i1, -1880640114);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.an(").append(')').toString());
        }
    }

    /**
     * Paints the 64 by 64 tiles of the single source in two full passes: ground and upper planes
     * for every tile first, then walls and scene sprites. That order keeps a later tile's ground
     * from covering an earlier tile's walls or scenes. b must be 0.
     */
    void renderSingleRegion(TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors, SceneSource overlays, byte b) {
        try {
            for (int i = 0; i < 64; i++) {
                if (b != 0) {
                    throw new IllegalStateException();
                }
                for (int i1 = 0; i1 < 64; i1++) {
                    if (b != 0) {
                        throw new IllegalStateException();
                    }
                    drawGroundTile(this, i, i1, activeRegion, renderer, colors, overlays, Integer.MAX_VALUE);
                    drawUpperOverlays(i, i1, activeRegion, renderer, overlays, 2040345385);
                }
            }
            for (int i = 0; i < 64; i++) {
                if (b != 0) {
                    throw new IllegalStateException();
                }
                for (int i1 = 0; i1 < 64; i1++) {
                    drawTileObjects(i, i1, activeRegion, renderer, mapScenes, (byte) -94);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.af(").append(')').toString());
        }
    }

    /**
     * Builds one element for the tile object of region at plane i, local column i1 and row i2. It
     * is a DynamicMapElement when the object has transforms and a StaticMapElement with a label
     * otherwise, and it is stored under Coordinate(0, i1, i2) only if its definition is visible.
     */
    public static void registerObjectElement(WorldMap region, LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data) {
        Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * region.baseX, -1893933632 * region.baseY + i2);
        Object o = null;
        Coordinate sourcePos;
        if (null != region.activeRegion) {
            sourcePos = new Coordinate(672358197 * region.activeRegion.planeOffset + i,
                    i1 + region.activeRegion.xOffset * 1207444672, region.activeRegion.yOffset * -1885933888 + i2);
        } else {
            WorldMapChunk chunk = (WorldMapChunk) data;
            sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                    1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -29) * 8,
                    -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
        }
        AbstractMapElement element;
        if (objectDef.transforms != null) {
            element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, region);
        } else {
            MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, -1729538913);
            element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                    region.createLabel(definition, -626679729));
        }
        if (LocationResolver.getDefinition(element.getElementId(1503336448), -659590267).visible) {
            region.objects.put(new Coordinate(0, i1, i2), element);
        }
    }

    /**
     * Draws the blinking highlight on each visible extra icon whose definition category is in set,
     * at the icon's stored screen position. An icon whose definition comes back null is skipped.
     * i2 must stay below 1475238405.
     */
    void drawFlashingIcons(HashSet set, int i, int i1, int i2) {
        try {
            Iterator iterator = extraIcons.iterator();
            while (iterator.hasNext()) {
                if (i2 >= 1475238405) {
                    throw new IllegalStateException();
                }
                AbstractMapElement element = (AbstractMapElement) iterator.next();
                if (!element.isVisible(-142339951)) {
                    if (i2 >= 1475238405) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(2101950195), 2029773484);
                if (definition != null) {
                    if (i2 >= 1475238405) {
                        throw new IllegalStateException();
                    }
                    if (set.contains(definition.getCategory())) {
                        drawFlashingSprite(this, definition, -109464629 * element.screenX, element.screenY * -1566758793, i, i1,
                                1687316265);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.az(").append(')').toString());
        }
    }

    /**
     * Draws the definition's map icon with its anchor at (i, i1): the horizontal alignment comes
     * from iconDef and the vertical from objectDef. With centre alignment a 15-pixel-wide icon
     * starts at i - 7. No icon, nothing drawn.
     */
    void paintElementSprite(MapElementDefinition definition, int i, int i1) {
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (null != sprite) {
            sprite.drawTransparent(getHorizontalOffset(sprite, definition.iconDef, -1515083154) + i,
                    getVerticalOffset(sprite, definition.objectDef, -723860473) + i1);
        }
    }

    /**
     * Draws the scene sprite of each object on tile (i, i1), over all planes of data, whose type
     * lies in the scene range or passes RenderContext.isMapSceneType and whose definition has a
     * map scene. Orientation 1 or 3 turns the footprint, so sizeX gives its height; otherwise
     * sizeY. The top edge is (64 - size - row) tiles down, so a 2-tile object at row 10 starts 52
     * tiles down and covers rows 11 and 10.
     */
    void renderMapScenes(int i, int i1, RegionDecoder data, IndexedSprite[] mapScenes) {
        for (int i2 = 0; i2 < 851947247 * data.planes; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (null != tileObjects && 0 != tileObjects.length) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = 2062628649 * tileObject.type;
                    if ((i4 >= ObjectType.SCENE_FIRST.id * -850266367 && i4 <= 407141986 * ObjectType.SCENE_LAST.id ? 1 : 0) != 0
                            || RenderContext.isMapSceneType(tileObject.type * -1627463811, (byte) 12)) {
                        LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(tileObject.id * -2115091455, 1304058065);
                        // A mapSceneId of -1 means the object has no scene sprite, and nothing is
                        // drawn for it.
                        if (-1 != objectDef.mapSceneId * -484534915) {
                            int i5 = 41527761 * tileObject.orientation != 1 && 3 != 41527761 * tileObject.orientation
                                    ? -1989618469 * objectDef.sizeY
                                    : objectDef.sizeX * 1636921277;
                            mapScenes[-1202155103 * objectDef.mapSceneId]
                                    .drawScaled(plane * -2012380081 * i, (64 - i5 - i1) * (-1637611103 * plane), plane * 449083782,
                                    1947307890 * plane);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the icon centred on (i, i1) and, during the first half of each blink period, two
     * translucent circles of radius 15 and 7 over it. i2 is the cycle counter and i3 the period:
     * with period 20 the circles show while i2 % 20 is 0 to 9. A period of 0 throws
     * ArithmeticException, which the catch wraps. i4 at or below 1029416480 makes the circle
     * branch throw.
     */
    public static void drawFlashingSprite(WorldMap region, MapElementDefinition definition, int i, int i1, int i2, int i3, int i4) {
        if (region == null) {
            region.paintFlashingSprite(definition, i, i, i, i, i);
        }
        try {
            Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
            if (sprite == null) {
                if (i4 <= 1029416480) {
                    return;
                }
                return;
            }
            // Subtracting half the width and height centres the icon on the point; a 15 by 9 icon
            // at (100, 50) starts at (93, 46).
            sprite.drawTransparent(i - sprite.width / 2, i1 - sprite.height / 2);
            if (i2 % i3 < i3 / 2) {
                if (i4 <= 1029416480) {
                    throw new IllegalStateException();
                }
                // The larger circle is drawn first and the smaller second, so the inner one lies
                // on top.
                DrawHelper.fillCircleAlpha(i, i1, 15, 255 << 8 | 255 << 16, 128);
                DrawHelper.fillCircleAlpha(i, i1, 7, 16777215, 256);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ae(").append(')').toString());
        }
    }

    /**
     * Stores the region base from i and i1 and the background colour from i2 with its top byte
     * forced to 255, so 0x203040 becomes 0xFF203040. The font map is stored as passed; null
     * disables labels. The lists and the objects map start empty until a setup method and a load
     * fill them.
     */
    WorldMap(int i, int i1, int i2, HashMap hashmap) {
        baseX = -1032071777 * i;
        baseY = -1046587833 * i1;
        regionList = new LinkedList();
        extraIcons = new LinkedList();
        objects = new HashMap();
        fillColor = (i2 | 255 << 24) * -45242925;
        spritesByType = hashmap;
    }

    /**
     * Returns the live objects map itself, so changes made through it change this region.
     */
    public HashMap getElementMap() {
        return objects;
    }

    /**
     * Computes each visible object element's screen position and draws it. The region is drawn i2
     * pixels wide at (i, i1), so f = i2 / 64 pixels per tile and f1 is half a tile; rows grow
     * upward, so y is taken from i1 + i2. With i 100, i1 200, i2 128, tile (10, 5) gives x = 100 +
     * 20 - 1 = 119 and y = 328 - 10 - 1 = 317. i3 must be below -1102829558.
     */
    void positionObjectElements(int i, int i1, HashSet set, int i2, int i3) {
        try {
            float f = i2 / 64.0F;
            float f1 = f / 2.0F;
            for (Map.Entry entry : (Set<Map.Entry>) objects.entrySet()) {
                Coordinate key = (Coordinate) entry.getKey();
                int i4 = (int) (key.x * -1474767161 * f + i - f1);
                int i5 = (int) (i1 + i2 - -130746461 * key.y * f - f1);
                AbstractMapElement value = (AbstractMapElement) entry.getValue();
                if (value != null) {
                    if (i3 >= -1102829558) {
                        return;
                    }
                    if (value.isVisible(-478386810)) {
                        if (i3 >= -1102829558) {
                            throw new IllegalStateException();
                        }
                        // The position is stored before the category test, so elements whose
                        // category is in set are not drawn but can still be hit-tested and
                        // highlighted.
                        value.screenX = i4 * 1111251427;
                        value.screenY = -512937657 * i5;
                        if (!set.contains(LocationResolver.getDefinition(value.getElementId(1517272898), 634616408)
                                .getCategory())) {
                            if (i3 >= -1102829558) {
                                return;
                            }
                            drawElement(value, i4, i5, f, -1177517241);
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ac(").append(')').toString());
        }
    }

    /**
     * Positions and draws the visible object elements with f = i2 / 64 pixels per tile, half a
     * tile back from the tile corner and rows counted up from i1 + i2. Positions are stored for
     * every visible element, and drawing is skipped for those whose category is in set.
     */
    void layoutObjectElements(int i, int i1, HashSet set, int i2) {
        float f = i2 / 64.0F;
        float f1 = f / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) objects.entrySet()) {
            Coordinate key = (Coordinate) entry.getKey();
            int i3 = (int) (key.x * -1474767161 * f + i - f1);
            int i4 = (int) (i1 + i2 - -130746461 * key.y * f - f1);
            AbstractMapElement value = (AbstractMapElement) entry.getValue();
            if (value != null && value.isVisible(176098382)) {
                value.screenX = i3 * 1111251427;
                value.screenY = -512937657 * i4;
                if (!set.contains(LocationResolver.getDefinition(value.getElementId(1695642320), -2038860303)
                        .getCategory())) {
                    drawElement(value, i3, i4, f, -1883750948);
                }
            }
        }
    }

    /**
     * Paints the plane-0 ground of one tile. Both id arrays hold one more than the id, so after
     * subtracting 1 the value -1 means none. An underlay id with shape 0 fills the tile with its
     * lookup colour and returns. Otherwise the base colour is the grid colour, or fillColor where
     * overlayIds is 0; it fills the tile when there is no underlay id, or goes to
     * TileRenderer.drawTile with shape and rotation. i2 must be Integer.MAX_VALUE, which every
     * caller passes.
     */
    public static void drawGroundTile(WorldMap region, int i, int i1, RegionDecoder data, TileRenderer renderer, PixelGrid colors,
            SceneSource overlays, int i2) {
        if (region == null) {
            region.paintGroundTile(i, i, data, renderer, colors, overlays, i);
            return;
        }
        try {
            int i3 = data.overlayIds[0][i][i1] - 1;
            int i4 = data.underlayIds[0][i][i1] - 1;
            // With neither id set the tile is first filled with fillColor; the code below then
            // fills it again in the same colour, since getUnderlayColor returns fillColor when
            // overlayIds is 0.
            if (i3 == -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                if (-1 == i4) {
                    if (i2 != Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.fillRect(region.plane * -1173829703 * i, -1173829703 * region.plane * (63 - i1),
                            region.plane * -1173829703, region.plane * -1173829703, region.fillColor * 552794715);
                }
            }
            // Only the drawTile call reads i5, and it is reached only when an underlay id is set,
            // which replaces this default first.
            int i5 = 255 | 255 << 16;
            if (i4 != -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                i5 = Position.lookupColor(i4, 552794715 * region.fillColor, overlays, (byte) 23);
            }
            if (i4 > -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                // Shape 0 means a full tile in one colour, so the lookup colour fills it and the
                // grid colour is never read.
                if (0 == data.shapes[0][i][i1]) {
                    if (i2 != Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.fillRect(-1173829703 * region.plane * i, (63 - i1) * (-1173829703 * region.plane),
                            region.plane * -1173829703, region.plane * -1173829703, i5);
                    return;
                }
            }
            int color = region.getUnderlayColor(i, i1, data, colors, (byte) 1);
            if (-1 == i4) {
                if (i2 != Integer.MAX_VALUE) {
                    return;
                }
                DrawHelper.fillRect(i * (-1173829703 * region.plane), (63 - i1) * (region.plane * -1173829703),
                        region.plane * -1173829703, region.plane * -1173829703, color);
                return;
            }
            // Tile (10, 0) at 4 pixels per tile starts at (40, 252): x is column times size, y is
            // (63 - row) times size, so row 0 is the bottom row of the sprite.
            TileRenderer.drawTile(renderer, i * (-1173829703 * region.plane), -1173829703 * region.plane * (63 - i1), color, i5,
                    region.plane * -1173829703, -1173829703 * region.plane, data.shapes[0][i][i1],
                    data.rotations[0][i][i1], -1207130936);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aq(").append(')').toString());
        }
    }

    /**
     * Draws scene sprites for tile (i, i1) over all planes. An object qualifies if its type lies
     * between ObjectType.SCENE_FIRST and SCENE_LAST or RenderContext.isMapSceneType accepts it,
     * and its definition's mapSceneId is not -1. Orientation 1 or 3 uses sizeX as the footprint
     * height, others sizeY, and the sprite's top is (64 - size - row) tiles down. i2 equal to
     * -209085068 makes it return or throw.
     */
    public static void drawMapScenes(WorldMap region, int i, int i1, RegionDecoder data, IndexedSprite[] mapScenes, int i2) {
        if (region == null) {
            region.paintMapScenes(i, i, data, mapScenes, i);
            return;
        }
        try {
            for (int i3 = 0; i3 < 851947247 * data.planes; i3++) {
                if (i2 == -209085068) {
                    return;
                }
                CharacterKeys[] tileObjects = data.objects[i3][i][i1];
                if (null != tileObjects) {
                    if (i2 == -209085068) {
                        return;
                    }
                    if (0 == tileObjects.length) {
                        if (i2 == -209085068) {
                            return;
                        }
                    } else {
                        CharacterKeys[] objectsCopy = tileObjects;
                        for (int i4 = 0; i4 < objectsCopy.length; i4++) {
                            if (i2 == -209085068) {
                                throw new IllegalStateException();
                            }
                            CharacterKeys tileObject = objectsCopy[i4];
                            int i5 = -1234707233 * tileObject.type;
                            int i6;
                            if (i5 >= ObjectType.SCENE_FIRST.id * -850266367) {
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                                if (i5 <= -850266367 * ObjectType.SCENE_LAST.id) {
                                    if (i2 == -209085068) {
                                        throw new IllegalStateException();
                                    }
                                    i6 = 1;
                                } else {
                                    i6 = 0;
                                }
                            } else {
                                i6 = 0;
                            }
                            int i7 = i6;
                            if (i7 == 0) {
                                if (!RenderContext.isMapSceneType(tileObject.type * -1234707233, (byte) 12)) {
                                    continue;
                                }
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                            }
                            LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065);
                            if (-1 != objectDef.mapSceneId * -484534915) {
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                                int i8;
                                // Orientations 1 and 3 are the turned ones, so width and height of
                                // the footprint swap: a 1 by 3 object turned shows 1 tile tall.
                                if (41527761 * tileObject.orientation != 1) {
                                    if (i2 == -209085068) {
                                        return;
                                    }
                                    if (3 != 41527761 * tileObject.orientation) {
                                        i8 = -1989618469 * objectDef.sizeY;
                                    } else {
                                        if (i2 == -209085068) {
                                            throw new IllegalStateException();
                                        }
                                        i8 = objectDef.sizeX * 1636921277;
                                    }
                                } else {
                                    i8 = objectDef.sizeX * 1636921277;
                                }
                                int i9 = i8;
                                mapScenes[-484534915 * objectDef.mapSceneId].drawScaled(region.plane * -1173829703 * i,
                                        (64 - i9 - i1) * (-1173829703 * region.plane), region.plane * 1947307890,
                                        1947307890 * region.plane);
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ak(").append(')').toString());
        }
    }

    /**
     * Paints every chunk's 8 by 8 block in two passes over the whole list: ground and upper planes
     * first, then walls and scenes, so no later chunk's ground covers an earlier chunk's objects.
     * Chunk column 3 covers columns 24 to 31; tiles outside every chunk keep whatever the sprite
     * held.
     */
    void drawChunkRegions(TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors, SceneSource overlays) {
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
            for (int i = chunk.getChunkX((byte) 108) * 8; i < chunk.getChunkX((byte) 44) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(753226603) * 8; i1 < chunk.getChunkY(1889699750) * 8 + 8; i1++) {
                    drawGroundTile(this, i, i1, chunk, renderer, colors, overlays, Integer.MAX_VALUE);
                    drawUpperOverlays(i, i1, chunk, renderer, overlays, 2115209605);
                }
            }
        }
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
            for (int i = chunk.getChunkX((byte) 59) * 8; i < chunk.getChunkX((byte) 60) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(1422852990) * 8; i1 < chunk.getChunkY(1410903756) * 8 + 8; i1++) {
                    drawTileObjects(i, i1, chunk, renderer, mapScenes, (byte) -112);
                }
            }
        }
    }

    /**
     * Draws the icon first and the label second, so text lies over the icon; both use the
     * definition of the id the element reports.
     */
    void drawElement(AbstractMapElement element, int i, int i1, float f, int i2) {
        try {
            MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(1902802212), -452239861);
            drawElementSprite(definition, i, i1, 1773235812);
            drawLabel(this, element, definition, i, i1, f, 1767680944);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.at(").append(')').toString());
        }
    }

    /**
     * Builds the label for the definition of id i through createLabel with this region's fonts.
     */
    public static WorldMapLabel labelForId(WorldMap region, int i, int i1) {
        if (region == null) {
            return region.createLabelForId(i, i);
        }
        try {
            return region.createLabel(LocationResolver.getDefinition(i, 1470205690), -626679729);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bn(").append(')').toString());
        }
    }

    /**
     * The object pass for one tile: walls first, then scene sprites over them.
     */
    public static void paintTileObjects(WorldMap region, int i, int i1, RegionDecoder data, TileRenderer renderer,
            IndexedSprite[] mapScenes) {
        if (region == null) {
            region.clearRegionData();
        }
        drawWalls(region, i, i1, data, (short) -600);
        drawMapScenes(region, i, i1, data, mapScenes, 1530249633);
    }

    /**
     * Draws the definition's icon anchored at (i, i1) by getHorizontalOffset on iconDef and
     * getVerticalOffset on objectDef; with centre alignment on both a 15 by 9 icon starts at (i -
     * 7, i1 - 4). No icon, nothing drawn.
     */
    void drawElementSprite(MapElementDefinition definition, int i, int i1, int i2) {
        try {
            Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
            if (null != sprite) {
                sprite.drawTransparent(getHorizontalOffset(sprite, definition.iconDef, -1515083154) + i,
                        getVerticalOffset(sprite, definition.objectDef, -447328466) + i1);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bf(").append(')').toString());
        }
    }

    /**
     * Draws the wall lines of every object on tile (i, i1) over the planes of data. Types from
     * WALL_STRAIGHT to WALL_SQUARE_CORNER, and WALL_DIAGONAL, count as walls. An object whose
     * definition has a non-zero interactType is drawn in -3407872, others in the DEFAULT_COLOR
     * value.
     */
    public static void renderWalls(WorldMap region, int i, int i1, RegionDecoder data) {
        if (region == null) {
            region.clearRegionData();
        }
        for (int i2 = 0; i2 < data.planes * 851947247; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (tileObjects != null && tileObjects.length != 0) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = tileObject.type * -1234707233;
                    if ((i4 >= ObjectType.WALL_STRAIGHT.id * -850266367 && i4 <= -850266367 * ObjectType.WALL_SQUARE_CORNER.id
                            || i4 == -850266367 * ObjectType.WALL_DIAGONAL.id ? 1 : 0) != 0) {
                        int i5 = -1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0
                                ? -3407872 : -3355444;
                        // A straight wall is one full tile edge chosen by its orientation, drawn
                        // by drawWallSegment.
                        if (-850266367 * ObjectType.WALL_STRAIGHT.id == -1234707233 * tileObject.type) {
                            region.drawWallSegment(i, i1, tileObject.orientation * 41527761, i5, 1761020878);
                        }
                        // A corner wall draws its own edge in the default colour and the next edge
                        // clockwise in the object's colour; orientation 3 plus 1 is 4, which
                        // drawWallSegment wraps to edge 0.
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_CORNER.id) {
                            region.drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 1713616702);
                            region.drawWallSegment(i, i1, 1 + 41527761 * tileObject.orientation, i5, 164101024);
                        }
                        // A square corner is a single pixel: orientation 0 marks the tile's
                        // top-left pixel, 1 the top-right, 2 the bottom-right, 3 the bottom-left.
                        if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1234707233) {
                            if (0 == tileObject.orientation * 41527761) {
                                DrawHelper.drawHorizontalLine(i * (-1173829703 * region.plane),
                                        -1173829703 * region.plane * (63 - i1), 1, i5);
                            }
                            if (1 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(-1173829703 * region.plane * i + -1173829703 * region.plane - 1,
                                        (63 - i1) * (region.plane * -1173829703), 1, i5);
                            }
                            if (tileObject.orientation * 41527761 == 2) {
                                DrawHelper.drawHorizontalLine(-1173829703 * region.plane + i * (-1173829703 * region.plane) - 1,
                                        (63 - i1) * (region.plane * -1173829703) + region.plane * -1173829703 - 1, 1, i5);
                            }
                            if (3 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(i * (region.plane * -1173829703),
                                        -1173829703 * region.plane + (63 - i1) * (region.plane * -1173829703) - 1, 1, i5);
                            }
                        }
                        // A diagonal is drawn one pixel per row: an even orientation runs from the
                        // bottom-left pixel up to the top-right, an odd one from the top-left down
                        // to the bottom-right. At 4 pixels per tile that is 4 single-pixel lines.
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_DIAGONAL.id) {
                            if (41527761 * tileObject.orientation % 2 == 0) {
                                for (int i6 = 0; i6 < -1173829703 * region.plane; i6++) {
                                    DrawHelper.drawHorizontalLine(region.plane * -1173829703 * i + i6,
                                            region.plane * -1173829703 * (64 - i1) - 1 - i6, 1, i5);
                                }
                            } else {
                                for (int i6 = 0; i6 < -1173829703 * region.plane; i6++) {
                                    DrawHelper.drawHorizontalLine(-1173829703 * region.plane * i + i6,
                                            i6 + (63 - i1) * (region.plane * -1173829703), 1, i5);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions and draws each visible extra icon. The tile inside the region is the location
     * modulo 64, so x 3245 gives column 45. The screen position is i + 45 * f across and i1 + f *
     * (63 - row) down, the tile's top-left with no half-tile shift. Icons whose element id is in
     * set are positioned but not drawn. b of 1 makes the loop return.
     */
    void positionIcons(int i, int i1, HashSet set, int i2, byte b) {
        try {
            float f = i2 / 64.0F;
            Iterator iterator = extraIcons.iterator();
            while (iterator.hasNext()) {
                if (b == 1) {
                    return;
                }
                AbstractMapElement element = (AbstractMapElement) iterator.next();
                if (!element.isVisible(1438920645)) {
                    if (b == 1) {
                        return;
                    }
                    continue;
                }
                int i3 = element.location.x * -1474767161 % 64;
                int i4 = -130746461 * element.location.y % 64;
                // The position is stored before the set test, so skipped icons can still be
                // hit-tested and highlighted with this frame's position.
                element.screenX = (int) (i + i3 * f) * 1111251427;
                element.screenY = -512937657 * (int) (i1 + f * (63 - i4));
                if (set.contains(element.getElementId(1900342639))) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                drawElement(element, -109464629 * element.screenX, element.screenY * -1566758793, f, -1352323365);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bw(").append(')').toString());
        }
    }

    /**
     * Offset from the anchor to the icon's left edge: type 0 centres it (-width / 2, so a 15-pixel
     * icon gives -7), 1 puts the left edge at the anchor, anything else puts the right edge there.
     */
    int getHorizontalOffset(Sprite sprite, ValueRange alignment, int i) {
        try {
            switch (alignment.value * 1803488725) {
                case 0:
                    return -sprite.width / 2;
                case 1:
                    return 0;
                default:
                    return -sprite.width;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bj(").append(')').toString());
        }
    }

    /**
     * Clears objects, then appends each chunk whose getRevision equals baseX and getSize equals
     * baseY, and copies in the icons of the second list that fall inside the region. regionList is
     * not cleared first, so a second call adds the chunks again. i equal to 1026207437 makes it
     * throw.
     */
    void initChunkRegions(ArrayList list, List list1, int i) {
        try {
            objects.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (i == 1026207437) {
                    throw new IllegalStateException();
                }
                WorldMapChunk chunk = (WorldMapChunk) iterator.next();
                if (chunk.getRevision((byte) -96) == baseX * 850789983) {
                    if (i == 1026207437) {
                        throw new IllegalStateException();
                    }
                    if (chunk.getSize(310530729) == baseY * 708604791) {
                        if (i == 1026207437) {
                            throw new IllegalStateException();
                        }
                        regionList.add(chunk);
                    }
                }
            }
            addRegionIcons(list1, (byte) -30);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.al(").append(')').toString());
        }
    }

    /**
     * Builds a label for the definition from this region's fonts by the rules of buildLabel: first
     * of MID, HIGH, LOW whose weight equals the priority, height lineHeight times line count
     * halved, width the widest line. It returns null for no text, no font map, no MID font, no
     * matching tier or no font for it. i must be -626679729.
     */
    WorldMapLabel createLabel(MapElementDefinition definition, int i) {
        try {
            if (definition.label != null) {
                if (i != -626679729) {
                    throw new IllegalStateException();
                }
                if (null != spritesByType) {
                    if (spritesByType.get(Tier.MID) != null) {
                        int i1 = 990687799 * definition.priority;
                        Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
                        int i2 = 0;
                        Tier found;
                        while (true) {
                            if (i2 >= tiers.length) {
                                found = null;
                                break;
                            }
                            if (i != -626679729) {
                                throw new IllegalStateException();
                            }
                            Tier candidate = tiers[i2];
                            if (859405219 * candidate.weight != i1) {
                                i2++;
                                continue;
                            }
                            if (i != -626679729) {
                                throw new IllegalStateException();
                            }
                            found = candidate;
                            break;
                        }
                        Tier tier = found;
                        if (null == tier) {
                            if (i != -626679729) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        Style font = (Style) spritesByType.get(tier);
                        if (null == font) {
                            if (i != -626679729) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }
                        String[] lines = new String[ChainOp7Record.countLines(font, definition.label, 1000000)];
                        BaseStyle.splitLines(font, definition.label, null, lines);
                        int i3 = font.lineHeight * lines.length / 2;
                        int i4 = 0;
                        String[] linesCopy = lines;
                        for (int i5 = 0; i5 < linesCopy.length; i5++) {
                            if (i != -626679729) {
                                throw new IllegalStateException();
                            }
                            int width = font.textWidth(linesCopy[i5]);
                            if (width > i4) {
                                if (i != -626679729) {
                                    throw new IllegalStateException();
                                }
                                i4 = width;
                            }
                        }
                        return new WorldMapLabel(definition.label, i4, i3, tier);
                    }
                    if (i != -626679729) {
                        throw new IllegalStateException();
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bu(").append(')').toString());
        }
    }

    /**
     * Paints region's chunks in two passes over the whole list, ground and upper planes first,
     * then walls and scenes, each chunk over its own 8 by 8 tiles.
     */
    public static void renderChunks(WorldMap region, TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors,
            SceneSource overlays) {
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
            for (int i = chunk.getChunkX((byte) 61) * 8; i < chunk.getChunkX((byte) 46) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(1456458036) * 8; i1 < chunk.getChunkY(2042929181) * 8 + 8; i1++) {
                    drawGroundTile(region, i, i1, chunk, renderer, colors, overlays, Integer.MAX_VALUE);
                    region.drawUpperOverlays(i, i1, chunk, renderer, overlays, 1694068455);
                }
            }
        }
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
            for (int i = chunk.getChunkX((byte) 76) * 8; i < chunk.getChunkX((byte) 122) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(1410466096) * 8; i1 < chunk.getChunkY(1537608963) * 8 + 8; i1++) {
                    region.drawTileObjects(i, i1, chunk, renderer, mapScenes, (byte) -76);
                }
            }
        }
    }

    /**
     * Positions and draws the visible object elements with f = i2 / 64 pixels per tile and a
     * half-tile shift, storing screenX and screenY even for elements whose category in set keeps
     * them undrawn.
     */
    void placeObjectElements(int i, int i1, HashSet set, int i2) {
        float f = i2 / 64.0F;
        float f1 = f / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) objects.entrySet()) {
            Coordinate key = (Coordinate) entry.getKey();
            int i3 = (int) (key.x * -1474767161 * f + i - f1);
            int i4 = (int) (i1 + i2 - -130746461 * key.y * f - f1);
            AbstractMapElement value = (AbstractMapElement) entry.getValue();
            if (value != null && value.isVisible(1405233989)) {
                value.screenX = i3 * 1111251427;
                value.screenY = -512937657 * i4;
                if (!set.contains(LocationResolver.getDefinition(value.getElementId(1801481921), -36243117)
                        .getCategory())) {
                    drawElement(value, i3, i4, f, -1515148677);
                }
            }
        }
    }

    /**
     * Returns a new list with the extra icons first and then the object elements; the list is new,
     * the elements in it are those of the region.
     */
    List getAllElements(byte b) {
        try {
            List list = new LinkedList();
            list.addAll(extraIcons);
            list.addAll(objects.values());
            return list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.br(").append(')').toString());
        }
    }

    /**
     * Draws one full tile edge of wall in colour i3; orientation i2 modulo 4 picks 0 left, 1 top,
     * 2 right, 3 bottom. The right and bottom edges lie on the tile's last pixel column or row (x
     * + size - 1). A negative orientation leaves a negative remainder, so no case matches and
     * nothing is drawn. i4 must exceed -203108074.
     */
    void drawWallSegment(int i, int i1, int i2, int i3, int i4) {
        try {
            int i5 = i2 % 4;
            if (0 == i5) {
                if (i4 <= -203108074) {
                    throw new IllegalStateException();
                }
                DrawHelper.drawVerticalLine(i * (-1173829703 * plane), plane * -1173829703 * (63 - i1), plane * -1173829703, i3);
            }
            if (i5 == 1) {
                if (i4 <= -203108074) {
                    throw new IllegalStateException();
                }
                DrawHelper.drawHorizontalLine(-1173829703 * plane * i, -1173829703 * plane * (63 - i1), -1173829703 * plane, i3);
            }
            if (2 == i5) {
                if (i4 <= -203108074) {
                    throw new IllegalStateException();
                }
                DrawHelper.drawVerticalLine(-1173829703 * plane + i * (-1173829703 * plane) - 1, -1173829703 * plane * (63 - i1),
                        plane * -1173829703, i3);
            }
            if (3 == i5) {
                if (i4 <= -203108074) {
                    throw new IllegalStateException();
                }
                DrawHelper.drawHorizontalLine(-1173829703 * plane * i, plane * -1173829703 + (63 - i1) * (plane * -1173829703) - 1,
                        plane * -1173829703, i3);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bm(").append(')').toString());
        }
    }

    /**
     * Draws the element's icon and then its label at (i, i1); the label shows only when zoom f
     * passes its tier.
     */
    void paintElement(AbstractMapElement element, int i, int i1, float f) {
        MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(1484180219), 295408721);
        drawElementSprite(definition, i, i1, -2044234177);
        drawLabel(this, element, definition, i, i1, f, 1773643428);
    }

    /**
     * Builds the map element for the tile object at plane i, column i1, row i2 of region and
     * stores it under the tile if its definition is visible; objects with transforms become
     * dynamic elements, others static ones with a label.
     */
    public static void putObjectElement(WorldMap region, LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data) {
        if (region == null) {
            region.drawWallSegment(i, i, i, i, i);
            return;
        }
        Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * region.baseX, -1893933632 * region.baseY + i2);
        Object o = null;
        Coordinate sourcePos;
        if (null != region.activeRegion) {
            sourcePos = new Coordinate(672358197 * region.activeRegion.planeOffset + i,
                    i1 + region.activeRegion.xOffset * 1207444672, region.activeRegion.yOffset * -1885933888 + i2);
        } else {
            WorldMapChunk chunk = (WorldMapChunk) data;
            sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                    1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -72) * 8,
                    -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
        }
        AbstractMapElement element;
        if (objectDef.transforms != null) {
            element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, region);
        } else {
            MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, 987369499);
            element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                    region.createLabel(definition, -626679729));
        }
        if (LocationResolver.getDefinition(element.getElementId(1847207966), 745037824).visible) {
            region.objects.put(new Coordinate(0, i1, i2), element);
        }
    }

    /**
     * Stores sprite in the shared cache under i2 << 16 | i << 8 | i1 with a weight of four per
     * pixel, as cacheSprite does.
     */
    static void storeSprite(Sprite sprite, int i, int i1, int i2) {
        tileCache.put(sprite, i2 << 16 | i << 8 | i1, sprite.pixels.length * 4);
    }

    /**
     * Calls tileCache.trim with 5; shrinkCache and pruneCache make the same call.
     */
    public static void trimCache() {
        tileCache.trim(5);
    }

    /**
     * An unmodifiable view over the object elements only; extra icons are not in it, and later
     * changes to objects show through the view.
     */
    @Override
    public Collection getMapIcons() {
        return Collections.unmodifiableCollection(getElementMap().values());
    }

    public static void shrinkCache() {
        tileCache.trim(5);
    }

    public static void pruneCache() {
        tileCache.trim(5);
    }

    /**
     * Draws this region's cached sprite at (i, i1) if present: unscaled when i2 equals the value
     * derived from plane, scaled to i2 by i2 otherwise. A missing sprite draws nothing, so the
     * area stays blank until renderRegion has cached it.
     */
    void renderCachedImage(int i, int i1, int i2) {
        int i3 = baseX * 1199611771;
        int i4 = 708604791 * baseY;
        int i5 = -1867936762 * plane;
        Sprite sprite = (Sprite) tileCache.get(i5 << 16 | i3 << 8 | i4);
        if (null == sprite) {
            return;
        }
        if (976438871 * plane == i2) {
            sprite.draw(i, i1);
        } else {
            Sprite.drawScaled(sprite, i, i1, i2, i2);
        }
    }

    /**
     * Clears objects, appends each chunk whose getRevision and getSize equal baseX and baseY, then
     * copies in the icons from list1 that fall inside; regionList keeps earlier chunks.
     */
    void setupChunkRegions(ArrayList list, List list1) {
        objects.clear();
        for (WorldMapChunk chunk : (ArrayList<WorldMapChunk>) list) {
            if (chunk.getRevision((byte) -76) == baseX * 850789983 && chunk.getSize(310530729) == baseY * 708604791) {
                regionList.add(chunk);
            }
        }
        addRegionIcons(list1, (byte) 64);
    }

    /**
     * Single-source setup: clears objects, stores the source and copies in matching icons;
     * regionList and extraIcons keep their contents.
     */
    void assignSingleRegion(ErrorWrapper singleRegion, List list) {
        objects.clear();
        activeRegion = singleRegion;
        addRegionIcons(list, (byte) -64);
    }

    /**
     * Draws an element's label centred on i with its top at i1. Nothing is drawn when the element
     * has no label or Tier.meetsThreshold rejects the label's tier at zoom f. A label 55 wide
     * starts at i - 27. The colour takes its low bits from the definition and its top byte from
     * 255 << 24. The font is the one stored for the label's tier.
     */
    public static void drawLabel(WorldMap region, AbstractMapElement element, MapElementDefinition definition, int i, int i1, float f,
            int i2) {
        if (region == null) {
            region.paintLabel(element, definition, i, i, f, i);
            return;
        }
        try {
            WorldMapLabel label = element.getLabel(1332105369);
            if (label == null) {
                if (i2 <= -28549066) {
                    return;
                }
                return;
            }
            // The tier check runs on every draw, so labels appear and vanish as f changes without
            // being rebuilt.
            if (!Tier.meetsThreshold(label.tier, f, -1893674872)) {
                if (i2 <= -28549066) {
                    throw new IllegalStateException();
                }
                return;
            }
            Style font = (Style) region.spritesByType.get(label.tier);
            font.drawLines(label.text, i - label.width * 551047763 / 2, i1, label.width * 551047763, 513853539 * label.height,
                    255 << 24 | -2123290161 * definition.iconOffset, 0, 1, 0, font.lineHeight / 2);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bd(").append(')').toString());
        }
    }

    /**
     * Highlights each visible extra icon whose definition category is in set, at its stored screen
     * position, through drawFlashingSprite with i as cycle and i1 as period.
     */
    public static void flashIcons(WorldMap region, HashSet set, int i, int i1) {
        for (AbstractMapElement element : (List<AbstractMapElement>) region.extraIcons) {
            if (!element.isVisible(382582867)) {
                continue;
            }
            MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(2054909200), 1010465267);
            if (definition != null && set.contains(definition.getCategory())) {
                drawFlashingSprite(region, definition, -109464629 * element.screenX, element.screenY * -1566758793, i, i1,
                        1903320658);
            }
        }
    }

    /**
     * Draws an element's label centred on i at i1 when the label exists and its tier passes at
     * zoom f; the font is region's font for that tier.
     */
    public static void renderLabel(WorldMap region, AbstractMapElement element, MapElementDefinition definition, int i, int i1,
            float f) {
        if (region == null) {
            region.releaseRegionData(i);
            return;
        }
        WorldMapLabel label = element.getLabel(1483379065);
        if (label == null) {
            return;
        }
        if (!Tier.meetsThreshold(label.tier, f, -1893674872)) {
            return;
        }
        Style font = (Style) region.spritesByType.get(label.tier);
        font.drawLines(label.text, i - label.width * 551047763 / 2, i1, label.width * 551047763, 513853539 * label.height,
                255 << 24 | -2123290161 * definition.iconOffset, 0, 1, 0, font.lineHeight / 2);
    }

    /**
     * Paints the plane-0 ground of one tile: empty tiles get fillColor, an underlay id with shape
     * 0 fills the tile with its lookup colour, no underlay id fills it with the base colour, and
     * anything else goes to TileRenderer.drawTile with shape and rotation.
     */
    void renderGroundTile(int i, int i1, RegionDecoder data, TileRenderer renderer, PixelGrid colors, SceneSource overlays) {
        int i2 = data.overlayIds[0][i][i1] - 1;
        int i3 = data.underlayIds[0][i][i1] - 1;
        if (i2 == -1 && -1 == i3) {
            DrawHelper.fillRect(plane * -1173829703 * i, -1173829703 * plane * (63 - i1), plane * -1173829703, plane * -1173829703,
                    fillColor * 552794715);
        }
        int i4 = 255 | 255 << 16;
        if (i3 != -1) {
            i4 = Position.lookupColor(i3, 552794715 * fillColor, overlays, (byte) 103);
        }
        if (i3 > -1 && 0 == data.shapes[0][i][i1]) {
            DrawHelper.fillRect(-1173829703 * plane * i, (63 - i1) * (-1173829703 * plane), plane * -1173829703, plane * -1173829703,
                    i4);
            return;
        }
        int color = getUnderlayColor(i, i1, data, colors, (byte) 1);
        if (-1 == i3) {
            DrawHelper.fillRect(i * (-1173829703 * plane), (63 - i1) * (plane * -1173829703), plane * -1173829703,
                    plane * -1173829703, color);
            return;
        }
        TileRenderer.drawTile(renderer, i * (-1173829703 * plane), -1173829703 * plane * (63 - i1), color, i4, plane * -1173829703,
                -1173829703 * plane, data.shapes[0][i][i1], data.rotations[0][i][i1], -1403288906);
    }

    /**
     * Draws region's cached sprite at (i, i1), unscaled when i2 equals the size derived from plane
     * and scaled to i2 by i2 otherwise; if renderRegion has not cached it yet, nothing is drawn.
     */
    public static void drawRegionImage(WorldMap region, int i, int i1, int i2) {
        int i3 = region.baseX * 850789983;
        int i4 = 708604791 * region.baseY;
        int i5 = -1173829703 * region.plane;
        Sprite sprite = (Sprite) tileCache.get(i5 << 16 | i3 << 8 | i4);
        if (null == sprite) {
            return;
        }
        if (-2110656960 * region.plane == i2) {
            sprite.draw(i, i1);
        } else {
            Sprite.drawScaled(sprite, i, i1, i2, i2);
        }
    }

    /**
     * Chunk setup: clears objects, appends every chunk whose getRevision equals baseX and getSize
     * equals baseY, then copies in matching icons from list1.
     */
    void assignChunkRegions(ArrayList list, List list1) {
        objects.clear();
        for (WorldMapChunk chunk : (ArrayList<WorldMapChunk>) list) {
            if (chunk.getRevision((byte) -28) == baseX * 850789983 && chunk.getSize(310530729) == baseY * 708604791) {
                regionList.add(chunk);
            }
        }
        addRegionIcons(list1, (byte) 39);
    }

    /**
     * Offset from the anchor to the icon's top: type 0 centres it (-height / 2), 1 puts the top at
     * the anchor, anything else puts the bottom there.
     */
    int verticalOffsetFor(Sprite sprite, VerticalAlignment alignment) {
        switch (18447519 * alignment.type) {
            case 0:
                return -sprite.height / 2;
            case 1:
                return 0;
            default:
                return -sprite.height;
        }
    }

    /**
     * Paints each chunk's 8 by 8 tiles in two passes over the list, all ground and upper planes
     * before any walls or scenes.
     */
    public static void paintChunks(WorldMap region, TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors,
            SceneSource overlays) {
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
            for (int i = chunk.getChunkX((byte) 47) * 8; i < chunk.getChunkX((byte) 89) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(1484595932) * 8; i1 < chunk.getChunkY(1199410594) * 8 + 8; i1++) {
                    drawGroundTile(region, i, i1, chunk, renderer, colors, overlays, Integer.MAX_VALUE);
                    region.drawUpperOverlays(i, i1, chunk, renderer, overlays, 883277102);
                }
            }
        }
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
            for (int i = chunk.getChunkX((byte) 83) * 8; i < chunk.getChunkX((byte) 39) * 8 + 8; i++) {
                for (int i1 = chunk.getChunkY(1774372553) * 8; i1 < chunk.getChunkY(1369042544) * 8 + 8; i1++) {
                    region.drawTileObjects(i, i1, chunk, renderer, mapScenes, (byte) -28);
                }
            }
        }
    }

    /**
     * Draws one tile edge of wall in colour i3, orientation i2 modulo 4 choosing left, top, right
     * or bottom; a negative orientation matches no case.
     */
    void paintWallSegment(int i, int i1, int i2, int i3) {
        int i4 = i2 % 4;
        if (0 == i4) {
            DrawHelper.drawVerticalLine(i * (-1173829703 * plane), plane * -1173829703 * (63 - i1), plane * -1173829703, i3);
        }
        if (i4 == 1) {
            DrawHelper.drawHorizontalLine(-1173829703 * plane * i, -1173829703 * plane * (63 - i1), -1173829703 * plane, i3);
        }
        if (2 == i4) {
            DrawHelper.drawVerticalLine(-1173829703 * plane + i * (-1173829703 * plane) - 1, -1173829703 * plane * (63 - i1),
                    plane * -1173829703, i3);
        }
        if (3 == i4) {
            DrawHelper.drawHorizontalLine(-1173829703 * plane * i, plane * -1173829703 + (63 - i1) * (plane * -1173829703) - 1,
                    plane * -1173829703, i3);
        }
    }

    /**
     * Per-frame layout with a guard argument: a null set becomes empty, then object elements and
     * extra icons are positioned and drawn in that order. i3 at or below -680557802 with a null
     * set throws.
     */
    void layoutElements(int i, int i1, int i2, HashSet set, int i3) {
        try {
            if (null == set) {
                if (i3 <= -680557802) {
                    throw new IllegalStateException();
                }
                set = new HashSet();
            }
            positionObjectElements(i, i1, set, i2, -1793716025);
            positionIcons(i, i1, set, i2, (byte) -2);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aa(").append(')').toString());
        }
    }

    /**
     * Scans the i2 by i3 tile rectangle starting at column i, row i1 of data. For each tile the
     * planes are tried from 0 up. The first object that has a map element id, or whose transforms
     * include any definition with one, becomes an element, and the labelled break skips the rest
     * of that tile's planes, so a scan makes at most one element per tile.
     */
    public static void findObjects(WorldMap region, int i, int i1, int i2, int i3, RegionDecoder data) {
        if (region == null) {
            region.traceWalls(i, i, data);
        }
        for (int i4 = i; i4 < i + i2; i4++) {
            for (int i5 = i1; i5 < i3 + i1; i5++) {
                l1: for (int i6 = 0; i6 < 851947247 * data.planes; i6++) {
                    CharacterKeys[] tileObjects = data.objects[i6][i4][i5];
                    if (tileObjects != null && tileObjects.length != 0) {
                        CharacterKeys[] objectsCopy = tileObjects;
                        for (int i7 = 0; i7 < objectsCopy.length; i7++) {
                            LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(objectsCopy[i7].id * -1951808651, 1304058065);
                            int i8;
                            l2: {
                                if (objectDef.transforms != null) {
                                    int[] transforms = objectDef.transforms;
                                    for (int i9 = 0; i9 < transforms.length; i9++) {
                                        // -1 means no map element; an object with transforms
                                        // qualifies if any of its variants has one, since
                                        // DynamicMapElement picks the shown variant later.
                                        if (-1 != ObjectDefinitionCache.getObjectDefinition(transforms[i9], 1304058065).mapElementId * -580876185) {
                                            i8 = 1;
                                            break l2;
                                        }
                                    }
                                    i8 = 0;
                                } else if (-1 != objectDef.mapElementId * -580876185) {
                                    i8 = 1;
                                } else {
                                    i8 = 0;
                                }
                            }
                            if (i8 != 0) {
                                addObjectElement(region, objectDef, i6, i4, i5, data, -2110584073);
                                break l1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls updateVariant on each dynamic element in objects; static elements have no variants.
     */
    void refreshDynamicElements() {
        for (AbstractMapElement element : (Collection<AbstractMapElement>) objects.values()) {
            if (element instanceof DynamicMapElement) {
                ((DynamicMapElement) element).updateVariant((byte) 74);
            }
        }
    }

    /**
     * Paints region's chunks in two passes, ground and upper planes of all chunks first, then
     * walls and scenes, each chunk over its own 8 by 8 tiles; b of 1 makes it throw.
     */
    public static void renderChunkRegions(WorldMap region, TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors,
            SceneSource overlays, byte b) {
        if (region == null) {
            region.paintChunkRegions(renderer, mapScenes, colors, overlays, b);
            return;
        }
        try {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
                for (int i = chunk.getChunkX((byte) 121) * 8; i < chunk.getChunkX((byte) 111) * 8 + 8; i++) {
                    for (int i1 = chunk.getChunkY(753308675) * 8; i1 < chunk.getChunkY(830312644) * 8 + 8; i1++) {
                        if (b == 1) {
                            throw new IllegalStateException();
                        }
                        drawGroundTile(region, i, i1, chunk, renderer, colors, overlays, Integer.MAX_VALUE);
                        region.drawUpperOverlays(i, i1, chunk, renderer, overlays, 1363361546);
                    }
                }
            }
            Iterator iterator = region.regionList.iterator();
            while (iterator.hasNext()) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                WorldMapChunk chunk = (WorldMapChunk) iterator.next();
                for (int i = chunk.getChunkX((byte) 75) * 8; i < chunk.getChunkX((byte) 30) * 8 + 8; i++) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    for (int i1 = chunk.getChunkY(848040898) * 8; i1 < chunk.getChunkY(972423596) * 8 + 8; i1++) {
                        if (b == 1) {
                            throw new IllegalStateException();
                        }
                        region.drawTileObjects(i, i1, chunk, renderer, mapScenes, (byte) -34);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aw(").append(')').toString());
        }
    }

    /**
     * Returns the visible elements whose stored screen box contains point (i3, i4), objects first,
     * then extra icons. The point must lie in the region's square on screen, [i, i + i2) by [i1,
     * i1 + i2), or the list is empty. With i 100, i1 200, i2 128, point (150, 250) is tested and
     * (228, 250) is not. i5 equal to -1449462589 makes it throw.
     */
    List getElementsAt(int i, int i1, int i2, int i3, int i4, int i5) {
        try {
            LinkedList list = new LinkedList();
            if (i3 >= i) {
                if (i5 == -1449462589) {
                    throw new IllegalStateException();
                }
                if (i4 >= i1) {
                    if (i3 < i2 + i) {
                        if (i4 < i2 + i1) {
                            Iterator iterator = objects.values().iterator();
                            while (iterator.hasNext()) {
                                if (i5 == -1449462589) {
                                    throw new IllegalStateException();
                                }
                                AbstractMapElement element = (AbstractMapElement) iterator.next();
                                if (element.isVisible(1933312744)) {
                                    if (i5 == -1449462589) {
                                        throw new IllegalStateException();
                                    }
                                    // AbstractMapElement.contains tests against the position
                                    // stored by the last position pass, so a hit test before that
                                    // pass uses old positions.
                                    if (AbstractMapElement.contains(element, i3, i4, 2108241569)) {
                                        if (i5 == -1449462589) {
                                            throw new IllegalStateException();
                                        }
                                        list.add(element);
                                    }
                                }
                            }
                            for (AbstractMapElement element : (List<AbstractMapElement>) extraIcons) {
                                if (element.isVisible(-462733184)) {
                                    if (i5 == -1449462589) {
                                        throw new IllegalStateException();
                                    }
                                    if (AbstractMapElement.contains(element, i3, i4, -2024187078)) {
                                        if (i5 == -1449462589) {
                                            throw new IllegalStateException();
                                        }
                                        list.add(element);
                                    }
                                }
                            }
                            return list;
                        }
                        if (i5 == -1449462589) {
                            throw new IllegalStateException();
                        }
                    }
                    return list;
                }
            }
            return list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bb(").append(')').toString());
        }
    }

    /**
     * Calls RegionDecoder.clearFor on the single source, or on every chunk when there is none.
     */
    void freeRegionData() {
        if (activeRegion != null) {
            RegionDecoder.clearFor(activeRegion, (byte) 76);
        } else {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                RegionDecoder.clearFor(chunk, (byte) 75);
            }
        }
    }

    /**
     * Paints region's single source over all 64 by 64 tiles, all ground and upper planes first,
     * then walls and scenes; activeRegion must be set, since every tile reads its arrays.
     */
    public static void paintFullRegion(WorldMap region, TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors,
            SceneSource overlays) {
        if (region == null) {
            region.getMapIcons();
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawGroundTile(region, i, i1, region.activeRegion, renderer, colors, overlays, Integer.MAX_VALUE);
                region.drawUpperOverlays(i, i1, region.activeRegion, renderer, overlays, 1647733598);
            }
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                region.drawTileObjects(i, i1, region.activeRegion, renderer, mapScenes, (byte) -99);
            }
        }
    }

    /**
     * Builds a label for definition with region's fonts by the tier, line-height and widest-line
     * rules of buildLabel; null when anything it needs is missing.
     */
    public static WorldMapLabel makeLabel(WorldMap region, MapElementDefinition definition) {
        if (region == null) {
            region.collectAllElements();
        }
        if (definition.label != null && null != region.spritesByType && region.spritesByType.get(Tier.MID) != null) {
            int i = 990687799 * definition.priority;
            Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
            int i1 = 0;
            Tier found;
            while (true) {
                if (i1 >= tiers.length) {
                    found = null;
                    break;
                }
                Tier candidate = tiers[i1];
                if (859405219 * candidate.weight == i) {
                    found = candidate;
                    break;
                }
                i1++;
            }
            Tier tier = found;
            if (null == tier) {
                return null;
            }
            Style font = (Style) region.spritesByType.get(tier);
            if (null == font) {
                return null;
            }
            String[] lines = new String[ChainOp7Record.countLines(font, definition.label, 1000000)];
            BaseStyle.splitLines(font, definition.label, null, lines);
            int i2 = font.lineHeight * lines.length / 2;
            int i3 = 0;
            String[] linesCopy = lines;
            for (int i4 = 0; i4 < linesCopy.length; i4++) {
                int width = font.textWidth(linesCopy[i4]);
                if (width > i3) {
                    i3 = width;
                }
            }
            return new WorldMapLabel(definition.label, i3, i2, tier);
        }
        return null;
    }

    /**
     * Offset from the anchor to the icon's top: type 0 gives -height / 2, 1 gives 0, anything else
     * -height.
     */
    int computeVerticalOffset(Sprite sprite, VerticalAlignment alignment) {
        switch (18447519 * alignment.type) {
            case 0:
                return -sprite.height / 2;
            case 1:
                return 0;
            default:
                return -sprite.height;
        }
    }

    /**
     * Calls RegionDecoder.clearFor on the single source or on each chunk.
     */
    void clearRegionData() {
        if (activeRegion != null) {
            RegionDecoder.clearFor(activeRegion, (byte) 103);
        } else {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                RegionDecoder.clearFor(chunk, (byte) 127);
            }
        }
    }

    /**
     * Loads and scans this region's tile data without the guard byte: group baseX << 8 | baseY,
     * file i. In single-source mode the whole 64 by 64 area is scanned once loaded; with chunks,
     * only when every chunk is loaded. False means nothing was scanned and the call should be
     * repeated.
     */
    boolean readRegionData(int i, Archive3 archive) {
        objects.clear();
        byte[] bytes = archive.getFile(850789983 * baseX << 8 | 708604791 * baseY, i, 973541993);
        PacketBuffer buffer = null;
        if (null != bytes) {
            buffer = new PacketBuffer(bytes);
        }
        if (activeRegion != null) {
            RegionDecoder.loadChecked(activeRegion, buffer, (byte) -1);
            if (RegionDecoder.isLoadedFor(activeRegion, -547810556)) {
                scanObjects(this, 0, 0, 64, 64, activeRegion, -2035273284);
                return true;
            }
            return false;
        }
        boolean loaded = true;
        for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
            RegionDecoder.loadChecked(chunk, buffer, (byte) -1);
            loaded &= RegionDecoder.isLoadedFor(chunk, -12480862);
        }
        if (loaded) {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                scanObjects(this, chunk.getChunkX((byte) 75) * 8, chunk.getChunkY(1639480943) * 8, 8, 8, chunk, -1854092923);
            }
        }
        return loaded;
    }

    /**
     * Paints and caches the region without a try block. It returns early when there is no source
     * or the sprite is already cached, and without caching when the tile or colour data is not
     * ready; otherwise it draws into a new square sprite, caches it and calls releaseRegionData.
     */
    void drawRegion(MapData mapData, int i, TileRenderer renderer, IndexedSprite[] mapScenes, Archive3 archive,
            Archive3 colorArchive, double d) {
        plane = 669585033 * i;
        if (activeRegion == null && regionList.isEmpty()) {
            return;
        }
        int i1 = baseX * 850789983;
        int i2 = 708604791 * baseY;
        if (null != (Sprite) tileCache.get(i << 16 | i1 << 8 | i2)) {
            return;
        }
        if (ColorUtil.getBrightness() != d) {
            ColorUtil.setBrightness(d);
        }
        boolean loaded = true & loadRegionData(mapData.getFileId((byte) 76), archive, (byte) 57);
        int i3 = 850789983 * baseX << 8 | baseY * 708604791;
        if (!(loaded & Archive3.isGroupLoaded(colorArchive, i3, -1158481757))) {
            return;
        }
        PixelGrid colors = PixelGridReader.readColors(colorArchive.getFile(i3, mapData.getFileId((byte) 116), 1595987785),
                -1670960555);
        Sprite sprite = new Sprite(plane * -2110656960, plane * -2110656960);
        sprite.setRasterTarget();
        if (activeRegion != null) {
            renderSingleRegion(renderer, mapScenes, colors, new DefaultSceneSource(), (byte) 0);
        } else {
            renderChunkRegions(this, renderer, mapScenes, colors, new DefaultSceneSource(), (byte) -35);
        }
        cacheSprite(sprite, 850789983 * baseX, baseY * 708604791, -1173829703 * plane);
        releaseRegionData(-671386368);
    }

    /**
     * Calls updateVariant on every dynamic element in objects.
     */
    void refreshElementVariants() {
        for (AbstractMapElement element : (Collection<AbstractMapElement>) objects.values()) {
            if (element instanceof DynamicMapElement) {
                ((DynamicMapElement) element).updateVariant((byte) 117);
            }
        }
    }

    /**
     * Per-frame layout: a null set becomes empty, then objects and extra icons are positioned and
     * drawn, icons last so they sit on top.
     */
    void positionElements(int i, int i1, int i2, HashSet set) {
        if (null == set) {
            set = new HashSet();
        }
        positionObjectElements(i, i1, set, i2, -1688263130);
        positionIcons(i, i1, set, i2, (byte) -14);
    }

    /**
     * Paints the single source's 64 by 64 tiles: ground and upper planes for all tiles, then walls
     * and scenes.
     */
    void paintSingleRegion(TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors, SceneSource overlays) {
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawGroundTile(this, i, i1, activeRegion, renderer, colors, overlays, Integer.MAX_VALUE);
                drawUpperOverlays(i, i1, activeRegion, renderer, overlays, 1823915197);
            }
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawTileObjects(i, i1, activeRegion, renderer, mapScenes, (byte) -53);
            }
        }
    }

    /**
     * Base colour of a tile: fillColor when its overlayIds entry is 0, otherwise the PixelGrid
     * colour at (i, i1). b must be 1; every caller passes 1.
     */
    int getUnderlayColor(int i, int i1, RegionDecoder data, PixelGrid colors, byte b) {
        try {
            if (0 == data.overlayIds[0][i][i1]) {
                if (b != 1) {
                    throw new IllegalStateException();
                }
                return 552794715 * fillColor;
            }
            return colors.getColor(i, i1, 1271974589);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ar(").append(')').toString());
        }
    }

    /**
     * Paints the single source in the two-pass order, ground and upper planes over all 64 by 64
     * tiles before any walls or scenes.
     */
    void drawSingleRegion(TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors, SceneSource overlays) {
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawGroundTile(this, i, i1, activeRegion, renderer, colors, overlays, Integer.MAX_VALUE);
                drawUpperOverlays(i, i1, activeRegion, renderer, overlays, 1543445017);
            }
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawTileObjects(i, i1, activeRegion, renderer, mapScenes, (byte) -95);
            }
        }
    }

    /**
     * Paints the planes above 0 of one tile in rising order: each set underlay id gives a lookup
     * colour that fills the tile for shape 0 or goes to TileRenderer.drawTile otherwise.
     */
    void paintUpperOverlays(int i, int i1, RegionDecoder data, TileRenderer renderer, SceneSource overlays) {
        for (int i2 = 1; i2 < 851947247 * data.planes; i2++) {
            int i3 = data.underlayIds[i2][i][i1] - 1;
            if (i3 > -1) {
                int color = Position.lookupColor(i3, -551836842 * fillColor, overlays, (byte) 68);
                if (0 == data.shapes[i2][i][i1]) {
                    DrawHelper.fillRect(i * (-1214981778 * plane), (63 - i1) * (plane * -1173829703), -1277140597 * plane,
                            plane * -1173829703, color);
                } else {
                    TileRenderer.drawTile(renderer, -1173829703 * plane * i, (910164031 - i1) * (-1984031022 * plane), 0, color,
                            plane * -1173829703, 1452289059 * plane, data.shapes[i2][i][i1],
                            data.rotations[i2][i][i1], -1758277660);
                }
            }
        }
    }

    /**
     * Builds the element for one tile object at plane i, column i1, row i2, and stores it under
     * Coordinate(0, i1, i2) when its definition is visible. worldPos adds the region base;
     * sourcePos uses the single source's offsets or the chunk's offsets plus its source chunk
     * position times 8. In single-source mode i3 must be -2110584073, the value the scans pass.
     */
    public static void addObjectElement(WorldMap region, LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data, int i3) {
        if (region == null) {
            region.addObjectIcon(objectDef, i, i, i, data, i);
            return;
        }
        try {
            Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * region.baseX, -1893933632 * region.baseY + i2);
            Object o = null;
            Coordinate sourcePos;
            if (null != region.activeRegion) {
                if (i3 != -2110584073) {
                    throw new IllegalStateException();
                }
                sourcePos = new Coordinate(672358197 * region.activeRegion.planeOffset + i,
                        i1 + region.activeRegion.xOffset * 1207444672, region.activeRegion.yOffset * -1885933888 + i2);
            } else {
                WorldMapChunk chunk = (WorldMapChunk) data;
                sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                        1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -83) * 8,
                        -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
            }
            AbstractMapElement element;
            if (objectDef.transforms != null) {
                element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, region);
            } else {
                MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, 123962392);
                element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                        region.createLabel(definition, -626679729));
            }
            if (LocationResolver.getDefinition(element.getElementId(2024632801), -191537825).visible) {
                region.objects.put(new Coordinate(0, i1, i2), element);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.as(").append(')').toString());
        }
    }

    /**
     * Sets the cycle field of actor to a fixed value.
     */
    public static void resetCycle(WorldMapView actor) {
        if (actor == null) {
            actor.reset();
        }
        actor.cycle = 976849542;
    }

    /**
     * Paints the plane-0 ground of one tile in the case order of renderGroundTile: fill when
     * empty, fill with the lookup colour for shape 0, fill with the base colour when there is no
     * underlay id, otherwise drawTile.
     */
    void fillGroundTile(int i, int i1, RegionDecoder data, TileRenderer renderer, PixelGrid colors, SceneSource overlays) {
        int i2 = data.overlayIds[0][i][i1] - 1;
        int i3 = data.underlayIds[0][i][i1] - 1;
        if (i2 == -1 && -1 == i3) {
            DrawHelper.fillRect(plane * -1465710658 * i, 1163240092 * plane * (63 - i1), plane * -2097125778, plane * 1020062591,
                    fillColor * 273412824);
        }
        int i4 = 255 | 255 << 16;
        if (i3 != -1) {
            i4 = Position.lookupColor(i3, 552794715 * fillColor, overlays, (byte) 9);
        }
        if (i3 > -1 && 0 == data.shapes[0][i][i1]) {
            DrawHelper.fillRect(-1173829703 * plane * i, (63 - i1) * (-1173829703 * plane), plane * -1173829703, plane * -244146521,
                    i4);
            return;
        }
        int color = getUnderlayColor(i, i1, data, colors, (byte) 1);
        if (-1 == i3) {
            DrawHelper.fillRect(i * (-1156488986 * plane), (63 - i1) * (plane * -870485014), plane * -1173829703,
                    plane * -1763324558, color);
            return;
        }
        TileRenderer.drawTile(renderer, i * (-1173829703 * plane), -1173829703 * plane * (966624635 - i1), color, i4,
                plane * -1173829703, -902928419 * plane, data.shapes[0][i][i1], data.rotations[0][i][i1],
                -1957212764);
    }

    /**
     * Base colour: fillColor where overlayIds is 0, else the grid colour at (i, i1).
     */
    int underlayColorAt(int i, int i1, RegionDecoder data, PixelGrid colors) {
        if (0 == data.overlayIds[0][i][i1]) {
            return 552794715 * fillColor;
        }
        return colors.getColor(i, i1, 871205179);
    }

    /**
     * New list of the extra icons followed by the object elements.
     */
    List listAllElements() {
        List list = new LinkedList();
        list.addAll(extraIcons);
        list.addAll(objects.values());
        return list;
    }

    /**
     * fillColor for tiles whose overlayIds entry is 0, the grid colour otherwise.
     */
    int computeUnderlayColor(int i, int i1, RegionDecoder data, PixelGrid colors) {
        if (0 == data.overlayIds[0][i][i1]) {
            return 552794715 * fillColor;
        }
        return colors.getColor(i, i1, 1880950892);
    }

    /**
     * Offset from the anchor to the icon's top: type 0 gives -height / 2 (a 9-pixel icon gives
     * -4), 1 gives 0, anything else -height.
     */
    int getVerticalOffset(Sprite sprite, VerticalAlignment alignment, int i) {
        try {
            switch (18447519 * alignment.type) {
                case 0:
                    return -sprite.height / 2;
                case 1:
                    return 0;
                default:
                    return -sprite.height;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bl(").append(')').toString());
        }
    }

    /**
     * Draws the wall lines of tile (i, i1) for every plane: straight walls as one edge, corners as
     * two, square corners as one pixel and diagonals as a staircase, in -3407872 when the object's
     * interactType is non-zero.
     */
    void drawWallLines(int i, int i1, RegionDecoder data) {
        for (int i2 = 0; i2 < data.planes * 851947247; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (tileObjects != null && tileObjects.length != 0) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = tileObject.type * -1234707233;
                    if ((i4 >= ObjectType.WALL_STRAIGHT.id * -850266367 && i4 <= -850266367 * ObjectType.WALL_SQUARE_CORNER.id
                            || i4 == -850266367 * ObjectType.WALL_DIAGONAL.id ? 1 : 0) != 0) {
                        int i5 = -1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0
                                ? -3407872 : -3355444;
                        if (-850266367 * ObjectType.WALL_STRAIGHT.id == -1234707233 * tileObject.type) {
                            drawWallSegment(i, i1, tileObject.orientation * 41527761, i5, 1844525501);
                        }
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_CORNER.id) {
                            drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 1400803470);
                            drawWallSegment(i, i1, 1 + 41527761 * tileObject.orientation, i5, 570882259);
                        }
                        if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1234707233) {
                            if (0 == tileObject.orientation * 41527761) {
                                DrawHelper.drawHorizontalLine(i * (-1173829703 * plane), -1173829703 * plane * (63 - i1), 1, i5);
                            }
                            if (1 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane * i + -1173829703 * plane - 1,
                                        (63 - i1) * (plane * -1173829703), 1, i5);
                            }
                            if (tileObject.orientation * 41527761 == 2) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane + i * (-1173829703 * plane) - 1,
                                        (63 - i1) * (plane * -1173829703) + plane * -1173829703 - 1, 1, i5);
                            }
                            if (3 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(i * (plane * -1173829703),
                                        -1173829703 * plane + (63 - i1) * (plane * -1173829703) - 1, 1, i5);
                            }
                        }
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_DIAGONAL.id) {
                            if (41527761 * tileObject.orientation % 2 == 0) {
                                for (int i6 = 0; i6 < -1173829703 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(plane * -1173829703 * i + i6,
                                            plane * -1173829703 * (64 - i1) - 1 - i6, 1, i5);
                                }
                            } else {
                                for (int i6 = 0; i6 < -1173829703 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(-1173829703 * plane * i + i6,
                                            i6 + (63 - i1) * (plane * -1173829703), 1, i5);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks each plane's objects on tile (i, i1) and draws walls: one edge, two edges, a corner
     * pixel or a diagonal staircase by type and orientation.
     */
    void paintWallLines(int i, int i1, RegionDecoder data) {
        for (int i2 = 0; i2 < data.planes * 851947247; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (tileObjects != null && tileObjects.length != 0) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = tileObject.type * -1234707233;
                    if ((i4 >= ObjectType.WALL_STRAIGHT.id * -850266367 && i4 <= -850266367 * ObjectType.WALL_SQUARE_CORNER.id
                            || i4 == -850266367 * ObjectType.WALL_DIAGONAL.id ? 1 : 0) != 0) {
                        int i5 = -1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0
                                ? -3407872 : -3355444;
                        if (-850266367 * ObjectType.WALL_STRAIGHT.id == -1234707233 * tileObject.type) {
                            drawWallSegment(i, i1, tileObject.orientation * 41527761, i5, 497487422);
                        }
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_CORNER.id) {
                            drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 513647116);
                            drawWallSegment(i, i1, 1 + 41527761 * tileObject.orientation, i5, 987384747);
                        }
                        if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1234707233) {
                            if (0 == tileObject.orientation * 41527761) {
                                DrawHelper.drawHorizontalLine(i * (-1173829703 * plane), -1173829703 * plane * (63 - i1), 1, i5);
                            }
                            if (1 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane * i + -1173829703 * plane - 1,
                                        (63 - i1) * (plane * -1173829703), 1, i5);
                            }
                            if (tileObject.orientation * 41527761 == 2) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane + i * (-1173829703 * plane) - 1,
                                        (63 - i1) * (plane * -1173829703) + plane * -1173829703 - 1, 1, i5);
                            }
                            if (3 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(i * (plane * -1173829703),
                                        -1173829703 * plane + (63 - i1) * (plane * -1173829703) - 1, 1, i5);
                            }
                        }
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_DIAGONAL.id) {
                            if (41527761 * tileObject.orientation % 2 == 0) {
                                for (int i6 = 0; i6 < -1173829703 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(plane * -1173829703 * i + i6,
                                            plane * -1173829703 * (64 - i1) - 1 - i6, 1, i5);
                                }
                            } else {
                                for (int i6 = 0; i6 < -1173829703 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(-1173829703 * plane * i + i6,
                                            i6 + (63 - i1) * (plane * -1173829703), 1, i5);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a label from this region's fonts: the tier by priority against the MID, HIGH and LOW
     * weights, height as lineHeight times lines halved, width as the widest line; null when the
     * text, the MID font, a matching tier or its font is missing.
     */
    WorldMapLabel labelFor(MapElementDefinition definition) {
        if (definition.label != null && null != spritesByType && spritesByType.get(Tier.MID) != null) {
            int i = 990687799 * definition.priority;
            Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
            int i1 = 0;
            Tier found;
            while (true) {
                if (i1 >= tiers.length) {
                    found = null;
                    break;
                }
                Tier candidate = tiers[i1];
                if (859405219 * candidate.weight == i) {
                    found = candidate;
                    break;
                }
                i1++;
            }
            Tier tier = found;
            if (null == tier) {
                return null;
            }
            Style font = (Style) spritesByType.get(tier);
            if (null == font) {
                return null;
            }
            String[] lines = new String[ChainOp7Record.countLines(font, definition.label, -840442202)];
            BaseStyle.splitLines(font, definition.label, null, lines);
            int i2 = font.lineHeight * lines.length / 2;
            int i3 = 0;
            String[] linesCopy = lines;
            for (int i4 = 0; i4 < linesCopy.length; i4++) {
                int width = font.textWidth(linesCopy[i4]);
                if (width > i3) {
                    i3 = width;
                }
            }
            return new WorldMapLabel(definition.label, i3, i2, tier);
        }
        return null;
    }

    /**
     * Walks every object on tile (i, i1) and draws wall lines for those whose type passes the wall
     * range checks, choosing edges, pixels or staircases by type and orientation.
     */
    void renderWallLines(int i, int i1, RegionDecoder data) {
        for (int i2 = 0; i2 < data.planes * -947619483; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (tileObjects != null && tileObjects.length != 0) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = tileObject.type * -1234707233;
                    if ((i4 >= ObjectType.WALL_STRAIGHT.id * -255590101 && i4 <= -850266367 * ObjectType.WALL_SQUARE_CORNER.id
                            || i4 == -108257035 * ObjectType.WALL_DIAGONAL.id ? 1 : 0) != 0) {
                        int i5 = -1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0
                                ? -869180477 : -1751719472;
                        if (-850266367 * ObjectType.WALL_STRAIGHT.id == -1928576858 * tileObject.type) {
                            drawWallSegment(i, i1, tileObject.orientation * 533439730, i5, 774619485);
                        }
                        if (tileObject.type * -774667356 == -1396697284 * ObjectType.WALL_CORNER.id) {
                            drawWallSegment(i, i1, -1784144735 * tileObject.orientation, -1473691587, 879826608);
                            drawWallSegment(i, i1, 1 + 213404218 * tileObject.orientation, i5, 1184162640);
                        }
                        if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1885488967) {
                            if (0 == tileObject.orientation * 41527761) {
                                DrawHelper.drawHorizontalLine(i * (-1262111231 * plane), -1173829703 * plane * (63 - i1), 1, i5);
                            }
                            if (1 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane * i + -1173829703 * plane - 1,
                                        (63 - i1) * (plane * -76119256), 1, i5);
                            }
                            if (tileObject.orientation * 41527761 == 2) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane + i * (359807897 * plane) - 1,
                                        (63 - i1) * (plane * 1255841577) + plane * -1173829703 - 1, 1, i5);
                            }
                            if (3 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(i * (plane * -1173829703),
                                        -1173829703 * plane + (63 - i1) * (plane * -1173829703) - 1, 1, i5);
                            }
                        }
                        if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_DIAGONAL.id) {
                            if (-1797145139 * tileObject.orientation % 2 == 0) {
                                for (int i6 = 0; i6 < 527217400 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(plane * -1173829703 * i + i6,
                                            plane * -1173829703 * (64 - i1) - 1 - i6, 1, i5);
                                }
                            } else {
                                for (int i6 = 0; i6 < -1173829703 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(435548319 * plane * i + i6,
                                            i6 + (1886631458 - i1) * (plane * -309799654), 1, i5);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every object on tile (i, i1) over the planes of data and draws wall edges, corner
     * pixels or diagonal lines for the types its checks select.
     */
    void traceWalls(int i, int i1, RegionDecoder data) {
        for (int i2 = 0; i2 < data.planes * 851947247; i2++) {
            CharacterKeys[] tileObjects = data.objects[i2][i][i1];
            if (tileObjects != null && tileObjects.length != 0) {
                CharacterKeys[] objectsCopy = tileObjects;
                for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                    CharacterKeys tileObject = objectsCopy[i3];
                    int i4 = tileObject.type * -1234707233;
                    if ((i4 >= ObjectType.WALL_STRAIGHT.id * -142948776 && i4 <= 998731006 * ObjectType.WALL_SQUARE_CORNER.id
                            || i4 == -850266367 * ObjectType.WALL_DIAGONAL.id ? 1 : 0) != 0) {
                        int i5 = 2079947457 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0
                                ? -1254247653 : -3355444;
                        if (-850266367 * ObjectType.WALL_STRAIGHT.id == 734084141 * tileObject.type) {
                            drawWallSegment(i, i1, tileObject.orientation * 41527761, i5, 1636539039);
                        }
                        if (tileObject.type * 2063242949 == -850266367 * ObjectType.WALL_CORNER.id) {
                            drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 711228638);
                            drawWallSegment(i, i1, 1 + 1386796289 * tileObject.orientation, i5, 1913743365);
                        }
                        if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1607400940) {
                            if (0 == tileObject.orientation * -854954915) {
                                DrawHelper.drawHorizontalLine(i * (2010407665 * plane), -1173829703 * plane * (63 - i1), 1, i5);
                            }
                            if (1 == 41527761 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(317880088 * plane * i + -697929377 * plane - 1,
                                        (63 - i1) * (plane * 1467321526), 1, i5);
                            }
                            if (tileObject.orientation * -1650337840 == 2) {
                                DrawHelper.drawHorizontalLine(-1173829703 * plane + i * (-1920168131 * plane) - 1,
                                        (-1537317638 - i1) * (plane * -1579920796) + plane * 431847819 - 1, 1, i5);
                            }
                            if (3 == 1034416851 * tileObject.orientation) {
                                DrawHelper.drawHorizontalLine(i * (plane * -282855771),
                                        -1840284961 * plane + (1603811351 - i1) * (plane * -1134954324) - 1, 1, i5);
                            }
                        }
                        if (tileObject.type * -1234707233 == 1771709131 * ObjectType.WALL_DIAGONAL.id) {
                            if (41527761 * tileObject.orientation % 2 == 0) {
                                for (int i6 = 0; i6 < 161123849 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(plane * -1236380958 * i + i6,
                                            plane * -1173829703 * (64 - i1) - 1 - i6, 1, i5);
                                }
                            } else {
                                for (int i6 = 0; i6 < -453689326 * plane; i6++) {
                                    DrawHelper.drawHorizontalLine(-1173829703 * plane * i + i6,
                                            i6 + (63 - i1) * (plane * -1984830725), 1, i5);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * New list with region's extra icons first, then its object elements.
     */
    public static List getElements(WorldMap region) {
        if (region == null) {
            return region.gatherAllElements();
        }
        List list = new LinkedList();
        list.addAll(region.extraIcons);
        list.addAll(region.objects.values());
        return list;
    }

    /**
     * Calls RegionDecoder.clearFor on region's single source or each of its chunks.
     */
    public static void disposeRegionData(WorldMap region) {
        if (region.activeRegion != null) {
            RegionDecoder.clearFor(region.activeRegion, (byte) 127);
        } else {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
                RegionDecoder.clearFor(chunk, (byte) 52);
            }
        }
    }

    /**
     * Paints region's single source over all 64 by 64 tiles in the two-pass order; activeRegion
     * must be set.
     */
    public static void renderFullRegion(WorldMap region, TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors,
            SceneSource overlays) {
        if (region == null) {
            region.drawSingleRegion(renderer, mapScenes, colors, overlays);
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                drawGroundTile(region, i, i1, region.activeRegion, renderer, colors, overlays, Integer.MAX_VALUE);
                region.drawUpperOverlays(i, i1, region.activeRegion, renderer, overlays, 847303336);
            }
        }
        for (int i = 0; i < 64; i++) {
            for (int i1 = 0; i1 < 64; i1++) {
                region.drawTileObjects(i, i1, region.activeRegion, renderer, mapScenes, (byte) -46);
            }
        }
    }

    /**
     * Positions and draws visible object elements: f = i2 / 64 pixels per tile, x from i and y
     * counted up from i1 + i2, both shifted back half a tile; positions are stored even for
     * categories in set.
     */
    void arrangeObjectElements(int i, int i1, HashSet set, int i2) {
        float f = i2 / 64.0F;
        float f1 = f / 2.0F;
        for (Map.Entry entry : (Set<Map.Entry>) objects.entrySet()) {
            Coordinate key = (Coordinate) entry.getKey();
            int i3 = (int) (key.x * -1474767161 * f + i - f1);
            int i4 = (int) (i1 + i2 - -130746461 * key.y * f - f1);
            AbstractMapElement value = (AbstractMapElement) entry.getValue();
            if (value != null && value.isVisible(1222231463)) {
                value.screenX = i3 * 1111251427;
                value.screenY = -512937657 * i4;
                if (!set.contains(LocationResolver.getDefinition(value.getElementId(1995487192), 1975601963)
                        .getCategory())) {
                    drawElement(value, i3, i4, f, -2025160861);
                }
            }
        }
    }

    /**
     * Draws an element's icon and then its label at (i, i1).
     */
    void renderElement(AbstractMapElement element, int i, int i1, float f) {
        MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(1824384405), 1733470593);
        drawElementSprite(definition, i, i1, 1444011007);
        drawLabel(this, element, definition, i, i1, f, 1620541623);
    }

    /**
     * Highlights the visible extra icons whose category is in set, at their stored screen
     * positions.
     */
    void highlightIcons(HashSet set, int i, int i1) {
        for (AbstractMapElement element : (List<AbstractMapElement>) extraIcons) {
            if (!element.isVisible(-881650329)) {
                continue;
            }
            MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(1612711457), -691103334);
            if (definition != null && set.contains(definition.getCategory())) {
                drawFlashingSprite(this, definition, -109464629 * element.screenX, element.screenY * -1566758793, i, i1,
                        1677076523);
            }
        }
    }

    /**
     * Highlights visible object elements whose element id is in set, then the extra icons whose
     * category is; both use the positions from the last position pass.
     */
    public static void flashElements(WorldMap region, HashSet set, int i, int i1) {
        for (AbstractMapElement element : (Collection<AbstractMapElement>) region.objects.values()) {
            if (!element.isVisible(242458060)) {
                continue;
            }
            int elementId = element.getElementId(2091438242);
            if (set.contains(elementId)) {
                drawFlashingSprite(region, LocationResolver.getDefinition(elementId, -1170603060), -109464629 * element.screenX,
                        -1566758793 * element.screenY, i, i1, 1058314784);
            }
        }
        region.drawFlashingIcons(set, i, i1, 927974377);
    }

    /**
     * Draws the icon centred at (i, i1) and, while i2 % i3 is below i3 / 2, two circles of radius
     * 15 and 7 over it; a zero period throws ArithmeticException.
     */
    void renderFlashingSprite(MapElementDefinition definition, int i, int i1, int i2, int i3) {
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (sprite == null) {
            return;
        }
        sprite.drawTransparent(i - sprite.width / 2, i1 - sprite.height / 2);
        if (i2 % i3 < i3 / 2) {
            DrawHelper.fillCircleAlpha(i, i1, 15, 16776960, 128);
            DrawHelper.fillCircleAlpha(i, i1, 7, -765583135, 256);
        }
    }

    /**
     * Calls RegionDecoder.clearFor on the single source or each chunk.
     */
    void discardRegionData() {
        if (activeRegion != null) {
            RegionDecoder.clearFor(activeRegion, (byte) 29);
        } else {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                RegionDecoder.clearFor(chunk, (byte) 38);
            }
        }
    }

    /**
     * Draws the icon centred at (i, i1) and adds two circles while i2 % i3 is below i3 / 2.
     */
    void flashSprite(MapElementDefinition definition, int i, int i1, int i2, int i3) {
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (sprite == null) {
            return;
        }
        sprite.drawTransparent(i - sprite.width / 2, i1 - sprite.height / 2);
        if (i2 % i3 < i3 / 2) {
            DrawHelper.fillCircleAlpha(i, i1, 15, 16776960, 1145795180);
            DrawHelper.fillCircleAlpha(i, i1, 7, -1016513072, -498979916);
        }
    }

    /**
     * Calls updateVariant on each dynamic element of region.
     */
    public static void updateElementVariants(WorldMap region) {
        for (AbstractMapElement element : (Collection<AbstractMapElement>) region.objects.values()) {
            if (element instanceof DynamicMapElement) {
                ((DynamicMapElement) element).updateVariant((byte) 74);
            }
        }
    }

    /**
     * New list with extra icons, then object elements; the list is new but the elements are the
     * region's own.
     */
    List collectAllElements() {
        List list = new LinkedList();
        list.addAll(extraIcons);
        list.addAll(objects.values());
        return list;
    }

    /**
     * New list with extra icons, then object elements.
     */
    List gatherAllElements() {
        List list = new LinkedList();
        list.addAll(extraIcons);
        list.addAll(objects.values());
        return list;
    }

    /**
     * Draws the definition's icon anchored at (i, i1) by the iconDef and objectDef alignments;
     * nothing when there is no icon.
     */
    void renderElementSprite(MapElementDefinition definition, int i, int i1) {
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (null != sprite) {
            sprite.drawTransparent(getHorizontalOffset(sprite, definition.iconDef, -1515083154) + i,
                    getVerticalOffset(sprite, definition.objectDef, -2111239772) + i1);
        }
    }

    /**
     * Copies into extraIcons each listed icon whose definition is visible and whose location >> 6
     * equals the region base on both axes: x 3245 and y 3300 fit the region at 50, 51.
     */
    void collectRegionIcons(List list) {
        for (StaticMapElement icon : (List<StaticMapElement>) list) {
            if (!LocationResolver.getDefinition(icon.elementId * 472006145, 1373734629).visible
                    || -1474767161 * icon.location.x >> 6 != baseX * 850789983
                    || icon.location.y * -130746461 >> 6 != baseY * 708604791) {
                continue;
            }
            StaticMapElement copy = new StaticMapElement(icon.location, icon.location, icon.elementId * 472006145,
                    labelForId(this, 472006145 * icon.elementId, 1792670993));
            extraIcons.add(copy);
        }
    }

    /**
     * Scans the i2 by i3 tile rectangle at column i, row i1 into region's objects, one element at
     * most per tile: planes are tried from 0 up and the first object with a map element, directly
     * or through any transform, is added. loadRegionData calls it over 64 by 64 for a single
     * source and 8 by 8 per chunk. i4 must be below -1256637861.
     */
    public static void scanObjects(WorldMap region, int i, int i1, int i2, int i3, RegionDecoder data, int i4) {
        if (region == null) {
            region.collectObjects(i, i, i, i, data, i);
        }
        try {
            for (int i5 = i; i5 < i + i2; i5++) {
                if (i4 >= -1256637861) {
                    return;
                }
                for (int i6 = i1; i6 < i3 + i1; i6++) {
                    l1: for (int i7 = 0; i7 < 851947247 * data.planes; i7++) {
                        if (i4 >= -1256637861) {
                            return;
                        }
                        CharacterKeys[] tileObjects = data.objects[i7][i5][i6];
                        if (tileObjects != null) {
                            if (i4 >= -1256637861) {
                                throw new IllegalStateException();
                            }
                            if (tileObjects.length != 0) {
                                CharacterKeys[] objectsCopy = tileObjects;
                                for (int i8 = 0; i8 < objectsCopy.length; i8++) {
                                    if (i4 >= -1256637861) {
                                        throw new IllegalStateException();
                                    }
                                    LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(objectsCopy[i8].id * -1951808651, 1304058065);
                                    int i9;
                                    l2: {
                                        if (objectDef.transforms != null) {
                                            if (i4 >= -1256637861) {
                                                throw new IllegalStateException();
                                            }
                                            int[] transforms = objectDef.transforms;
                                            for (int i10 = 0; i10 < transforms.length; i10++) {
                                                if (i4 >= -1256637861) {
                                                    throw new IllegalStateException();
                                                }
                                                if (-1 != ObjectDefinitionCache.getObjectDefinition(transforms[i10], 1304058065).mapElementId
                                                        * -580876185) {
                                                    if (i4 >= -1256637861) {
                                                        throw new IllegalStateException();
                                                    }
                                                    i9 = 1;
                                                    break l2;
                                                }
                                            }
                                            i9 = 0;
                                        } else if (-1 != objectDef.mapElementId * -580876185) {
                                            if (i4 >= -1256637861) {
                                                return;
                                            }
                                            i9 = 1;
                                        } else {
                                            i9 = 0;
                                        }
                                    }
                                    if (i9 != 0) {
                                        addObjectElement(region, objectDef, i7, i5, i6, data, -2110584073);
                                        // Breaking the plane loop stops at the first qualifying
                                        // object, so objects on higher planes of the same tile are
                                        // not looked at.
                                        break l1;
                                    }
                                    if (i4 >= -1256637861) {
                                        throw new IllegalStateException();
                                    }
                                }
                                continue;
                            }
                            if (i4 >= -1256637861) {
                                return;
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.au(").append(')').toString());
        }
    }

    /**
     * Draws an element's label centred on i at i1 when it exists and its tier passes at zoom f, in
     * this region's font for that tier.
     */
    void drawElementLabel(AbstractMapElement element, MapElementDefinition definition, int i, int i1, float f) {
        WorldMapLabel label = element.getLabel(1588583344);
        if (label == null) {
            return;
        }
        if (!Tier.meetsThreshold(label.tier, f, -1893674872)) {
            return;
        }
        Style font = (Style) spritesByType.get(label.tier);
        font.drawLines(label.text, i - label.width * 551047763 / 2, i1, label.width * 551047763, 513853539 * label.height,
                255 << 24 | -2123290161 * definition.iconOffset, 0, 1, 0, font.lineHeight / 2);
    }

    /**
     * Positions and draws visible extra icons: the tile in the region is the location modulo 64, x
     * = i + column * f, y = i1 + f * (63 - row); icons whose element id is in set are positioned
     * but not drawn.
     */
    void layoutIcons(int i, int i1, HashSet set, int i2) {
        float f = i2 / 64.0F;
        for (AbstractMapElement element : (List<AbstractMapElement>) extraIcons) {
            if (!element.isVisible(-1134242492)) {
                continue;
            }
            int i3 = element.location.x * -1474767161 % 64;
            int i4 = -130746461 * element.location.y % 64;
            element.screenX = (int) (i + i3 * f) * 1111251427;
            element.screenY = -512937657 * (int) (i1 + f * (63 - i4));
            if (set.contains(element.getElementId(1901854456))) {
                continue;
            }
            drawElement(element, -109464629 * element.screenX, element.screenY * -1566758793, f, -1922159166);
        }
    }

    /**
     * Label for the definition of id i, from createLabel.
     */
    WorldMapLabel labelById(int i) {
        return createLabel(LocationResolver.getDefinition(i, -1985834579), -626679729);
    }

    /**
     * Label for the definition of id i, from createLabel.
     */
    WorldMapLabel buildLabelForId(int i) {
        return createLabel(LocationResolver.getDefinition(i, 8138127), -626679729);
    }

    /**
     * Label for the definition of id i, from createLabel.
     */
    WorldMapLabel makeLabelForId(int i) {
        return createLabel(LocationResolver.getDefinition(i, -1603344473), -626679729);
    }

    /**
     * Builds a label from this region's fonts: first of MID, HIGH, LOW whose weight equals the
     * priority, height lineHeight times lines halved, width the widest line; null when something
     * it needs is missing.
     */
    WorldMapLabel computeLabel(MapElementDefinition definition) {
        if (definition.label != null && null != spritesByType && spritesByType.get(Tier.MID) != null) {
            int i = 990687799 * definition.priority;
            Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
            int i1 = 0;
            Tier found;
            while (true) {
                if (i1 >= tiers.length) {
                    found = null;
                    break;
                }
                Tier candidate = tiers[i1];
                if (859405219 * candidate.weight == i) {
                    found = candidate;
                    break;
                }
                i1++;
            }
            Tier tier = found;
            if (null == tier) {
                return null;
            }
            Style font = (Style) spritesByType.get(tier);
            if (null == font) {
                return null;
            }
            String[] lines = new String[ChainOp7Record.countLines(font, definition.label, 1000000)];
            BaseStyle.splitLines(font, definition.label, null, lines);
            int i2 = font.lineHeight * lines.length / 2;
            int i3 = 0;
            String[] linesCopy = lines;
            for (int i4 = 0; i4 < linesCopy.length; i4++) {
                int width = font.textWidth(linesCopy[i4]);
                if (width > i3) {
                    i3 = width;
                }
            }
            return new WorldMapLabel(definition.label, i3, i2, tier);
        }
        return null;
    }

    /**
     * Builds a label from this region's fonts by priority-matched tier, half the total line height
     * and the widest line; null when the text, MID font, tier or its font is missing.
     */
    WorldMapLabel resolveLabel(MapElementDefinition definition) {
        if (definition.label != null && null != spritesByType && spritesByType.get(Tier.MID) != null) {
            int i = 990687799 * definition.priority;
            Tier[] tiers = {Tier.MID, Tier.HIGH, Tier.LOW};
            int i1 = 0;
            Tier found;
            while (true) {
                if (i1 >= tiers.length) {
                    found = null;
                    break;
                }
                Tier candidate = tiers[i1];
                if (859405219 * candidate.weight == i) {
                    found = candidate;
                    break;
                }
                i1++;
            }
            Tier tier = found;
            if (null == tier) {
                return null;
            }
            Style font = (Style) spritesByType.get(tier);
            if (null == font) {
                return null;
            }
            String[] lines = new String[ChainOp7Record.countLines(font, definition.label, 1000000)];
            BaseStyle.splitLines(font, definition.label, null, lines);
            int i2 = font.lineHeight * lines.length / 2;
            int i3 = 0;
            String[] linesCopy = lines;
            for (int i4 = 0; i4 < linesCopy.length; i4++) {
                int width = font.textWidth(linesCopy[i4]);
                if (width > i3) {
                    i3 = width;
                }
            }
            return new WorldMapLabel(definition.label, i3, i2, tier);
        }
        return null;
    }

    /**
     * The object pass for one tile: walls first, then scene sprites over them, both drawn into the
     * current raster target.
     */
    void drawTileObjects(int i, int i1, RegionDecoder data, TileRenderer renderer, IndexedSprite[] mapScenes, byte b) {
        try {
            drawWalls(this, i, i1, data, (short) -13071);
            drawMapScenes(this, i, i1, data, mapScenes, 550824257);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ab(").append(')').toString());
        }
    }

    /**
     * Draws region's cached sprite at (i, i1), unscaled if i2 equals the size derived from plane
     * and scaled to i2 by i2 otherwise; nothing when renderRegion has not cached it yet.
     */
    public static void drawCachedImage(WorldMap region, int i, int i1, int i2, int i3) {
        if (region == null) {
            region.paintCachedImage(i, i, i, i);
        }
        try {
            int i4 = region.baseX * 850789983;
            int i5 = 708604791 * region.baseY;
            int i6 = -1173829703 * region.plane;
            Sprite sprite = (Sprite) tileCache.get(i6 << 16 | i4 << 8 | i5);
            if (null == sprite) {
                if (i3 == -520787235) {
                    return;
                }
                return;
            }
            if (-2110656960 * region.plane == i2) {
                sprite.draw(i, i1);
            } else {
                Sprite.drawScaled(sprite, i, i1, i2, i2);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ai(").append(')').toString());
        }
    }

    /**
     * Builds the element for one tile object of region at plane i, column i1, row i2: dynamic when
     * the object has transforms, static with a label otherwise, stored under the tile only when
     * its definition is visible.
     */
    public static void insertObjectElement(WorldMap region, LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data) {
        if (region == null) {
            region.recordObjectElement(objectDef, i, i, i, data);
        }
        Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * region.baseX, -1893933632 * region.baseY + i2);
        Object o = null;
        Coordinate sourcePos;
        if (null != region.activeRegion) {
            sourcePos = new Coordinate(672358197 * region.activeRegion.planeOffset + i,
                    i1 + region.activeRegion.xOffset * 1207444672, region.activeRegion.yOffset * -1885933888 + i2);
        } else {
            WorldMapChunk chunk = (WorldMapChunk) data;
            sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                    1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -71) * 8,
                    -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
        }
        AbstractMapElement element;
        if (objectDef.transforms != null) {
            element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, region);
        } else {
            MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, 150071384);
            element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                    region.createLabel(definition, -626679729));
        }
        if (LocationResolver.getDefinition(element.getElementId(2031063135), 1098023557).visible) {
            region.objects.put(new Coordinate(0, i1, i2), element);
        }
    }

    /**
     * Looks up this region's sprite in tileCache and draws it at (i, i1), scaled to i2 by i2
     * unless i2 matches the value derived from plane; a missing sprite draws nothing.
     */
    void blitCachedImage(int i, int i1, int i2) {
        int i3 = baseX * 850789983;
        int i4 = -525292807 * baseY;
        int i5 = -977038845 * plane;
        Sprite sprite = (Sprite) tileCache.get(i5 << 16 | i3 << 8 | i4);
        if (null == sprite) {
            return;
        }
        if (-2110656960 * plane == i2) {
            sprite.draw(i, i1);
        } else {
            Sprite.drawScaled(sprite, i, i1, i2, i2);
        }
    }

    /**
     * Draws the icon centred at (i, i1) and, during the first half of each i3-long period, two
     * circles of radius 15 and 7 over it.
     */
    void blinkSprite(MapElementDefinition definition, int i, int i1, int i2, int i3) {
        Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
        if (sprite == null) {
            return;
        }
        sprite.drawTransparent(i - sprite.width / 2, i1 - sprite.height / 2);
        if (i2 % i3 < i3 / 2) {
            DrawHelper.fillCircleAlpha(i, i1, 15, 16776960, 128);
            DrawHelper.fillCircleAlpha(i, i1, 7, 16777215, 256);
        }
    }

    /**
     * Resets the login screen. The state given to LoginScreen.setState is 12 when ClientStatus
     * reports no connection, 10 when the current world is blocked, locked or restricted, and 0
     * otherwise. With z set the typed input, login index, text, attempt count and cached text are
     * cleared. b of 1 makes it return or throw early.
     */
    static void resetLoginScreen(boolean z, byte b) {
        try {
            int i = 0;
            if (!ClientStatus.isConnected((byte) 118)) {
                i = 12;
            } else if (!WorldEntry.current.isBlocked(1008758963) && !client.isWorldLocked(WorldEntry.current, -398464701)) {
                if (WorldEntry.current.isRestricted(1652969462)) {
                    if (b == 1) {
                        return;
                    }
                    i = 10;
                }
            } else {
                i = 10;
            }
            // The state is set before the input is cleared and before TitleScreen.refresh, so the
            // refresh sees both the new state and the cleared fields.
            LoginScreen.setState(i, (byte) 0);
            if (z) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                ChatStore.primaryInput = "";
                client.setLoginIndex(-1);
                ChatStore.setText("");
                LinkedQueue2.attempts = 0;
                BufferUtil.cachedText = "";
            }
            TitleScreen.refresh((byte) 62);
            // This check runs after the optional clearing, so with z set the input is empty and
            // the focused field becomes 0.
            if (client.rememberUsername && null != ChatStore.primaryInput) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                if (!ChatStore.primaryInput.isEmpty()) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    ChatStore.currentField = 1588703897;
                    return;
                }
            }
            ChatStore.currentField = 0;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ak(").append(')').toString());
        }
    }

    /**
     * Paints planes 1 and up of tile (i, i1); plane 0 is left to drawGroundTile. Planes go in
     * rising order so a higher one covers a lower. A set underlay id gives a colour from
     * Position.lookupColor; shape 0 fills the whole tile, other shapes go to TileRenderer.drawTile
     * with 0 as base colour, the shape and the rotation. i2 must exceed 808480021.
     */
    void drawUpperOverlays(int i, int i1, RegionDecoder data, TileRenderer renderer, SceneSource overlays, int i2) {
        try {
            for (int i3 = 1; i3 < 851947247 * data.planes; i3++) {
                if (i2 <= 808480021) {
                    throw new IllegalStateException();
                }
                int i4 = data.underlayIds[i3][i][i1] - 1;
                if (i4 > -1) {
                    if (i2 <= 808480021) {
                        throw new IllegalStateException();
                    }
                    int color = Position.lookupColor(i4, 552794715 * fillColor, overlays, (byte) 125);
                    if (0 == data.shapes[i3][i][i1]) {
                        DrawHelper.fillRect(i * (-1173829703 * plane), (63 - i1) * (plane * -1173829703), -1173829703 * plane,
                                plane * -1173829703, color);
                    } else {
                        TileRenderer.drawTile(renderer, -1173829703 * plane * i, (63 - i1) * (-1173829703 * plane), 0, color,
                                plane * -1173829703, -1173829703 * plane, data.shapes[i3][i][i1],
                                data.rotations[i3][i][i1], -1601449882);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ap(").append(')').toString());
        }
    }

    /**
     * New list with the extra icons first and the object elements after.
     */
    List allElements() {
        List list = new LinkedList();
        list.addAll(extraIcons);
        list.addAll(objects.values());
        return list;
    }

    /**
     * Hit test without a guard: only when (i3, i4) lies in [i, i + i2) by [i1, i1 + i2) are
     * elements tested, visible objects first and then extra icons whose stored box contains the
     * point; otherwise the list is empty.
     */
    List findElementsAt(int i, int i1, int i2, int i3, int i4) {
        LinkedList list = new LinkedList();
        if (i3 >= i && i4 >= i1) {
            if (i3 < i2 + i && i4 < i2 + i1) {
                for (AbstractMapElement element : (Collection<AbstractMapElement>) objects.values()) {
                    if (element.isVisible(-1107502969) && AbstractMapElement.contains(element, i3, i4, -965449230)) {
                        list.add(element);
                    }
                }
                for (AbstractMapElement element : (List<AbstractMapElement>) extraIcons) {
                    if (element.isVisible(657046425) && AbstractMapElement.contains(element, i3, i4, 1426353414)) {
                        list.add(element);
                    }
                }
                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Copies into region's extraIcons each icon of the list whose definition is visible and whose
     * location >> 6 matches baseX and baseY; each copy gets a label from region's fonts.
     */
    public static void appendRegionIcons(WorldMap region, List list) {
        if (region == null) {
            region.getElementMap();
        }
        for (StaticMapElement icon : (List<StaticMapElement>) list) {
            if (!LocationResolver.getDefinition(icon.elementId * 472006145, -682036291).visible
                    || (-1474767161 * icon.location.x >> 6 != region.baseX * 850789983
                    || icon.location.y * -130746461 >> 6 != region.baseY * 708604791)) {
                continue;
            }
            StaticMapElement copy = new StaticMapElement(icon.location, icon.location, icon.elementId * 472006145,
                    labelForId(region, 472006145 * icon.elementId, 617851591));
            region.extraIcons.add(copy);
        }
    }

    /**
     * Returns the ParamDefinition for id i from ParamDefinition.cache, or reads file i of group 11
     * from ParamDefinition.archive, decodes it and caches it, so later calls return the same
     * object. On a cache hit, i1 equal to 1791844743 throws.
     */
    public static ParamDefinition lookup(int i, int i1) {
        try {
            ParamDefinition record = (ParamDefinition) ParamDefinition.cache.get(i);
            if (null != record) {
                if (i1 == 1791844743) {
                    throw new IllegalStateException();
                }
                return record;
            }
            byte[] bytes = ParamDefinition.archive.getFile(11, i, 767877455);
            ParamDefinition created = new ParamDefinition(new PacketBuffer(bytes), i);
            CacheUtil.putEntry(ParamDefinition.cache, created, i);
            return created;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ax(").append(')').toString());
        }
    }

    /**
     * Single-source setup: clears objects, stores the source and copies in the icons that fall
     * inside; regionList and extraIcons keep their contents.
     */
    void initSingleRegion(ErrorWrapper singleRegion, List list, byte b) {
        try {
            objects.clear();
            activeRegion = singleRegion;
            addRegionIcons(list, (byte) 101);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ag(").append(')').toString());
        }
    }

    /**
     * Wall pass for one tile over every plane of data: straight walls as one edge, corners as two,
     * square corners as one pixel and diagonals as a staircase, in -3407872 for objects with a
     * non-zero interactType and the default colour otherwise. Callers pass -600 and -13071; s of
     * 192 or more makes it return or throw.
     */
    public static void drawWalls(WorldMap region, int i, int i1, RegionDecoder data, short s) {
        if (region == null) {
            region.paintWalls(i, i, data, s);
            return;
        }
        try {
            for (int i2 = 0; i2 < data.planes * 851947247; i2++) {
                if (s >= 192) {
                    return;
                }
                CharacterKeys[] tileObjects = data.objects[i2][i][i1];
                if (tileObjects != null) {
                    if (tileObjects.length == 0) {
                        if (s >= 192) {
                            throw new IllegalStateException();
                        }
                    } else {
                        CharacterKeys[] objectsCopy = tileObjects;
                        for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                            if (s >= 192) {
                                return;
                            }
                            CharacterKeys tileObject = objectsCopy[i3];
                            int i4 = tileObject.type * -1234707233;
                            int i5;
                            l1: {
                                if (i4 >= ObjectType.WALL_STRAIGHT.id * -850266367) {
                                    if (i4 <= -850266367 * ObjectType.WALL_SQUARE_CORNER.id) {
                                        i5 = 1;
                                        break l1;
                                    }
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                }
                                if (i4 != -850266367 * ObjectType.WALL_DIAGONAL.id) {
                                    i5 = 0;
                                } else {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    i5 = 1;
                                }
                            }
                            int i6 = i5;
                            if (i6 != 0) {
                                if (s >= 192) {
                                    throw new IllegalStateException();
                                }
                                int i7;
                                if (-1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.id * -1951808651, 1304058065).interactType != 0) {
                                    if (s >= 192) {
                                        return;
                                    }
                                    i7 = -3407872;
                                } else {
                                    i7 = -3355444;
                                }
                                int i8 = i7;
                                if (-850266367 * ObjectType.WALL_STRAIGHT.id == -1234707233 * tileObject.type) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    region.drawWallSegment(i, i1, tileObject.orientation * 41527761, i8, 374093890);
                                }
                                if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_CORNER.id) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    region.drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 1262655443);
                                    region.drawWallSegment(i, i1, 1 + 41527761 * tileObject.orientation, i8, 1764504599);
                                }
                                if (-850266367 * ObjectType.WALL_SQUARE_CORNER.id == tileObject.type * -1234707233) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == tileObject.orientation * 41527761) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        DrawHelper.drawHorizontalLine(i * (-1173829703 * region.plane),
                                                -1173829703 * region.plane * (63 - i1), 1, i8);
                                    }
                                    if (1 == 41527761 * tileObject.orientation) {
                                        DrawHelper.drawHorizontalLine(-1173829703 * region.plane * i + -1173829703 * region.plane - 1,
                                                (63 - i1) * (region.plane * -1173829703), 1, i8);
                                    }
                                    if (tileObject.orientation * 41527761 == 2) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        DrawHelper.drawHorizontalLine(-1173829703 * region.plane + i * (-1173829703 * region.plane) - 1,
                                                (63 - i1) * (region.plane * -1173829703) + region.plane * -1173829703 - 1, 1, i8);
                                    }
                                    if (3 == 41527761 * tileObject.orientation) {
                                        if (s >= 192) {
                                            return;
                                        }
                                        DrawHelper.drawHorizontalLine(i * (region.plane * -1173829703),
                                                -1173829703 * region.plane + (63 - i1) * (region.plane * -1173829703) - 1, 1, i8);
                                    }
                                }
                                if (tileObject.type * -1234707233 == -850266367 * ObjectType.WALL_DIAGONAL.id) {
                                    if (s >= 192) {
                                        return;
                                    }
                                    if (41527761 * tileObject.orientation % 2 == 0) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        for (int i9 = 0; i9 < -1173829703 * region.plane; i9++) {
                                            if (s >= 192) {
                                                return;
                                            }
                                            DrawHelper.drawHorizontalLine(region.plane * -1173829703 * i + i9,
                                                    region.plane * -1173829703 * (64 - i1) - 1 - i9, 1, i8);
                                        }
                                    } else {
                                        for (int i9 = 0; i9 < -1173829703 * region.plane; i9++) {
                                            if (s >= 192) {
                                                throw new IllegalStateException();
                                            }
                                            DrawHelper.drawHorizontalLine(-1173829703 * region.plane * i + i9,
                                                    i9 + (63 - i1) * (region.plane * -1173829703), 1, i8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ah(").append(')').toString());
        }
    }

    /**
     * Draws an element's icon and then its label at (i, i1) for region, looking the definition up
     * by the element's reported id.
     */
    public static void drawMapElement(WorldMap region, AbstractMapElement element, int i, int i1, float f) {
        if (region == null) {
            region.listAllElements();
        }
        MapElementDefinition definition = LocationResolver.getDefinition(element.getElementId(1925928023), -787773807);
        region.drawElementSprite(definition, i, i1, -746876246);
        drawLabel(region, element, definition, i, i1, f, 238400852);
    }

    /**
     * Scans the i2 by i3 tile rectangle at column i, row i1 into this region's objects: planes
     * from 0 up, the first object with a map element directly or through any transform wins, and
     * the rest of the tile's planes are skipped. i4 must be below -1256637861.
     */
    void collectObjects(int i, int i1, int i2, int i3, RegionDecoder data, int i4) {
        try {
            for (int i5 = i; i5 < i + i2; i5++) {
                if (i4 >= -1256637861) {
                    return;
                }
                for (int i6 = i1; i6 < i3 + i1; i6++) {
                    l1: for (int i7 = 0; i7 < 851947247 * data.planes; i7++) {
                        if (i4 >= -1256637861) {
                            return;
                        }
                        CharacterKeys[] tileObjects = data.objects[i7][i5][i6];
                        if (tileObjects != null) {
                            if (i4 >= -1256637861) {
                                throw new IllegalStateException();
                            }
                            if (tileObjects.length != 0) {
                                CharacterKeys[] objectsCopy = tileObjects;
                                for (int i8 = 0; i8 < objectsCopy.length; i8++) {
                                    if (i4 >= -1256637861) {
                                        throw new IllegalStateException();
                                    }
                                    LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(objectsCopy[i8].id * -1951808651, 1304058065);
                                    int i9;
                                    l2: {
                                        if (objectDef.transforms != null) {
                                            if (i4 >= -1256637861) {
                                                throw new IllegalStateException();
                                            }
                                            int[] transforms = objectDef.transforms;
                                            for (int i10 = 0; i10 < transforms.length; i10++) {
                                                if (i4 >= -1256637861) {
                                                    throw new IllegalStateException();
                                                }
                                                if (-1 != ObjectDefinitionCache.getObjectDefinition(transforms[i10], 1304058065).mapElementId
                                                        * -580876185) {
                                                    if (i4 >= -1256637861) {
                                                        throw new IllegalStateException();
                                                    }
                                                    i9 = 1;
                                                    break l2;
                                                }
                                            }
                                            i9 = 0;
                                        } else if (-1 != objectDef.mapElementId * -580876185) {
                                            if (i4 >= -1256637861) {
                                                return;
                                            }
                                            i9 = 1;
                                        } else {
                                            i9 = 0;
                                        }
                                    }
                                    if (i9 != 0) {
                                        addObjectElement(this, objectDef, i7, i5, i6, data, -2110584073);
                                        break l1;
                                    }
                                    if (i4 >= -1256637861) {
                                        throw new IllegalStateException();
                                    }
                                }
                                continue;
                            }
                            if (i4 >= -1256637861) {
                                return;
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.au(").append(')').toString());
        }
    }

    /**
     * Calls RegionDecoder.clearFor on region's single source or each of its chunks.
     */
    public static void dropRegionData(WorldMap region) {
        if (region.activeRegion != null) {
            RegionDecoder.clearFor(region.activeRegion, (byte) 99);
        } else {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) region.regionList) {
                RegionDecoder.clearFor(chunk, (byte) 111);
            }
        }
    }

    /**
     * Paints one ground tile from the tile's underlayIds entry through DrawHelper and
     * TileRenderer.drawTile, by the empty, shape-0, no-id and shaped cases; i2 must be
     * Integer.MAX_VALUE.
     */
    void paintGroundTile(int i, int i1, RegionDecoder data, TileRenderer renderer, PixelGrid colors, SceneSource overlays, int i2) {
        try {
            int i3 = data.underlayIds[0][i][i1] - 1;
            int i4 = data.underlayIds[0][i][i1] - 1;
            if (i3 == -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                if (-1 == i4) {
                    if (i2 != Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.fillRectangle(baseX * -1173829703 * i, -1173829703 * fillColor * (63 - i1), fillColor * -1173829703,
                            fillColor * -1173829703, plane * 552794715);
                }
            }
            int i5 = 255 | 255 << 16;
            if (i4 != -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                i5 = Position.lookupColor(i4, 552794715 * fillColor, overlays, (byte) 23);
            }
            if (i4 > -1) {
                if (i2 != Integer.MAX_VALUE) {
                    throw new IllegalStateException();
                }
                if (0 == data.shapes[0][i][i1]) {
                    if (i2 != Integer.MAX_VALUE) {
                        throw new IllegalStateException();
                    }
                    DrawHelper.fillBox(-1173829703 * plane * i, (63 - i1) * (-1173829703 * baseX), plane * -1173829703,
                            plane * -1173829703, i5);
                    return;
                }
            }
            int color = getUnderlayColor(i, i1, data, colors, (byte) 1);
            if (-1 == i4) {
                if (i2 != Integer.MAX_VALUE) {
                    return;
                }
                DrawHelper.fillCircleAlpha(i * (-1173829703 * plane), (63 - i1) * (plane * -1173829703), fillColor * -1173829703,
                        baseX * -1173829703, color);
                return;
            }
            TileRenderer.drawTile(renderer, i * (-1173829703 * baseY), -1173829703 * fillColor * (63 - i1), color, i5,
                    baseX * -1173829703, -1173829703 * baseY, data.shapes[0][i][i1], data.shapes[0][i][i1],
                    -1207130936);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aq(").append(')').toString());
        }
    }

    /**
     * Walks the objects on tile (i, i1) for the plane count read from data.planeOffset and draws
     * the boundary lines its checks select through drawWallSegment and DrawHelper; s of 192 or
     * more makes it return or throw.
     */
    void paintWalls(int i, int i1, RegionDecoder data, short s) {
        try {
            for (int i2 = 0; i2 < data.planeOffset * 851947247; i2++) {
                if (s >= 192) {
                    return;
                }
                CharacterKeys[] tileObjects = data.objects[i2][i][i1];
                if (tileObjects != null) {
                    if (tileObjects.length == 0) {
                        if (s >= 192) {
                            throw new IllegalStateException();
                        }
                    } else {
                        CharacterKeys[] objectsCopy = tileObjects;
                        for (int i3 = 0; i3 < objectsCopy.length; i3++) {
                            if (s >= 192) {
                                return;
                            }
                            CharacterKeys tileObject = objectsCopy[i3];
                            int i4 = tileObject.id * -1234707233;
                            int i5;
                            l1: {
                                if (i4 >= ObjectType.BOUNDARY_FIRST.id * -850266367) {
                                    if (i4 <= -850266367 * ObjectType.BOUNDARY_LAST.id) {
                                        i5 = 1;
                                        break l1;
                                    }
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                }
                                if (i4 != -850266367 * ObjectType.BOUNDARY_DIAGONAL.id) {
                                    i5 = 0;
                                } else {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    i5 = 1;
                                }
                            }
                            int i6 = i5;
                            if (i6 != 0) {
                                if (s >= 192) {
                                    throw new IllegalStateException();
                                }
                                int i7;
                                if (-1781661307 * ObjectDefinitionCache.getObjectDefinition(tileObject.type * -1951808651, 1304058065).interactType != 0) {
                                    if (s >= 192) {
                                        return;
                                    }
                                    i7 = -3407872;
                                } else {
                                    i7 = -3355444;
                                }
                                int i8 = i7;
                                if (-850266367 * ObjectType.BOUNDARY_STRAIGHT.id == -1234707233 * tileObject.type) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    drawWallSegment(i, i1, tileObject.id * 41527761, i8, 374093890);
                                }
                                if (tileObject.orientation * -1234707233 == -850266367 * ObjectType.WALL_STRAIGHT.id) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    drawWallSegment(i, i1, 41527761 * tileObject.orientation, -3355444, 1262655443);
                                    drawWallSegment(i, i1, 1 + 41527761 * tileObject.type, i8, 1764504599);
                                }
                                if (-850266367 * ObjectType.BOUNDARY_SQUARE.id == tileObject.id * -1234707233) {
                                    if (s >= 192) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == tileObject.type * 41527761) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        DrawHelper.plotPixel(i * (-1173829703 * baseY), -1173829703 * plane * (63 - i1), 1, i8);
                                    }
                                    if (1 == 41527761 * tileObject.type) {
                                        DrawHelper.plotPoint(-1173829703 * baseY * i + -1173829703 * fillColor - 1,
                                                (63 - i1) * (fillColor * -1173829703), 1, i8);
                                    }
                                    if (tileObject.orientation * 41527761 == 2) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        DrawHelper.drawVerticalLine(-1173829703 * plane + i * (-1173829703 * baseX) - 1,
                                                (63 - i1) * (baseX * -1173829703) + baseX * -1173829703 - 1, 1, i8);
                                    }
                                    if (3 == 41527761 * tileObject.type) {
                                        if (s >= 192) {
                                            return;
                                        }
                                        DrawHelper.plotPoint(i * (baseY * -1173829703),
                                                -1173829703 * fillColor + (63 - i1) * (baseX * -1173829703) - 1, 1, i8);
                                    }
                                }
                                if (tileObject.orientation * -1234707233 == -850266367 * ObjectType.BOUNDARY_CORNER.id) {
                                    if (s >= 192) {
                                        return;
                                    }
                                    if (41527761 * tileObject.type % 2 == 0) {
                                        if (s >= 192) {
                                            throw new IllegalStateException();
                                        }
                                        for (int i9 = 0; i9 < -1173829703 * baseX; i9++) {
                                            if (s >= 192) {
                                                return;
                                            }
                                            DrawHelper.plotPixel(baseX * -1173829703 * i + i9, plane * -1173829703 * (64 - i1) - 1 - i9,
                                                    1, i8);
                                        }
                                    } else {
                                        for (int i9 = 0; i9 < -1173829703 * plane; i9++) {
                                            if (s >= 192) {
                                                throw new IllegalStateException();
                                            }
                                            DrawHelper.setPixel(-1173829703 * baseX * i + i9, i9 + (63 - i1) * (plane * -1173829703),
                                                    1, i8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ah(").append(')').toString());
        }
    }

    /**
     * Draws an element's label when it exists and its tier passes at zoom f, through
     * drawLinesAligned on the tier's font; i2 at or below -28549066 makes a failed tier check
     * throw.
     */
    void paintLabel(AbstractMapElement element, MapElementDefinition definition, int i, int i1, float f, int i2) {
        try {
            WorldMapLabel label = element.getLabel(1332105369);
            if (label == null) {
                if (i2 <= -28549066) {
                    return;
                }
                return;
            }
            if (!Tier.meetsThreshold(label.tier, f, -1893674872)) {
                if (i2 <= -28549066) {
                    throw new IllegalStateException();
                }
                return;
            }
            BaseStyle font = (Style) spritesByType.get(label.tier);
            font.drawLinesAligned(label.text, i - label.height * 551047763 / 2, i1, label.height * 551047763,
                    513853539 * label.height, 255 << 24 | -2123290161 * definition.iconOffset, 0, 1, 0,
                    font.lineSpacing / 2);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bd(").append(')').toString());
        }
    }

    /**
     * Returns region's visible object elements and then extra icons whose stored box holds (i3,
     * i4), but only when the point lies inside [i, i + i2) by [i1, i1 + i2); otherwise an empty
     * list.
     */
    public static List elementsAt(WorldMap region, int i, int i1, int i2, int i3, int i4) {
        if (region == null) {
            region.makeLabelForId(i);
        }
        LinkedList list = new LinkedList();
        if (i3 >= i && i4 >= i1) {
            if (i3 < i2 + i && i4 < i2 + i1) {
                for (AbstractMapElement element : (Collection<AbstractMapElement>) region.objects.values()) {
                    if (element.isVisible(727005988) && AbstractMapElement.contains(element, i3, i4, 915454185)) {
                        list.add(element);
                    }
                }
                for (AbstractMapElement element : (List<AbstractMapElement>) region.extraIcons) {
                    if (element.isVisible(-1388896532) && AbstractMapElement.contains(element, i3, i4, 478687605)) {
                        list.add(element);
                    }
                }
                return list;
            }
            return list;
        }
        return list;
    }

    /**
     * Label for the definition of id i, built by createLabel.
     */
    WorldMapLabel createLabelForId(int i, int i1) {
        try {
            return createLabel(LocationResolver.getDefinition(i, 1470205690), -626679729);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.bn(").append(')').toString());
        }
    }

    /**
     * Builds one element for the tile object at plane i, column i1, row i2, dynamic with
     * transforms and static with a label otherwise, and stores it under Coordinate(0, i1, i2) when
     * its definition is visible.
     */
    void recordObjectElement(LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data) {
        Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * baseX, -1893933632 * baseY + i2);
        Object o = null;
        Coordinate sourcePos;
        if (null != activeRegion) {
            sourcePos = new Coordinate(672358197 * activeRegion.planeOffset + i, i1 + activeRegion.xOffset * 1207444672,
                    activeRegion.yOffset * -1885933888 + i2);
        } else {
            WorldMapChunk chunk = (WorldMapChunk) data;
            sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                    1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -71) * 8,
                    -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
        }
        AbstractMapElement element;
        if (objectDef.transforms != null) {
            element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, this);
        } else {
            MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, 150071384);
            element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id, createLabel(definition, -626679729));
        }
        if (LocationResolver.getDefinition(element.getElementId(2031063135), 1098023557).visible) {
            objects.put(new Coordinate(0, i1, i2), element);
        }
    }

    /**
     * Builds and stores the element for one tile object of this region; with a single source, i3
     * must be -2110584073 or IllegalStateException is thrown.
     */
    void addObjectIcon(LocationDefinition objectDef, int i, int i1, int i2, RegionDecoder data, int i3) {
        try {
            Coordinate worldPos = new Coordinate(i, i1 + -1384015936 * baseX, -1893933632 * baseY + i2);
            Object o = null;
            Coordinate sourcePos;
            if (null != activeRegion) {
                if (i3 != -2110584073) {
                    throw new IllegalStateException();
                }
                sourcePos = new Coordinate(672358197 * activeRegion.planeOffset + i, i1 + activeRegion.xOffset * 1207444672,
                        activeRegion.yOffset * -1885933888 + i2);
            } else {
                WorldMapChunk chunk = (WorldMapChunk) data;
                sourcePos = new Coordinate(i + chunk.planeOffset * 672358197,
                        1207444672 * chunk.xOffset + i1 + chunk.getSourceChunkX((byte) -83) * 8,
                        -1885933888 * chunk.yOffset + i2 + WorldMapChunk.getSourceChunkY(chunk, -489288778) * 8);
            }
            AbstractMapElement element;
            if (objectDef.transforms != null) {
                element = new DynamicMapElement(sourcePos, worldPos, -440871653 * objectDef.id, this);
            } else {
                MapElementDefinition definition = LocationResolver.getDefinition(objectDef.mapElementId * -580876185, 123962392);
                element = new StaticMapElement(sourcePos, worldPos, 1603911897 * definition.id,
                        createLabel(definition, -626679729));
            }
            if (LocationResolver.getDefinition(element.getElementId(2024632801), -191537825).visible) {
                objects.put(new Coordinate(0, i1, i2), element);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.as(").append(')').toString());
        }
    }

    /**
     * Paints the chunks in two passes, ground and upper planes first, then walls and scenes; the
     * first pass takes its column range from getSourceChunkX, the second from getChunkX. b of 1
     * makes it throw.
     */
    void paintChunkRegions(TileRenderer renderer, IndexedSprite[] mapScenes, PixelGrid colors, SceneSource overlays, byte b) {
        try {
            for (WorldMapChunk chunk : (LinkedList<WorldMapChunk>) regionList) {
                for (int i = chunk.getSourceChunkX((byte) 121) * 8; i < chunk.getSourceChunkX((byte) 111) * 8 + 8; i++) {
                    for (int i1 = chunk.getChunkY(753308675) * 8; i1 < chunk.getChunkY(830312644) * 8 + 8; i1++) {
                        if (b == 1) {
                            throw new IllegalStateException();
                        }
                        drawGroundTile(this, i, i1, chunk, renderer, colors, overlays, Integer.MAX_VALUE);
                        drawUpperOverlays(i, i1, chunk, renderer, overlays, 1363361546);
                    }
                }
            }
            Iterator iterator = regionList.iterator();
            while (iterator.hasNext()) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                WorldMapChunk chunk = (WorldMapChunk) iterator.next();
                for (int i = chunk.getChunkX((byte) 75) * 8; i < chunk.getChunkX((byte) 30) * 8 + 8; i++) {
                    if (b == 1) {
                        throw new IllegalStateException();
                    }
                    for (int i1 = chunk.getChunkY(848040898) * 8; i1 < chunk.getChunkY(972423596) * 8 + 8; i1++) {
                        if (b == 1) {
                            throw new IllegalStateException();
                        }
                        drawTileObjects(i, i1, chunk, renderer, mapScenes, (byte) -34);
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.aw(").append(')').toString());
        }
    }

    /**
     * Draws the icon through drawAlpha centred at (i, i1) and, while i2 % i3 is below i3 / 2, a
     * filled circle of radius 15 and a drawn circle of radius 7.
     */
    void paintFlashingSprite(MapElementDefinition definition, int i, int i1, int i2, int i3, int i4) {
        try {
            Sprite sprite = MapElementDefinition.getMapIconOf(definition, false, 1423481831);
            if (sprite == null) {
                if (i4 <= 1029416480) {
                    return;
                }
                return;
            }
            sprite.drawAlpha(i - sprite.width / 2, i1 - sprite.height / 2);
            if (i2 % i3 < i3 / 2) {
                if (i4 <= 1029416480) {
                    throw new IllegalStateException();
                }
                DrawHelper.fillCircle(i, i1, 15, 16776960, 128);
                DrawHelper.drawCircle(i, i1, 7, 16777215, 256);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ae(").append(')').toString());
        }
    }

    /**
     * Looks a sprite up in tileCache with peek under a key built from fillColor and plane, and
     * draws it opaque at (i, i1) or scaled to i2 by i2; nothing when it is missing.
     */
    void paintCachedImage(int i, int i1, int i2, int i3) {
        try {
            int i4 = fillColor * 850789983;
            int i5 = 708604791 * plane;
            int i6 = -1173829703 * plane;
            Sprite sprite = (Sprite) tileCache.peek(i6 << 16 | i4 << 8 | i5);
            if (null == sprite) {
                if (i3 == -520787235) {
                    return;
                }
                return;
            }
            if (-2110656960 * baseX == i2) {
                sprite.drawOpaque(i, i1);
            } else {
                Sprite.drawScaled(sprite, i, i1, i2, i2);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ai(").append(')').toString());
        }
    }

    /**
     * Walks the objects on tile (i, i1) for the plane count read from data.planeOffset and draws a
     * scene sprite for those its type checks accept, sizing by orientation; i2 equal to -209085068
     * makes it return or throw.
     */
    void paintMapScenes(int i, int i1, RegionDecoder data, IndexedSprite[] mapScenes, int i2) {
        try {
            for (int i3 = 0; i3 < 851947247 * data.planeOffset; i3++) {
                if (i2 == -209085068) {
                    return;
                }
                CharacterKeys[] tileObjects = data.objects[i3][i][i1];
                if (null != tileObjects) {
                    if (i2 == -209085068) {
                        return;
                    }
                    if (0 == tileObjects.length) {
                        if (i2 == -209085068) {
                            return;
                        }
                    } else {
                        CharacterKeys[] objectsCopy = tileObjects;
                        for (int i4 = 0; i4 < objectsCopy.length; i4++) {
                            if (i2 == -209085068) {
                                throw new IllegalStateException();
                            }
                            CharacterKeys tileObject = objectsCopy[i4];
                            int i5 = -1234707233 * tileObject.type;
                            int i6;
                            if (i5 >= ObjectType.WALL_CORNER.id * -850266367) {
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                                if (i5 <= -850266367 * ObjectType.BOUNDARY_SQUARE.id) {
                                    if (i2 == -209085068) {
                                        throw new IllegalStateException();
                                    }
                                    i6 = 1;
                                } else {
                                    i6 = 0;
                                }
                            } else {
                                i6 = 0;
                            }
                            int i7 = i6;
                            if (i7 == 0) {
                                if (!RenderContext.isMapSceneType(tileObject.id * -1234707233, (byte) 12)) {
                                    continue;
                                }
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                            }
                            LocationDefinition objectDef = ObjectDefinitionCache.getObjectDefinition(tileObject.orientation * -1951808651, 1304058065);
                            if (-1 != objectDef.sizeX * -484534915) {
                                if (i2 == -209085068) {
                                    throw new IllegalStateException();
                                }
                                int i8;
                                if (41527761 * tileObject.id != 1) {
                                    if (i2 == -209085068) {
                                        return;
                                    }
                                    if (3 != 41527761 * tileObject.id) {
                                        i8 = -1989618469 * objectDef.sizeY;
                                    } else {
                                        if (i2 == -209085068) {
                                            throw new IllegalStateException();
                                        }
                                        i8 = objectDef.sizeX * 1636921277;
                                    }
                                } else {
                                    i8 = objectDef.sizeX * 1636921277;
                                }
                                int i9 = i8;
                                mapScenes[-484534915 * objectDef.mapElementId].drawScaled(fillColor * -1173829703 * i,
                                        (64 - i9 - i1) * (-1173829703 * baseY), fillColor * 1947307890, 1947307890 * baseX);
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gs.ak(").append(')').toString());
        }
    }
}
