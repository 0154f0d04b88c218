/*
 * Loads a world map from archive files into a grid of WorldMap regions and draws it, covering the
 * tile images, laid-out map elements, flashing markers, an overview image with blinking dots, and
 * a lookup of elements under a screen position. A load decodes a MapData and sizes the regions
 * grid from its minimum and maximum region coordinates. It places each decoded region in its cell,
 * fills every remaining cell with a default region, decodes the optional overview image, and only
 * then sets loaded. Each draw or query turns a view rectangle into a clamped window of grid cells
 * through computeBounds, reads the client's current zoom, and visits every cell in that window.
 * Tile drawing keeps one TileRenderer per rounded zoom in zoomCache, and objectsByKey groups
 * visible elements by id for the overview dots until something resets it to null. The file also
 * carries unrelated static helpers for GC sampling, camera smoothing, zoom clamping and splitting
 * packed ids.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Implements RuneLite's WorldMapRenderer over a grid of WorldMap regions. Several methods are near
 * copies of each other: instance and static forms, with or without a guard argument. A change to
 * one coordinate formula has to be repeated in every copy, or drawing and element lookup will stop
 * lining up.
 */
public final class WorldMapRendererImpl implements WorldMapRenderer {
    /**
     * Maps an element id (Integer) to a LinkedList of the visible AbstractMapElements with that
     * id. Null means not built: drawLabels builds it lazily and reuses it across frames, and
     * getObjectMap rebuilds it on every call. clearObjectMap and invalidateObjectMap set it back
     * to null, so the next lazy build reads the current regions.
     */
    HashMap objectsByKey;
    /**
     * Handed to every renderRegion call together with mapArchive. The load methods take their own
     * archive parameter of the same name, which shadows this field, so a load reads from and
     * releases that argument, not this one.
     */
    final Archive3 spriteArchive;
    static final int DEFAULT_SCALE = 30;
    /**
     * Written by each tile pass as the rounded-up zoom times a fixed multiplier; the methods here
     * only write it and never read it.
     */
    public int zoomLevel = 0;
    /**
     * Set true only as the last step of a load. The icon queries check it and return an empty list
     * before then, but the drawing methods do not, so callers must not draw until a load has
     * completed.
     */
    boolean loaded = false;
    /**
     * Set at the start of a load and never cleared in this class, so one instance performs a
     * single load. Later load calls return at once, and loadMap throws when its mode is 32 or
     * less.
     */
    boolean loading = false;
    /**
     * Replaced by a new MapData at the start of every load attempt. The plane getters and the
     * load's bounds calculations read it, so none of them can run before a load has begun.
     */
    MapData mapData;
    /**
     * Overview image decoded during a load. It keeps its previous value (null on a new renderer)
     * when the archive has no such file, and drawLabels then draws nothing.
     */
    Sprite mapImage;
    /**
     * Y counterpart of originX, set from mapData's minimum Y and returned by getOriginY. The Y
     * formulas subtract it from an element's or region's y before flipping the axis.
     */
    int originY;
    /**
     * Grid of regions: the first index is the column (x offset from mapData's minimum X) and the
     * second is the row. After a completed load every cell holds a WorldMap. All loops here index
     * cells without null checks and read regions[0].length.
     */
    WorldMap[][] regions;
    /**
     * Shared by drawTiles, renderTilesFast and renderMapOf, so all three reuse the same
     * TileRenderer for a given rounded zoom.
     */
    HashMap zoomCache = new HashMap();
    /**
     * Icon images passed unchanged to each region's renderRegion.
     */
    IndexedSprite[] iconSprites;
    /**
     * Set from mapData's minimum X during a load, and returned by getOriginX through a fixed
     * multiplier. computeBounds and the draw methods add that value to the view x before dividing
     * by 64 to find region columns.
     */
    int originX;
    /**
     * Set from the constructor's archive argument and passed to renderRegion alongside
     * spriteArchive.
     */
    final Archive3 mapArchive;
    /**
     * Derived during a load from the column count (max X − min X + 1) times a multiplier.
     * drawLabels reads it back as the denominator when it scales an element's x into the overview
     * image width.
     */
    int mapWidth;
    /**
     * Row counterpart of mapWidth; drawLabels uses it as the denominator when it scales an
     * element's y.
     */
    int mapHeight;
    static final int FULL_SIZE = 36;
    public static final int SECTOR_COUNT = 38;
    static final String TAG_PREFIX = "n";
    /**
     * Shared with every WorldMap built during a load; the renderer passes the same map to all of
     * them and never reads it itself.
     */
    final HashMap iconCache;

    /**
     * Ignores its argument and returns MapData.getPlaneValue. mapData is null until a load starts,
     * so calling this earlier fails.
     */
    public int getMapPlane(int ignored) {
        try {
            return mapData.getPlaneValue(1924019592);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper.wrap with a fixed tag string, the
            // same pattern every catch block in this class follows.
            throw ErrorWrapper.wrap(e, "gh.am(" + ')');
        }
    }

    /**
     * Loads the map for config's file id from the given archive and then builds the grid. The mode
     * argument must be above 32. At 32 or below, the method throws if a load is already under way;
     * otherwise it returns or throws at the first mode check reached inside the region loops.
     * loadMapData and loadMapAssets run the same pipeline with no mode checks.
     */
    public void loadMap(Archive3 spriteArchive, MapData config, boolean enableObjects, byte mode) {
        try {
            // A second call on the same instance lands here, because loading is never reset; with
            // mode above 32 it simply returns.
            if(this.loading) {
                if(mode <= 32) {
                    throw new IllegalStateException();
                }

            } else {
                // loaded drops to false before anything else, so isReady and the icon queries
                // treat the renderer as unloaded while the grid is rebuilt.
                this.loaded = false;
                this.loading = true;
                byte[] threeDBuffer;
                byte[] terrainBuffer;
                System.nanoTime();
                this.mapData = new MapData();
                try {
                    // Map data and region data are two files in different groups chosen by Paths
                    // indexes, both keyed by config's file id. Each is wrapped in a PacketBuffer,
                    // and MapData.load decodes the two together.
                    byte[] mapDataBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_DATA.index, config.getFileId((byte) 78), 547977775);
                    PacketBuffer packetBuffer = new PacketBuffer(mapDataBuffer);
                    terrainBuffer = spriteArchive.getFile(Paths.REGION_DATA.index * -1142877011, config.getFileId((byte) 111), 1814643153);
                    PacketBuffer threeDBufferPacked = new PacketBuffer(terrainBuffer);
                    System.nanoTime();
                    System.nanoTime();
                    this.mapData.load(packetBuffer, threeDBufferPacked, config.getFileId((byte) 100), enableObjects, 462431664);
                } catch (IllegalStateException e) {
                    return;
                }

                // prepare, readRegions and finish run in this order on the freshly loaded data,
                // before any minimum or maximum is read for the grid.
                this.mapData.prepare(1005050794);
                this.mapData.readRegions(549336205);
                this.mapData.finish(214439386);
                // Origin and extents are stored from mapData's region bounds through fixed
                // multipliers, and every reader in this class applies its own fixed factor when it
                // uses them.
                this.originX = this.mapData.getMinX(-1869477055) * -1019645376;
                this.originY = this.mapData.getMinY(16777215) * 733665088;
                this.mapWidth = (this.mapData.getMaxX((byte) 18) - this.mapData.getMinX(-1341690795) + 1) * 737210048;
                this.mapHeight = (this.mapData.getMaxY((byte) -17) - this.mapData.getMinY(16777215) + 1) * 283866560;
                // Grid dimensions count both bounds: a map spanning region columns 48 to 50 gives
                // sizeX = 3, with cells regions[0] to regions[2].
                int sizeX = this.mapData.getMaxX((byte) -44) - this.mapData.getMinX(-1779469421) + 1;
                int sizeY = this.mapData.getMaxY((byte) 5) - this.mapData.getMinY(16777215) + 1;
                System.nanoTime();
                System.nanoTime();
                // WorldMap.tileCache is static and shared by all regions, so it is reset before
                // any region of the new map is created.
                WorldMap.tileCache.reset();
                this.regions = new WorldMap[sizeX][sizeY];
                // Decoded regions are placed first; the fill loop afterwards only touches cells
                // this pass left empty.
                Iterator it = this.mapData.regionSet.iterator();

                int ix;
                int iy;
                while(true) {
                    if(!it.hasNext()) {
                        // Fills each cell the region set did not cover, so no cell is null once a
                        // load completes.
                        for(ix = 0; ix < sizeX; ++ix) {
                            if(mode <= 32) {
                                return;
                            }

                            for(iy = 0; iy < sizeY; ++iy) {
                                if(this.regions[ix][iy] == null) {
                                    if(mode <= 32) {
                                        throw new IllegalStateException();
                                    }

                                    // The filler region sits at absolute coordinates (min X + ix,
                                    // min Y + iy) on the default plane. It is initialised from
                                    // pendingObjects and objects rather than from a decoded region
                                    // entry.
                                    this.regions[ix][iy] = new WorldMap(this.mapData.getMinX(-1950524745) + ix, this.mapData.getMinY(16777215) + iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                                    this.regions[ix][iy].initChunkRegions(this.mapData.pendingObjects, this.mapData.objects, -1415251153);
                                }
                            }
                        }

                        System.nanoTime();
                        System.nanoTime();
                        // The overview image file is optional; when getFile returns null, mapImage
                        // keeps its previous value.
                        threeDBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_IMAGE.index, config.getFileId((byte) 23), 1545309817);
                        if(null != threeDBuffer) {
                            if(mode <= 32) {
                                throw new IllegalStateException();
                            }

                            this.mapImage = ModelDecoder.decodeModel(threeDBuffer, 381187177);
                        }

                        System.nanoTime();
                        // Flush and release run only after all three files have been read, and
                        // they act on the archive that was passed in.
                        spriteArchive.flush((byte) 7);
                        spriteArchive.release(-104058287);
                        // Last step of the load: from here isReady returns true and the icon
                        // queries stop returning empty lists.
                        this.loaded = true;
                        break;
                    }

                    if(mode <= 32) {
                        return;
                    }

                    // Each entry supplies its own absolute region coordinates, read through fixed
                    // factors. Subtracting the minima turns them into grid indices: an entry at
                    // (50, 49) with minima (48, 48) goes to regions[2][1].
                    ErrorWrapper region = (ErrorWrapper)it.next();
                    ix = -1406365963 * region.revision;
                    iy = region.size * 1609146007;
                    int offsetX = ix - this.mapData.getMinX(-1475705438);
                    int offsetY = iy - this.mapData.getMinY(16777215);
                    this.regions[offsetX][offsetY] = new WorldMap(ix, iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                    // setupSingleRegion fills the new WorldMap from the decoded entry and the
                    // shared objects list.
                    WorldMap.setupSingleRegion(this.regions[offsetX][offsetY], region, this.mapData.objects, (byte) -11);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ax(" + ')');
        }
    }

    /**
     * Static form of drawLabels that works on renderer's fields. It draws each dot with
     * DrawHelper.drawDot, where drawLabels uses drawDotAlt. As in drawLabels, guard must be above
     * 1, or the method throws at whichever guard check it reaches.
     */
    public static void drawLabelsOf(WorldMapRendererImpl renderer, int x, int y, int width, int height, HashSet relevantCategories, int lastCheckCycle, int pulseDuration, byte guard) {
        if(renderer == null) {
            renderer.drawLabels(x, x, x, x, relevantCategories, x, x, guard);
        }

        try {
            if(renderer.mapImage == null) {
                if(guard <= 1) {
                    throw new IllegalStateException();
                }

            } else {
                // The whole overview image is stretched into (x, y, width, height) first, and the
                // dots are drawn over it.
                Sprite.drawSprite(renderer.mapImage, x, y, width, height);
                // Dots need a positive cycle; with zero or less only the image is drawn.
                if(lastCheckCycle > 0) {
                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                    // Dots blink by showing only during the first half of each pulse. With
                    // pulseDuration 40, cycles 0–19 of every 40 draw them and cycles 20–39 do not.
                    // pulseDuration must not be 0, or the modulo throws ArithmeticException.
                    if(lastCheckCycle % pulseDuration < pulseDuration / 2) {
                        // The grouping is built once and then reused on later frames until
                        // something resets it to null, so element changes made after the build do
                        // not show until then.
                        if(renderer.objectsByKey == null) {
                            if(guard <= 1) {
                                throw new IllegalStateException();
                            }

                            renderer.buildObjectMap((byte) -38);
                        }

                        drawDots: {
                            Iterator dots = relevantCategories.iterator();

                            while(true) {
                                if(!dots.hasNext()) {
                                    break drawDots;
                                }

                                if(guard <= 1) {
                                    break;
                                }

                                Integer category = (Integer)dots.next();
                                // A category with no visible element has no entry, so its lookup
                                // returns null and it is skipped.
                                List relevantObjects = (List)renderer.objectsByKey.get(category.intValue());
                                if(null == relevantObjects) {
                                    if(guard <= 1) {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    Iterator elements = relevantObjects.iterator();

                                    while(elements.hasNext()) {
                                        if(guard <= 1) {
                                            throw new IllegalStateException();
                                        }

                                        AbstractMapElement o = (AbstractMapElement)elements.next();
                                        // The element's x offset from the origin is scaled by
                                        // width over the map width. For example, an offset of 100
                                        // on a map 640 wide, drawn 320 pixels wide, lands 50
                                        // pixels right of x.
                                        int xd = width * (-1474767161 * o.location.x - 435045497 * renderer.originX) / (renderer.mapWidth * -2061203085) + x;
                                        // The y axis is flipped: an offset of 0 lands on the
                                        // bottom edge y + height, and an offset equal to the map
                                        // height lands on the top edge y.
                                        int yd = y + (height - (o.location.y * -130746461 - 1244643573 * renderer.originY) * height / (-1824483865 * renderer.mapHeight));
                                        DrawHelper.drawDot(xd, yd, 2, 16776960, 256);
                                    }
                                }
                            }

                            // Reached only when the guard check inside the loop breaks out; a full
                            // pass leaves through the labelled break instead.
                            throw new IllegalStateException();
                        }
                    }

                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.al(" + ')');
        }
    }

    Checks2 computeVisibleBounds(int x, int y, int dx, int dy) {
        Checks2 values = new Checks2(this);
        int minX = x + originX * 435045497;
        int minY = y + 1244643573 * originY;
        int maxX = originX * 1711662027 + dx;
        int maxY = originY * 1244643573 + dy;
        int minTx = minX / 64;
        int minTy = minY / 681150653;
        int maxTx = maxX / 64;
        int maxTy = maxY / 64;
        values.spanX = 1 + maxTx - minTx;
        values.spanX *= -1029803039;
        values.spanY = 1 + (maxTy - minTy);
        values.spanY *= 1255208577;
        values.startX = (minTx - mapData.getMinX(-787342874)) * 1123931170;
        values.startY = (minTy - mapData.getMinY(16777215)) * -2058963416;
        if(1009072475 * values.startX < 0) {
            values.spanX += -1894319921 * values.startX;
            values.startX = 0;
        }

        if(values.startX * -2143339681 > regions.length - -1246226319 * values.spanX) {
            values.spanX = -1133197413 * (regions.length - values.startX * 2104892501);
        }

        if(values.startY * -396754937 < 0) {
            values.spanY += 394476206 * values.startY;
            values.startY = 0;
        }

        if(values.startY * -517394020 > regions[0].length - values.spanY * -2109637494) {
            values.spanY = -1678037553 * (regions[0].length - values.startY * 1731539003);
        }

        values.spanX = Math.min(-1246226319 * values.spanX, regions.length) * -1773828211;
        values.spanY = Math.min(values.spanY * 1422846377, regions[0].length) * 1596234664;
        return values;
    }

    /**
     * Static form of clearObjectMap: it drops the grouping so the next drawLabels pulse rebuilds
     * it.
     */
    public static void resetObjectMapOf(WorldMapRendererImpl renderer) {
        if(renderer == null) {
            renderer.clearObjectMap();
        }

        renderer.objectsByKey = null;
    }

    /**
     * Draws the tile layer in two passes over the view window. First each region renders its image
     * at the rounded zoom with the cached TileRenderer, with DrawHelper's state saved before and
     * restored after. Then each region's image is drawn at its screen position, measured from otx
     * on the left and ody at the bottom. guard must equal 1979610217.
     */
    public final void drawTiles(int x, int y, int dx, int dy, int otx, int oty, int odx, int ody, int guard) {
        try {
            // The raster, its size, the depth buffer and the clip are captured here, so the second
            // pass draws into what the caller set up, whatever the render pass changed.
            int[] ex = DrawHelper.pixels;
            int ey = DrawHelper.width;
            int cacheSizeX = DrawHelper.height;
            float[] x1 = DrawHelper.depthBuffer;
            int[] clip = new int[4];
            DrawHelper.saveState(clip);
            // Window of grid cells that overlap the view. computeBounds has already clamped it to
            // the grid, so the loops below stay in range.
            Checks2 bounds = this.computeBounds(x, y, dx, dy, (byte) -50);
            // getZoom ignores both size arguments and returns the client's current world map zoom.
            float factor = this.getZoom(odx - otx, dx - x, -2095694450);
            // The zoom is rounded up to choose a cached TileRenderer, so a zoom of 2.3 uses the
            // context for 3.
            int szFactor = (int)Math.ceil((double)factor);
            this.zoomLevel = szFactor * -1754439705;
            // One TileRenderer is built per distinct rounded zoom and then reused. Nothing in this
            // class removes entries from the cache.
            if(!this.zoomCache.containsKey(Integer.valueOf(szFactor))) {
                if(guard != 1979610217) {
                    throw new IllegalStateException();
                }

                TileRenderer zoomContext = new TileRenderer(szFactor);
                TileRenderer.initialize(zoomContext, 1353323109);
                this.zoomCache.put(Integer.valueOf(szFactor), zoomContext);
            }

            // End indices are inclusive (start + span − 1): a window starting at 3 with span 4
            // covers cells 3 to 6. The blit loop below covers the same cells with an exclusive
            // bound.
            int startX = -2143339681 * bounds.startX;
            int startY = -396754937 * bounds.startY;
            int endX = -2143339681 * bounds.startX + -1246226319 * bounds.spanX - 1;
            int endY = -396754937 * bounds.startY + bounds.spanY * 1421392175 - 1;

            int sizeX;
            int s;
            for(sizeX = startX; sizeX <= endX; ++sizeX) {
                if(guard != 1979610217) {
                    return;
                }

                for(s = startY; s <= endY; ++s) {
                    if(guard != 1979610217) {
                        throw new IllegalStateException();
                    }

                    this.regions[sizeX][s].renderRegion(this.mapData, szFactor, (TileRenderer)this.zoomCache.get(Integer.valueOf(szFactor)), this.iconSprites, this.mapArchive, this.spriteArchive, 0.725D);
                }
            }

            ClientState.restoreRaster(ex, ey, cacheSizeX, x1);
            DrawHelper.restoreState(clip);
            // Pixel size of one region at the unrounded zoom: zoom 2.5 gives (int)(64 × 2.5) =
            // 160, while the render pass above used the rounded-up zoom 3.
            sizeX = (int)((float)64 * factor);
            // View left and bottom with the origin added, in the same units as the region
            // positions they are compared with below.
            s = x + this.originX * 435045497;
            int ymax = y + 1244643573 * this.originY;

            for(int ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + -1246226319 * bounds.spanX; ++ix) {
                for(int icony = -396754937 * bounds.startY; icony < -396754937 * bounds.startY + 1421392175 * bounds.spanY; ++icony) {
                    // A region's screen x is otx plus its distance from the view's left edge,
                    // scaled by size/64. Screen y counts up from ody, and the extra 64 makes y the
                    // region's top edge, because screen y grows downward. With size 128, a region
                    // at the view's left and bottom lands at (otx, ody − 128).
                    WorldMap.drawCachedImage(this.regions[ix][icony], sizeX * (-1384015936 * this.regions[ix][icony].baseX - s) / 64 + otx, ody - sizeX * (-1893933632 * this.regions[ix][icony].baseY - ymax + 64) / 64, sizeX, 1922976623);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ai(" + ')');
        }
    }

    /**
     * Static delegate to MapData.getPlaneValue, like getMapPlane.
     */
    public static int getMapPlaneOf(WorldMapRendererImpl renderer) {
        return renderer.mapData.getPlaneValue(24989393);
    }

    /**
     * Drops the grouping so the next drawLabels pulse rebuilds it from the current regions;
     * getObjectMap rebuilds it regardless.
     */
    public final void clearObjectMap() {
        this.objectsByKey = null;
    }

    /**
     * Turns a view rectangle into a window of grid cells. x to dx and y to dy are the view's
     * extents on each axis. Each bound gets the origin added, is divided by 64 into a region
     * coordinate, and has the map minimum subtracted to give a grid index. The start is clipped at
     * 0 and the span at the grid edge. guard must be −50, which every caller passes.
     */
    Checks2 computeBounds(int x, int y, int dx, int dy, byte guard) {
        try {
            Checks2 bounds = new Checks2(this);
            int minX = x + this.originX * 435045497;
            int minY = y + 1244643573 * this.originY;
            int maxX = this.originX * 435045497 + dx;
            int maxY = this.originY * 1244643573 + dy;
            int minTx = minX / 64;
            int minTy = minY / 64;
            int maxTx = maxX / 64;
            int maxTy = maxY / 64;
            // Worked case: with an origin of 3072, a view x of 100 to 300 and a minimum column of
            // 48, 3172 / 64 = 49 and 3372 / 64 = 52. That gives a span of 4 columns starting at
            // grid index 1.
            bounds.spanX = 1 + maxTx - minTx;
            bounds.spanX *= 1169205393;
            bounds.spanY = 1 + (maxTy - minTy);
            bounds.spanY *= -1678037553;
            bounds.startX = (minTx - this.mapData.getMinX(-1991602672)) * 395960479;
            bounds.startY = (minTy - this.mapData.getMinY(16777215)) * 358706615;
            // A window that starts before the grid has its old start folded into the span, and
            // then its start is moved to 0.
            if(-2143339681 * bounds.startX < 0) {
                if(guard != -50) {
                    throw new IllegalStateException();
                }

                bounds.spanX += -1894319921 * bounds.startX;
                bounds.startX = 0;
            }

            // A window running past the last column has its span cut to the columns that remain:
            // on a grid 10 wide, a start of 8 gets span 2.
            if(bounds.startX * -2143339681 > this.regions.length - -1246226319 * bounds.spanX) {
                if(guard != -50) {
                    throw new IllegalStateException();
                }

                bounds.spanX = 1169205393 * (this.regions.length - bounds.startX * -2143339681);
            }

            // The same clipping is applied on the row axis, against regions[0].length.
            if(bounds.startY * -396754937 < 0) {
                if(guard != -50) {
                    throw new IllegalStateException();
                }

                bounds.spanY += -157007703 * bounds.startY;
                bounds.startY = 0;
            }

            if(bounds.startY * -396754937 > this.regions[0].length - bounds.spanY * 1421392175) {
                if(guard != -50) {
                    throw new IllegalStateException();
                }

                bounds.spanY = -1678037553 * (this.regions[0].length - bounds.startY * -396754937);
            }

            // Final cap for a view larger than the whole map, so the span never exceeds the grid
            // size on either axis.
            bounds.spanX = Math.min(-1246226319 * bounds.spanX, this.regions.length) * 1169205393;
            bounds.spanY = Math.min(bounds.spanY * 1421392175, this.regions[0].length) * -1678037553;
            return bounds;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.as(" + ')');
        }
    }

    /**
     * Returns HintArrow.rawValue read through a fixed factor.
     */
    public static int readRawValue(HintArrow buffer) {
        return -888756909 * buffer.rawValue;
    }

    /**
     * The group of a packed id: its high 16 bits. Archive3.fetchValues gives the low 16.
     */
    public static int fetchKeys(int id, int guard) {
        return id >>> 16;
    }

    /**
     * Builds inline image markup for an icon index: icon 5 gives "<img=5>". The guard argument is
     * not read.
     */
    static String imgTag(int icon, byte guard) {
        try {
            return "<img=" + icon + ">";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ax(" + ')');
        }
    }

    /**
     * Rebuilds the grouping from every region on each call and returns the live map. Later
     * rebuilds clear and refill that same map in place, so a caller holding it sees those changes.
     */
    public HashMap getObjectMap(int ignored) {
        try {
            this.buildObjectMap((byte) -39);
            return this.objectsByKey;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.av(" + ')');
        }
    }

    /**
     * Origin Y as the view code uses it, read through the same factor the formulas here apply.
     */
    public int getOriginY() {
        return this.originY * 1244643573;
    }

    /**
     * Static form of isReady.
     */
    public static boolean isLoadedOf(WorldMapRendererImpl renderer, int ignored) {
        if(renderer == null) {
            return renderer.isLoading(ignored);
        } else {
            try {
                return renderer.loaded;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "gh.ad(" + ')');
            }
        }
    }

    /**
     * Lays out elements for every region in the view window, with screen left at dstX and bottom
     * at dstH, refreshing each region's dynamic elements first when doInit is set. When
     * categoriesToDraw is non-null and lastCheckCycle is positive, a second pass over the same
     * window draws flashing elements for those categories. guard must be below 64.
     */
    public final void drawObjectSets(int x, int y, int dx, int dy, int dstX, int dstY, int dstW, int dstH, HashSet relevantCategories, HashSet categoriesToDraw, int lastCheckCycle, int pulseDuration, boolean doInit, byte guard) {
        try {
            Checks2 bounds = this.computeBounds(x, y, dx, dy, (byte) -50);
            float factor = this.getZoom(dstW - dstX, dx - x, -535210185);
            // Region size in pixels at the current zoom: zoom 1.5 gives 96.
            int szFactor = (int)((float)64 * factor);
            int minX = x + this.originX * 435045497;
            int minY = y + this.originY * 1244643573;

            for(int ix = -2143339681 * bounds.startX; ix < -1246226319 * bounds.spanX + -2143339681 * bounds.startX; ++ix) {
                if(guard >= 64) {
                    throw new IllegalStateException();
                }

                for(int iy = -396754937 * bounds.startY; iy < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++iy) {
                    if(guard >= 64) {
                        return;
                    }

                    // updateDynamicElements runs before layoutElements for the same region, so the
                    // layout sees the refreshed elements.
                    if(doInit) {
                        if(guard >= 64) {
                            throw new IllegalStateException();
                        }

                        this.regions[ix][iy].updateDynamicElements(-1675724176);
                    }

                    // Uses the same placement formula as the tile blit in drawTiles, so elements
                    // line up with tiles drawn for the same view and zoom.
                    this.regions[ix][iy].layoutElements(szFactor * (this.regions[ix][iy].baseX * -1384015936 - minX) / 64 + dstX, dstH - szFactor * (-1893933632 * this.regions[ix][iy].baseY - minY + 64) / 64, szFactor, relevantCategories, 535968859);
                }
            }

            // The flashing pass starts only after every region in the window has been laid out.
            if(null != categoriesToDraw) {
                if(guard >= 64) {
                    throw new IllegalStateException();
                }

                if(lastCheckCycle > 0) {
                    for(int ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + bounds.spanX * -1246226319; ++ix) {
                        if(guard >= 64) {
                            throw new IllegalStateException();
                        }

                        for(int iy = -396754937 * bounds.startY; iy < 1421392175 * bounds.spanY + -396754937 * bounds.startY; ++iy) {
                            if(guard >= 64) {
                                throw new IllegalStateException();
                            }

                            this.regions[ix][iy].drawFlashingElements(categoriesToDraw, lastCheckCycle, pulseDuration, 1212047940);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ag(" + ')');
        }
    }

    /**
     * Static form of drawObjectSets without the guard argument.
     */
    public static void drawObjectSetsOf(WorldMapRendererImpl renderer, int x, int y, int dx, int dy, int dstX, int dstY, int dstW, int dstH, HashSet relevantCategories, HashSet categoriesToDraw, int lastCheckCycle, int pulseDuration, boolean doInit) {
        if(renderer == null) {
            renderer.getOriginX();
        }

        Checks2 bounds = renderer.computeBounds(x, y, dx, dy, (byte) -50);
        float factor = renderer.getZoom(dstW - dstX, dx - x, 627270446);
        int szFactor = (int)((float)64 * factor);
        int minX = x + renderer.originX * 435045497;
        int minY = y + renderer.originY * 1244643573;

        for(int posX = -2143339681 * bounds.startX; posX < -1246226319 * bounds.spanX + -2143339681 * bounds.startX; ++posX) {
            for(int posY = -396754937 * bounds.startY; posY < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++posY) {
                if(doInit) {
                    renderer.regions[posX][posY].updateDynamicElements(-1675724176);
                }

                renderer.regions[posX][posY].layoutElements(szFactor * (renderer.regions[posX][posY].baseX * -1384015936 - minX) / 64 + dstX, dstH - szFactor * (-1893933632 * renderer.regions[posX][posY].baseY - minY + 64) / 64, szFactor, relevantCategories, -551907762);
            }
        }

        if(null != categoriesToDraw) {
            if(lastCheckCycle > 0) {
                for(int posX = -2143339681 * bounds.startX; posX < -2143339681 * bounds.startX + bounds.spanX * -1246226319; ++posX) {
                    for(int posY = -396754937 * bounds.startY; posY < 1421392175 * bounds.spanY + bounds.startY * -396754937; ++posY) {
                        renderer.regions[posX][posY].drawFlashingElements(categoriesToDraw, lastCheckCycle, pulseDuration, 1809420865);
                    }
                }
            }
        }

    }

    /**
     * Static form of collectIconsOnPlane that works on renderer's fields; guard must not be
     * 686822324.
     */
    public static List collectIconsInRange(WorldMapRendererImpl renderer, int x, int y, int dx, int dy, int dstX, int dstY, int dstW, int dstH, int iconH, int numIcons, int guard) {
        if(renderer == null) {
            renderer.collectIconsOnPlane(x, x, x, x, x, x, x, x, x, x, x);
        }

        try {
            LinkedList icons = new LinkedList();
            // Before a load completes the result is an empty list, or an exception for the
            // rejected guard value.
            if(!renderer.loaded) {
                if(guard == 686822324) {
                    throw new IllegalStateException();
                } else {
                    return icons;
                }
            } else {
                Checks2 bounds = renderer.computeBounds(x, y, dx, dy, (byte) -50);
                // getZoom ignores its arguments, so passing dstW alone gives the same zoom the
                // drawing methods see.
                float factor = renderer.getZoom(dstW, dx - x, 464516947);
                int szFactor = (int)(64.0F * factor);
                int minX = x + renderer.originX * 435045497;
                int minY = y + 1244643573 * renderer.originY;

                for(int ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + -1246226319 * bounds.spanX; ++ix) {
                    if(guard == 686822324) {
                        throw new IllegalStateException();
                    }

                    for(int iy = -396754937 * bounds.startY; iy < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++iy) {
                        if(guard == 686822324) {
                            throw new IllegalStateException();
                        }

                        WorldMap region = renderer.regions[ix][iy];
                        // localX follows the draw formula. localY measures from dstY + dstH, where
                        // the draw methods use dstH alone, and it marks the region's top edge.
                        int localX = szFactor * (-1384015936 * renderer.regions[ix][iy].baseX - minX) / 64 + dstX;
                        int localY = dstY + dstH - (64 + (region.baseY * -1893933632 - minY)) * szFactor / 64;
                        // Results are concatenated column by column, with the rows of each column
                        // in order, each region's list kept in the order that region returns it.
                        List regionIcons = renderer.regions[ix][iy].getElementsAt(localX, localY, szFactor, iconH, numIcons, 619035135);
                        if(!regionIcons.isEmpty()) {
                            if(guard == 686822324) {
                                throw new IllegalStateException();
                            }

                            icons.addAll(regionIcons);
                        }
                    }
                }

                return icons;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.au(" + ')');
        }
    }

    /**
     * Ignores all three arguments and returns the zoom the client's world map currently reports,
     * so the result depends on global client state rather than anything stored here.
     */
    float getZoom(int dx, int dy, int guard) {
        return ShapeState.currentClient.getWorldMap().getWorldMapZoom();
    }

    /**
     * Runs the same load pipeline as loadMap with no mode checks; a call after a load has started
     * returns without doing anything.
     */
    public void loadMapData(Archive3 spriteArchive, MapData config, boolean enableObjects) {
        if(this.loading) {
        } else {
            this.loaded = false;
            this.loading = true;
            byte[] threeDBuffer;
            byte[] terrainBuffer;
            System.nanoTime();
            this.mapData = new MapData();
            try {
                terrainBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_DATA.index, config.getFileId((byte) 105), 1971520169);
                PacketBuffer packetBuffer = new PacketBuffer(terrainBuffer);
                threeDBuffer = spriteArchive.getFile(Paths.REGION_DATA.index * -1142877011, config.getFileId((byte) 73), 1783672611);
                PacketBuffer threeDBufferPacked = new PacketBuffer(threeDBuffer);
                System.nanoTime();
                System.nanoTime();
                this.mapData.load(packetBuffer, threeDBufferPacked, config.getFileId((byte) 94), enableObjects, 627635893);
            } catch (IllegalStateException e) {
                return;
            }

            this.mapData.prepare(508873412);
            this.mapData.readRegions(2066854297);
            this.mapData.finish(-499451511);
            this.originX = this.mapData.getMinX(-934928686) * -1019645376;
            this.originY = this.mapData.getMinY(16777215) * 733665088;
            this.mapWidth = (this.mapData.getMaxX((byte) -26) - this.mapData.getMinX(-2096522756) + 1) * 737210048;
            this.mapHeight = (this.mapData.getMaxY((byte) -57) - this.mapData.getMinY(16777215) + 1) * 283866560;
            int sizeX = this.mapData.getMaxX((byte) 49) - this.mapData.getMinX(-2040647838) + 1;
            int sizeY = this.mapData.getMaxY((byte) -86) - this.mapData.getMinY(16777215) + 1;
            System.nanoTime();
            System.nanoTime();
            WorldMap.tileCache.reset();
            this.regions = new WorldMap[sizeX][sizeY];
            Iterator it = this.mapData.regionSet.iterator();

            int ix;
            int iy;
            while(it.hasNext()) {
                ErrorWrapper rg = (ErrorWrapper)it.next();
                ix = -1406365963 * rg.revision;
                iy = rg.size * 1609146007;
                int offsetX = ix - this.mapData.getMinX(-1363173721);
                int offsetY = iy - this.mapData.getMinY(16777215);
                this.regions[offsetX][offsetY] = new WorldMap(ix, iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                WorldMap.setupSingleRegion(this.regions[offsetX][offsetY], rg, this.mapData.objects, (byte) -8);
            }

            // Fills every cell the region set left empty, so a completed load leaves no null cell.
            for(ix = 0; ix < sizeX; ++ix) {
                for(iy = 0; iy < sizeY; ++iy) {
                    if(this.regions[ix][iy] == null) {
                        this.regions[ix][iy] = new WorldMap(this.mapData.getMinX(-1102245125) + ix, this.mapData.getMinY(16777215) + iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                        this.regions[ix][iy].initChunkRegions(this.mapData.pendingObjects, this.mapData.objects, 775998389);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            // The overview image is optional here too; without it mapImage keeps its previous
            // value.
            threeDBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_IMAGE.index, config.getFileId((byte) 98), 1315218870);
            if(null != threeDBuffer) {
                this.mapImage = ModelDecoder.decodeModel(threeDBuffer, -160998556);
            }

            System.nanoTime();
            spriteArchive.flush((byte) 7);
            spriteArchive.release(-104058287);
            this.loaded = true;
        }
    }

    /**
     * Third copy of the load pipeline, with the same steps in the same order as loadMapData.
     */
    public void loadMapAssets(Archive3 spriteArchive, MapData config, boolean enableObjects) {
        if(!this.loading) {
            this.loaded = false;
            this.loading = true;
            byte[] terrainBuffer;
            byte[] objectsBuffer;
            System.nanoTime();
            this.mapData = new MapData();
            try {
                byte[] mapDataBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_DATA.index, config.getFileId((byte) 0), 778450676);
                PacketBuffer packetBuffer = new PacketBuffer(mapDataBuffer);
                terrainBuffer = spriteArchive.getFile(Paths.REGION_DATA.index * -1142877011, config.getFileId((byte) 46), 1020359041);
                PacketBuffer objectsPacketBuffer = new PacketBuffer(terrainBuffer);
                System.nanoTime();
                System.nanoTime();
                this.mapData.load(packetBuffer, objectsPacketBuffer, config.getFileId((byte) 21), enableObjects, -1096516495);
            } catch (IllegalStateException e) {
                return;
            }

            this.mapData.prepare(1101945760);
            this.mapData.readRegions(247603443);
            this.mapData.finish(-231981621);
            this.originX = this.mapData.getMinX(-1634790475) * -1019645376;
            this.originY = this.mapData.getMinY(16777215) * 733665088;
            this.mapWidth = (this.mapData.getMaxX((byte) 14) - this.mapData.getMinX(-1159195161) + 1) * 737210048;
            this.mapHeight = (this.mapData.getMaxY((byte) 24) - this.mapData.getMinY(16777215) + 1) * 283866560;
            int sizeX = this.mapData.getMaxX((byte) -3) - this.mapData.getMinX(-2129140737) + 1;
            int sizeY = this.mapData.getMaxY((byte) -39) - this.mapData.getMinY(16777215) + 1;
            System.nanoTime();
            System.nanoTime();
            WorldMap.tileCache.reset();
            this.regions = new WorldMap[sizeX][sizeY];
            Iterator it = this.mapData.regionSet.iterator();

            int ix;
            int iy;
            while(it.hasNext()) {
                ErrorWrapper rg = (ErrorWrapper)it.next();
                ix = -1406365963 * rg.revision;
                iy = rg.size * 1609146007;
                int offsetX = ix - this.mapData.getMinX(-1148924545);
                int offsetY = iy - this.mapData.getMinY(16777215);
                this.regions[offsetX][offsetY] = new WorldMap(ix, iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                WorldMap.setupSingleRegion(this.regions[offsetX][offsetY], rg, this.mapData.objects, (byte) -113);
            }

            for(ix = 0; ix < sizeX; ++ix) {
                for(iy = 0; iy < sizeY; ++iy) {
                    if(this.regions[ix][iy] == null) {
                        this.regions[ix][iy] = new WorldMap(this.mapData.getMinX(-818384258) + ix, this.mapData.getMinY(16777215) + iy, this.mapData.getDefaultPlane(1802108485), this.iconCache);
                        this.regions[ix][iy].initChunkRegions(this.mapData.pendingObjects, this.mapData.objects, -1913495235);
                    }
                }
            }

            System.nanoTime();
            System.nanoTime();
            objectsBuffer = spriteArchive.getFile(-1142877011 * Paths.MAP_IMAGE.index, config.getFileId((byte) 76), 1667092980);
            if(null != objectsBuffer) {
                this.mapImage = ModelDecoder.decodeModel(objectsBuffer, -1386264746);
            }

            System.nanoTime();
            spriteArchive.flush((byte) 7);
            spriteArchive.release(-104058287);
            this.loaded = true;
        }
    }

    /**
     * Only stores collaborators. The grid, mapData and bounds stay unset until a load runs, so
     * drawing, the queries and the plane getters all need one first.
     */
    public WorldMapRendererImpl(IndexedSprite[] iconSprites, HashMap iconCache, Archive3 archive, Archive3 spriteArchive) {
        this.iconSprites = iconSprites;
        this.iconCache = iconCache;
        this.mapArchive = archive;
        this.spriteArchive = spriteArchive;
    }

    /**
     * Runs the same two passes as drawTiles without the guard. The view is (mapX, mapY) to (mapW,
     * mapH), with screen left at cx and bottom at ch.
     */
    public final void renderTilesFast(int mapX, int mapY, int mapW, int mapH, int cx, int cy, int cw, int ch) {
        int[] ex = DrawHelper.pixels;
        int ey = DrawHelper.width;
        int cacheSizeX = DrawHelper.height;
        float[] x = DrawHelper.depthBuffer;
        int[] clip = new int[4];
        DrawHelper.saveState(clip);
        Checks2 bounds = this.computeBounds(mapX, mapY, mapW, mapH, (byte) -50);
        float factor = this.getZoom(cw - cx, mapW - mapX, -1551896617);
        // The rounded-up zoom picks the cached TileRenderer, which is created on first use and
        // kept for later calls.
        int szFactor = (int)Math.ceil((double)factor);
        this.zoomLevel = szFactor * -1754439705;
        if(!this.zoomCache.containsKey(Integer.valueOf(szFactor))) {
            TileRenderer sizeX = new TileRenderer(szFactor);
            TileRenderer.initialize(sizeX, 1353323109);
            this.zoomCache.put(Integer.valueOf(szFactor), sizeX);
        }

        int startX = -2143339681 * bounds.startX;
        int startY = -396754937 * bounds.startY;
        int endX = -2143339681 * bounds.startX + -1246226319 * bounds.spanX - 1;
        int endY = -396754937 * bounds.startY + bounds.spanY * 1421392175 - 1;

        int sizeX1;
        int s;
        for(sizeX1 = startX; sizeX1 <= endX; ++sizeX1) {
            for(s = startY; s <= endY; ++s) {
                this.regions[sizeX1][s].renderRegion(this.mapData, szFactor, (TileRenderer)this.zoomCache.get(Integer.valueOf(szFactor)), this.iconSprites, this.mapArchive, this.spriteArchive, 0.725D);
            }
        }

        ClientState.restoreRaster(ex, ey, cacheSizeX, x);
        DrawHelper.restoreState(clip);
        // The blit size uses the unrounded zoom, while the render pass above used the rounded-up
        // one.
        sizeX1 = (int)(64.0F * factor);
        s = mapX + this.originX * 435045497;
        int ymax = mapY + 1244643573 * this.originY;

        for(int ix = -2143339681 * bounds.startX; ix < bounds.startX * -2143339681 + bounds.spanX * -1246226319; ++ix) {
            for(int iy = -396754937 * bounds.startY; iy < 1421392175 * bounds.spanY + -396754937 * bounds.startY; ++iy) {
                WorldMap.drawCachedImage(this.regions[ix][iy], sizeX1 * (-1384015936 * this.regions[ix][iy].baseX - s) / 64 + cx, ch - sizeX1 * (-1893933632 * this.regions[ix][iy].baseY - ymax + 64) / 64, sizeX1, 586888604);
            }
        }

    }

    /**
     * Collects the map elements that each region in the view window reports for its screen
     * position, passing iconH and numIcons through unchanged. It returns an empty list until the
     * renderer is loaded.
     */
    public List collectIconsAt(int mapX, int mapY, int mapW, int mapH, int cx, int cy, int cw, int ch, int iconH, int numIcons) {
        LinkedList icons = new LinkedList();
        if(!this.loaded) {
            return icons;
        } else {
            Checks2 bounds = this.computeBounds(mapX, mapY, mapW, mapH, (byte) -50);
            float factor = this.getZoom(cw, mapW - mapX, -991391747);
            int szFactor = (int)(64.0F * factor);
            int minX = mapX + this.originX * 435045497;
            int minY = mapY + 1244643573 * this.originY;

            for(int ix = -2143339681 * bounds.startX; ix < bounds.startX * -2143339681 + bounds.spanX * -1246226319; ++ix) {
                for(int iy = -396754937 * bounds.startY; iy < bounds.startY * -396754937 + bounds.spanY * 1421392175; ++iy) {
                    int localX = cx + szFactor * (-1384015936 * this.regions[ix][iy].baseX - minX) / 64;
                    int localY = cy + ch - (64 + (this.regions[ix][iy].baseY * -1893933632 - minY)) * szFactor / 64;
                    List regionIcons = this.regions[ix][iy].getElementsAt(localX, localY, szFactor, iconH, numIcons, 1672636696);
                    if(!regionIcons.isEmpty()) {
                        icons.addAll(regionIcons);
                    }
                }
            }

            return icons;
        }
    }

    /**
     * Same as getObjectMap without the argument or the error wrapping.
     */
    public HashMap getObjectMapRefreshed() {
        this.buildObjectMap((byte) -29);
        return this.objectsByKey;
    }

    /**
     * The plane getters all call MapData.getPlaneValue and differ only in the argument they pass;
     * each needs a load to have started first.
     */
    public int getMinPlane() {
        return this.mapData.getPlaneValue(54826902);
    }

    /**
     * Same effect as clearObjectMap; the argument is ignored.
     */
    public final void invalidateObjectMap(int ignored) {
        try {
            this.objectsByKey = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ao(" + ')');
        }
    }

    /**
     * Like getMinPlane, but with a different argument to getPlaneValue.
     */
    public int getMaxPlane() {
        return this.mapData.getPlaneValue(-1956938204);
    }

    /**
     * True only after a load reaches its last step; a load aborted by an IllegalStateException
     * leaves it false.
     */
    public boolean isReady() {
        return this.loaded;
    }

    public int getOriginX() {
        return this.originX * 435045497;
    }

    /**
     * Returns the grid itself rather than a copy, so changes made through it affect later draws.
     * It is null before a load.
     */
    @Override
    public WorldMapRegion[][] getMapRegions() {
        return this.regions;
    }

    /**
     * Same as drawObjectSets without the guard, with minimapX as the screen left and iconOffsetY
     * as the bottom. iconOffsetX − minimapX goes to getZoom, which ignores it.
     */
    public final void drawObjectSetsPlain(int x, int y, int dx, int dy, int minimapX, int minimapY, int iconOffsetX, int iconOffsetY, HashSet relevantCategories, HashSet categoriesToDraw, int lastCheckCycle, int pulseDuration, boolean doInit) {
        Checks2 bounds = this.computeBounds(x, y, dx, dy, (byte) -50);
        float factor = this.getZoom(iconOffsetX - minimapX, dx - x, -1391359863);
        int szFactor = (int)((float)64 * factor);
        int minX = x + this.originX * 435045497;
        int minY = y + this.originY * 1244643573;

        int ix;
        int iy;
        for(ix = -2143339681 * bounds.startX; ix < -1246226319 * bounds.spanX + -2143339681 * bounds.startX; ++ix) {
            for(iy = -396754937 * bounds.startY; iy < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++iy) {
                if(doInit) {
                    this.regions[ix][iy].updateDynamicElements(-1675724176);
                }

                this.regions[ix][iy].layoutElements(szFactor * (this.regions[ix][iy].baseX * -1384015936 - minX) / 64 + minimapX, iconOffsetY - szFactor * (-1893933632 * this.regions[ix][iy].baseY - minY + 64) / 64, szFactor, relevantCategories, 1869136315);
            }
        }

        if(null != categoriesToDraw) {
            if(lastCheckCycle > 0) {
                for(ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + bounds.spanX * -1246226319; ++ix) {
                    for(iy = -396754937 * bounds.startY; iy < 1421392175 * bounds.spanY + -396754937 * bounds.startY; ++iy) {
                        this.regions[ix][iy].drawFlashingElements(categoriesToDraw, lastCheckCycle, pulseDuration, 1666891668);
                    }
                }
            }
        }

    }

    /**
     * Clears and refills objectsByKey from every region, grouping visible elements by element id.
     * Each list is in column-major grid order. Two visible elements with id 7 and one with id 3
     * give {7: [a, b], 3: [c]}. guard must be below 1; the callers pass negative values.
     */
    void buildObjectMap(byte guard) {
        try {
            if(this.objectsByKey == null) {
                this.objectsByKey = new HashMap();
            }

            // Clearing the existing map instead of replacing it keeps any reference already
            // returned by getObjectMap pointing at the current grouping.
            this.objectsByKey.clear();
            scan:
            for(int i = 0; i < this.regions.length; ++i) {
                if(guard >= 1) {
                    throw new IllegalStateException();
                }

                for(int ii = 0; ii < this.regions[i].length; ++ii) {
                    Iterator objects = this.regions[i][ii].getAllElements((byte) 15).iterator();

                    while(objects.hasNext()) {
                        if(guard >= 1) {
                            throw new IllegalStateException();
                        }

                        AbstractMapElement campaign = (AbstractMapElement)objects.next();
                        // Elements that report not visible are left out, so they get no dot in
                        // drawLabels.
                        if(!campaign.isVisible(-1000952118)) {
                            if(guard >= 1) {
                                break scan;
                            }
                        } else {
                            int category = campaign.getElementId(1876315710);
                            List categorized;
                            // The first element seen with an id creates its list; later elements
                            // with that id are appended.
                            if(!this.objectsByKey.containsKey(Integer.valueOf(category))) {
                                if(guard >= 1) {
                                    break scan;
                                }

                                categorized = new LinkedList();
                                categorized.add(campaign);
                                this.objectsByKey.put(Integer.valueOf(category), categorized);
                            } else {
                                categorized = (List)this.objectsByKey.get(Integer.valueOf(category));
                                categorized.add(campaign);
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ay(" + ')');
        }
    }

    /**
     * Another plane getter on MapData.getPlaneValue with its own argument.
     */
    public int getPlaneCount() {
        return this.mapData.getPlaneValue(1024795857);
    }

    /**
     * Passes both values to getZoom, which ignores them, so this returns the client's current
     * world map zoom.
     */
    public float getScaledZoom(int x, int y) {
        return this.getZoom(x, y, 464516947);
    }

    /**
     * Keeps the bits above the low 12: 8192 gives 2 and 4095 gives 0. The unsigned shift keeps a
     * negative input non-negative.
     */
    public static int toRegionX(int rawCoord, int ignored) {
        try {
            return rawCoord >>> 12;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ax(" + ')');
        }
    }

    /**
     * Same grouping as buildObjectMap with no guard checks and no error wrapping.
     */
    void rebuildObjectMapFull() {
        if(this.objectsByKey == null) {
            this.objectsByKey = new HashMap();
        }

        this.objectsByKey.clear();

        for(int i = 0; i < this.regions.length; ++i) {
            for(int ii = 0; ii < this.regions[i].length; ++ii) {
                Iterator objects = this.regions[i][ii].getAllElements((byte) 15).iterator();

                while(objects.hasNext()) {
                    AbstractMapElement campaign = (AbstractMapElement)objects.next();
                    if(campaign.isVisible(-941247256)) {
                        int category = campaign.getElementId(1709305786);
                        List categorized;
                        if(!this.objectsByKey.containsKey(Integer.valueOf(category))) {
                            categorized = new LinkedList();
                            categorized.add(campaign);
                            this.objectsByKey.put(Integer.valueOf(category), categorized);
                        } else {
                            categorized = (List)this.objectsByKey.get(Integer.valueOf(category));
                            categorized.add(campaign);
                        }
                    }
                }
            }
        }

    }

    /**
     * Static form of collectIconsAt; it returns an empty list until renderer is loaded.
     */
    public static List collectIconsOf(WorldMapRendererImpl renderer, int x, int y, int dx, int dy, int dstX, int dstY, int dstW, int dstH, int iconH, int numIcons) {
        if(renderer == null) {
            renderer.rebuildObjectMapFull();
        }

        LinkedList icons = new LinkedList();
        if(!renderer.loaded) {
            return icons;
        } else {
            Checks2 bounds = renderer.computeBounds(x, y, dx, dy, (byte) -50);
            float factor = renderer.getZoom(dstW, dx - x, -129312228);
            int szFactor = (int)(64.0F * factor);
            int minX = x + renderer.originX * 435045497;
            int minY = y + 1244643573 * renderer.originY;

            for(int ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + -1246226319 * bounds.spanX; ++ix) {
                for(int iy = -396754937 * bounds.startY; iy < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++iy) {
                    int localX = dstX + szFactor * (-1384015936 * renderer.regions[ix][iy].baseX - minX) / 64;
                    int localY = dstY + dstH - (64 + (renderer.regions[ix][iy].baseY * -1893933632 - minY)) * szFactor / 64;
                    List regionIcons = renderer.regions[ix][iy].getElementsAt(localX, localY, szFactor, iconH, numIcons, 22081544);
                    if(!regionIcons.isEmpty()) {
                        icons.addAll(regionIcons);
                    }
                }
            }

            return icons;
        }
    }

    /**
     * Static form of renderTilesFast that works on renderer's fields and shares its zoomCache.
     */
    public static void renderMapOf(WorldMapRendererImpl renderer, int mapX, int mapY, int mapW, int mapH, int cx, int cy, int cw, int ch) {
        if(renderer == null) {
            renderer.getMapPlane(mapX);
        }

        int[] ex = DrawHelper.pixels;
        int ey = DrawHelper.width;
        int cacheSizeX = DrawHelper.height;
        float[] x = DrawHelper.depthBuffer;
        int[] clip = new int[4];
        DrawHelper.saveState(clip);
        Checks2 bounds = renderer.computeBounds(mapX, mapY, mapW, mapH, (byte) -50);
        float factor = renderer.getZoom(cw - cx, mapW - mapX, -893632915);
        int szFactor = (int)Math.ceil((double)factor);
        renderer.zoomLevel = szFactor * -1754439705;
        if(!renderer.zoomCache.containsKey(Integer.valueOf(szFactor))) {
            TileRenderer sizeX = new TileRenderer(szFactor);
            TileRenderer.initialize(sizeX, 1353323109);
            renderer.zoomCache.put(Integer.valueOf(szFactor), sizeX);
        }

        int startX = -2143339681 * bounds.startX;
        int startY = -396754937 * bounds.startY;
        int endX = -2143339681 * bounds.startX + -1246226319 * bounds.spanX - 1;
        int endY = -396754937 * bounds.startY + bounds.spanY * 1421392175 - 1;

        int sizeX1;
        int s;
        for(sizeX1 = startX; sizeX1 <= endX; ++sizeX1) {
            for(s = startY; s <= endY; ++s) {
                renderer.regions[sizeX1][s].renderRegion(renderer.mapData, szFactor, (TileRenderer)renderer.zoomCache.get(Integer.valueOf(szFactor)), renderer.iconSprites, renderer.mapArchive, renderer.spriteArchive, 0.725D);
            }
        }

        ClientState.restoreRaster(ex, ey, cacheSizeX, x);
        DrawHelper.restoreState(clip);
        sizeX1 = (int)(64.0F * factor);
        s = mapX + renderer.originX * 435045497;
        int ymax = mapY + 1244643573 * renderer.originY;

        for(int ix = -2143339681 * bounds.startX; ix < bounds.startX * -2143339681 + bounds.spanX * -1246226319; ++ix) {
            for(int iy = -396754937 * bounds.startY; iy < 1421392175 * bounds.spanY + -396754937 * bounds.startY; ++iy) {
                WorldMap.drawCachedImage(renderer.regions[ix][iy], sizeX1 * (-1384015936 * renderer.regions[ix][iy].baseX - s) / 64 + cx, ch - sizeX1 * (-1893933632 * renderer.regions[ix][iy].baseY - ymax + 64) / 64, sizeX1, 943998304);
            }
        }

    }

    /**
     * Same grouping as buildObjectMap; the lists keep grid order, and no sorting is done here.
     */
    void rebuildObjectMapSorted() {
        if(this.objectsByKey == null) {
            this.objectsByKey = new HashMap();
        }

        this.objectsByKey.clear();

        for(int i = 0; i < this.regions.length; ++i) {
            for(int ii = 0; ii < this.regions[i].length; ++ii) {
                Iterator objects = this.regions[i][ii].getAllElements((byte) 15).iterator();

                while(objects.hasNext()) {
                    AbstractMapElement campaign = (AbstractMapElement)objects.next();
                    if(campaign.isVisible(240808517)) {
                        int category = campaign.getElementId(1757873191);
                        List categorized;
                        if(!this.objectsByKey.containsKey(Integer.valueOf(category))) {
                            categorized = new LinkedList();
                            categorized.add(campaign);
                            this.objectsByKey.put(Integer.valueOf(category), categorized);
                        } else {
                            categorized = (List)this.objectsByKey.get(Integer.valueOf(category));
                            categorized.add(campaign);
                        }
                    }
                }
            }
        }

    }

    /**
     * A further copy of the same grouping, with the same element-id keys as buildObjectMap.
     */
    void rebuildObjectMapKeyed() {
        if(this.objectsByKey == null) {
            this.objectsByKey = new HashMap();
        }

        this.objectsByKey.clear();

        for(int i = 0; i < this.regions.length; ++i) {
            for(int ii = 0; ii < this.regions[i].length; ++ii) {
                Iterator objects = this.regions[i][ii].getAllElements((byte) 15).iterator();

                while(objects.hasNext()) {
                    AbstractMapElement campaign = (AbstractMapElement)objects.next();
                    if(campaign.isVisible(877805489)) {
                        int category = campaign.getElementId(1699589443);
                        List categorized;
                        if(!this.objectsByKey.containsKey(Integer.valueOf(category))) {
                            categorized = new LinkedList();
                            categorized.add(campaign);
                            this.objectsByKey.put(Integer.valueOf(category), categorized);
                        } else {
                            categorized = (List)this.objectsByKey.get(Integer.valueOf(category));
                            categorized.add(campaign);
                        }
                    }
                }
            }
        }

    }

    // Ratio clamped to [1, 8], snapped to the nearest whole number when within 0.05 of it.
    float clampZoomRatio(int size, int baseSize) {
        // With baseSize 0, a positive size gives infinity and returns 8, and a negative size
        // returns 1. 0/0 gives NaN, which fails both tests, rounds to 0 and is returned as NaN.
        float ratio = (float)size / (float)baseSize;
        if(ratio > 8.0F) {
            return 8.0F;
        } else if(ratio < 1.0F) {
            return 1.0F;
        } else {
            // Snapping example: 2.97 rounds to 3 and is within 0.05, so 3.0 is returned; 2.9 is
            // 0.1 away and stays 2.9.
            int rounded = Math.round(ratio);
            return Math.abs((float)rounded - ratio) < 0.05F?(float)rounded:ratio;
        }
    }

    /**
     * When the client's view is open, updates the FormTable entry for uid under the client's view
     * id; otherwise it does nothing. guard must be above −2125045975.
     */
    static void updateMapView(SceneNode uid, int guard) {
        try {
            if(client.viewOpen) {
                if(guard <= -2125045975) {
                    throw new IllegalStateException();
                }

                FormTable.updateEntry(uid, client.viewId * -1018167837, false, (byte) 65);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.cw(" + ')');
        }
    }

    /**
     * Static copy of clampZoomRatio's formula; renderer's fields are not read.
     */
    public static float clampZoom(WorldMapRendererImpl renderer, int size, int baseSize) {
        if(renderer == null) {
            renderer.getObjectMapRefreshed();
        }

        float ratio = (float)size / (float)baseSize;
        if(ratio > 8.0F) {
            return 8.0F;
        } else if(ratio < 1.0F) {
            return 1.0F;
        } else {
            int rounded = Math.round(ratio);
            return Math.abs((float)rounded - ratio) < 0.05F?(float)rounded:ratio;
        }
    }

    /**
     * Identical to drawObjectSetsPlain, with the same screen left, bottom and two-pass order.
     */
    public final void drawObjectSetsScaled(int x, int y, int dx, int dy, int minimapX, int minimapY, int iconOffsetX, int iconOffsetY, HashSet relevantCategories, HashSet categoriesToDraw, int lastCheckCycle, int pulseDuration, boolean doInit) {
        Checks2 bounds = this.computeBounds(x, y, dx, dy, (byte) -50);
        float factor = this.getZoom(iconOffsetX - minimapX, dx - x, -1136605812);
        int szFactor = (int)((float)64 * factor);
        int minX = x + this.originX * 435045497;
        int minY = y + this.originY * 1244643573;

        int ix;
        int iy;
        for(ix = -2143339681 * bounds.startX; ix < -1246226319 * bounds.spanX + -2143339681 * bounds.startX; ++ix) {
            for(iy = -396754937 * bounds.startY; iy < -396754937 * bounds.startY + bounds.spanY * 1421392175; ++iy) {
                if(doInit) {
                    this.regions[ix][iy].updateDynamicElements(-1675724176);
                }

                this.regions[ix][iy].layoutElements(szFactor * (this.regions[ix][iy].baseX * -1384015936 - minX) / 64 + minimapX, iconOffsetY - szFactor * (-1893933632 * this.regions[ix][iy].baseY - minY + 64) / 64, szFactor, relevantCategories, -70368864);
            }
        }

        if(null != categoriesToDraw) {
            if(lastCheckCycle > 0) {
                for(ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + bounds.spanX * -1246226319; ++ix) {
                    for(iy = -396754937 * bounds.startY; iy < 1421392175 * bounds.spanY + bounds.startY * -396754937; ++iy) {
                        this.regions[ix][iy].drawFlashingElements(categoriesToDraw, lastCheckCycle, pulseDuration, 941881293);
                    }
                }
            }
        }

    }

    // Percentage of elapsed time spent in garbage collection since the previous sample.
    protected static int sampleGcUsage(int guard) {
        try {
            int gcPercent = 0;
            findBean: {
                // A cached collector bean is kept while it reports valid; otherwise every
                // collector bean is scanned.
                if(null != CopyableState.garbageCollector) {
                    if(guard == 719186704) {
                        throw new IllegalStateException();
                    }

                    if(CopyableState.garbageCollector.isValid()) {
                        break findBean;
                    }

                    if(guard == 719186704) {
                        throw new IllegalStateException();
                    }
                }

                try {
                    List beans = ManagementFactory.getGarbageCollectorMXBeans();
                    Iterator iterator = beans.iterator();

                    while(iterator.hasNext()) {
                        if(guard == 719186704) {
                            throw new IllegalStateException();
                        }

                        GarbageCollectorMXBean bean = (GarbageCollectorMXBean)iterator.next();
                        // Each valid bean replaces the cache, so the last valid one wins. The
                        // stored previous samples are reset along with it, because cumulative
                        // times from a different collector cannot be compared.
                        if(bean.isValid()) {
                            if(guard == 719186704) {
                                throw new IllegalStateException();
                            }

                            CopyableState.garbageCollector = bean;
                            client.lastSampleTime = -8913913616840729413L;
                            client.lastCollectionTime = -7373290464820209631L;
                        }
                    }
                } catch (Throwable ignored) {
                    ;
                }
            }

            if(null != CopyableState.garbageCollector) {
                if(guard == 719186704) {
                    throw new IllegalStateException();
                }

                // The elapsed-time sample comes from RegionDecoder.getServerTime, and the
                // collection time from the bean's cumulative total.
                long currentTime = RegionDecoder.getServerTime(1976503925);
                long collectionTime = CopyableState.garbageCollector.getCollectionTime();
                // A percentage is computed only when a previous collection time is stored, that
                // is, when the stored value does not read back as −1.
                if(-1L != -6805050846817528801L * client.lastCollectionTime) {
                    if(guard == 719186704) {
                        throw new IllegalStateException();
                    }

                    long collectionDelta = collectionTime - -6805050846817528801L * client.lastCollectionTime;
                    long timeDelta = currentTime - -6576244620366514291L * client.lastSampleTime;
                    // Two samples taken at the same clock reading return 0 instead of dividing by
                    // zero.
                    if(0L != timeDelta) {
                        // Collection time over elapsed time as a percentage: a collection delta of
                        // 50 against an elapsed delta of 1000 gives 5.
                        gcPercent = (int)(collectionDelta * 100L / timeDelta);
                    }
                }

                // Both samples are saved on every call, so each reading covers only the time since
                // the previous call.
                client.lastCollectionTime = collectionTime * 7373290464820209631L;
                client.lastSampleTime = 8913913616840729413L * currentTime;
            }

            return gcPercent;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.agk(" + ')');
        }
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    // Moves both camera values toward their targets; the second one wraps around at 8192 units.
    static final void smoothCamera(int targetXCoord, int targetYCoord, int guard) {
        try {
            // The X target goes through CameraX.toSceneCoord before it is compared; the Y target
            // is masked further down instead.
            int xTarget = CameraX.toSceneCoord(targetXCoord, 294359975);
            int xCurrent = PackedInt.readFieldOf(client.cameraTargetX, 1418488389);
            int yCurrent = PackedInt.readFieldOf(client.cameraTargetY, 1155686176);
            if(xCurrent < xTarget) {
                if(guard <= -663136311) {
                    return;
                }

                // Each step is a per-1000 fraction of the remaining distance plus a fixed speed.
                // With smoothing read as 100 and speed as 2, a gap of 500 moves 50 + 2 = 52.
                xCurrent += 1581862179 * NpcDefinition.smoothing * (xTarget - xCurrent) / 1000 + 1802456653 * IconSet.speed;
                // An overshooting step is clamped so X lands exactly on the target.
                if(xCurrent > xTarget) {
                    if(guard <= -663136311) {
                        throw new IllegalStateException();
                    }

                    xCurrent = xTarget;
                }
            } else if(xCurrent > xTarget) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                // Mirror of the step above for a target below the current value, with the same
                // clamp on overshoot.
                xCurrent -= 1581862179 * NpcDefinition.smoothing * (xCurrent - xTarget) / 1000 + 1802456653 * IconSet.speed;
                if(xCurrent < xTarget) {
                    xCurrent = xTarget;
                }
            }

            // The Y target is masked with SessionState.getMaxSize before the difference is taken.
            int yVal = SessionState.getMaxSize(-1234529612) & targetYCoord;
            int difY = yVal - yCurrent;
            // A difference beyond ±8192 is corrected by bufferCapacity's value, so Y moves the
            // short way round. If the capacity is C, a raw difference of C − 100 becomes −100.
            if(difY > 8192) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                difY -= ClientState2.bufferCapacity(219029172);
            } else if(difY < -8192) {
                if(guard <= -663136311) {
                    return;
                }

                difY += ClientState2.bufferCapacity(-1793534976);
            }

            // Applies the same step rule as X, a proportional part plus the fixed speed, in the
            // direction of difY.
            if(difY > 0) {
                if(guard <= -663136311) {
                    return;
                }

                yCurrent += 1802456653 * IconSet.speed + difY * (1581862179 * NpcDefinition.smoothing) / 1000;
            } else if(difY < 0) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                yCurrent -= NpcDefinition.smoothing * 1581862179 * -difY / 1000 + 1802456653 * IconSet.speed;
            }

            // The remaining distance is wrapped the same way; if its sign differs from difY, the
            // step has passed the target.
            int remainingY = yVal - yCurrent;
            if(remainingY > 8192) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                remainingY -= ClientState2.bufferCapacity(-1829773451);
            } else if(remainingY < -8192) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                remainingY += ClientState2.bufferCapacity(-1137956879);
            }

            if(remainingY < 0) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                // Overshoot while increasing: Y snaps to the target and both camera values are
                // written at once.
                if(difY > 0) {
                    yCurrent = yVal;
                    client.cameraTargetX.setOffset(xCurrent, (byte) -10);
                    client.cameraTargetY.setOffset(yCurrent, (byte) -19);
                    return;
                }

                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }
            }

            // Overshoot while decreasing snaps Y to the target as well.
            if(remainingY > 0 && difY < 0) {
                if(guard <= -663136311) {
                    throw new IllegalStateException();
                }

                yCurrent = yVal;
            }

            // Camera values are written only here and on the overshoot path above, after every
            // step has been computed.
            client.cameraTargetX.setOffset(xCurrent, (byte) -10);
            client.cameraTargetY.setOffset(yCurrent, (byte) -19);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.bm(" + ')');
        }
    }

    /**
     * Another static copy of the clamp formula; renderer's fields are not read.
     */
    public static float clampZoomLevel(WorldMapRendererImpl renderer, int size, int baseSize) {
        if(renderer == null) {
            return renderer.getZoom(size, size, size);
        }

        float ratio = (float)size / (float)baseSize;
        if(ratio > 8.0F) {
            return 8.0F;
        } else if(ratio < 1.0F) {
            return 1.0F;
        } else {
            int rounded = Math.round(ratio);
            return Math.abs((float)rounded - ratio) < 0.05F?(float)rounded:ratio;
        }
    }

    /**
     * Same clamp and snap as clampZoomRatio: a ratio of 12 returns 8 and 0.5 returns 1.
     */
    public static float clampZoomScale(WorldMapRendererImpl renderer, int size, int baseSize) {
        if(renderer == null) {
            renderer.rebuildObjectMapSorted();
        }

        float ratio = (float)size / (float)baseSize;
        if(ratio > 8.0F) {
            return 8.0F;
        } else if(ratio < 1.0F) {
            return 1.0F;
        } else {
            int rounded = Math.round(ratio);
            return Math.abs((float)rounded - ratio) < 0.05F?(float)rounded:ratio;
        }
    }

    /**
     * Same collection as collectIconsAt, but with error wrapping and a guard that must not be
     * 686822324; the guard is checked before each column and each region.
     */
    public List collectIconsOnPlane(int x, int y, int dx, int dy, int dstX, int dstY, int dstW, int dstH, int iconH, int numIcons, int guard) {
        try {
            LinkedList icons = new LinkedList();
            if(!this.loaded) {
                if(guard == 686822324) {
                    throw new IllegalStateException();
                } else {
                    return icons;
                }
            } else {
                Checks2 bounds = this.computeBounds(x, y, dx, dy, (byte) -50);
                float factor = this.getZoom(dstW, dx - x, 464516947);
                int szFactor = (int)(64.0F * factor);
                int minX = x + this.originX * 435045497;
                int minY = y + 1244643573 * this.originY;

                for(int ix = -2143339681 * bounds.startX; ix < -2143339681 * bounds.startX + -1246226319 * bounds.spanX; ++ix) {
                    if(guard == 686822324) {
                        throw new IllegalStateException();
                    }

                    for(int iy = -396754937 * bounds.startY; iy < bounds.spanY * 1421392175 + bounds.startY * -396754937; ++iy) {
                        if(guard == 686822324) {
                            throw new IllegalStateException();
                        }

                        int localX = dstX + szFactor * (-1384015936 * this.regions[ix][iy].baseX - minX) / 64;
                        int localY = dstY + dstH - (64 + (this.regions[ix][iy].baseY * -1893933632 - minY)) * szFactor / 64;
                        List regionIcons = this.regions[ix][iy].getElementsAt(localX, localY, szFactor, iconH, numIcons, 619035135);
                        if(!regionIcons.isEmpty()) {
                            if(guard == 686822324) {
                                throw new IllegalStateException();
                            }

                            icons.addAll(regionIcons);
                        }
                    }
                }

                return icons;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.au(" + ')');
        }
    }

    /**
     * Draws the overview image into (x, y, width, height). On the visible half of each pulse it
     * also draws a dot for every visible element whose id is in relevantCategories. guard must be
     * above 1. The element grouping is built on first need and then reused.
     */
    public void drawLabels(int x, int y, int width, int height, HashSet relevantCategories, int lastCheckCycle, int pulseDuration, byte guard) {
        try {
            if(this.mapImage == null) {
                if(guard <= 1) {
                    throw new IllegalStateException();
                }

            } else {
                Sprite.drawSprite(this.mapImage, x, y, width, height);
                if(lastCheckCycle > 0) {
                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                    // Same blink rule as in drawLabelsOf: with pulseDuration 40, cycles 0–19 of
                    // each 40 show the dots.
                    if(lastCheckCycle % pulseDuration < pulseDuration / 2) {
                        if(this.objectsByKey == null) {
                            if(guard <= 1) {
                                throw new IllegalStateException();
                            }

                            this.buildObjectMap((byte) -38);
                        }

                        drawDots: {
                            Iterator dots = relevantCategories.iterator();

                            while(true) {
                                if(!dots.hasNext()) {
                                    break drawDots;
                                }

                                if(guard <= 1) {
                                    break;
                                }

                                Integer category = (Integer)dots.next();
                                List relevantObjects = (List)this.objectsByKey.get(category.intValue());
                                if(null == relevantObjects) {
                                    if(guard <= 1) {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    Iterator elements = relevantObjects.iterator();

                                    while(elements.hasNext()) {
                                        if(guard <= 1) {
                                            throw new IllegalStateException();
                                        }

                                        AbstractMapElement o = (AbstractMapElement)elements.next();
                                        int xd = width * (-1474767161 * o.location.x - 435045497 * this.originX) / (this.mapWidth * -2061203085) + x;
                                        int yd = y + (height - (o.location.y * -130746461 - 1244643573 * this.originY) * height / (-1824483865 * this.mapHeight));
                                        // Uses drawDotAlt here where drawLabelsOf uses drawDot,
                                        // with the same arguments otherwise.
                                        DrawHelper.drawDotAlt(xd, yd, 2, 16776960, 256);
                                    }
                                }
                            }

                            throw new IllegalStateException();
                        }
                    }

                    if(guard <= 1) {
                        throw new IllegalStateException();
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.al(" + ')');
        }
    }

    /**
     * True from the start of the first load onward; this class never clears it.
     */
    public boolean isLoading(int ignored) {
        try {
            return this.loading;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gh.ad(" + ')');
        }
    }
}
