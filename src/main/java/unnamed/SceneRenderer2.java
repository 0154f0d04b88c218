/*
 * Draws the overlays that sit above actors in a scene view: queued overhead chat labels, health
 * bars, player names, head icons, hint markers and hit splats. The projection methods turn a world
 * point and height into a screen point and leave it in the shared lastX/lastY fields, which each
 * draw step reads right after projecting; the store factor times -1 marks a point that can't be
 * placed. drawActor draws bars, icons and splats at once but only appends overhead text to the
 * parallel label arrays at index count. The label passes zero count, run the scene draws, then
 * shift each queued label upward past earlier ones and draw it with its color and motion effect.
 * Sprite tables live in static fields set by the setters, and NPC icon sprites are cached in
 * spriteCache under a packed key.
 */
package unnamed;

public class SceneRenderer2 {

    /**
     * Screen y of each queued label's baseline; the label pass rewrites an entry after moving it
     * up, so later labels are tested against the moved position.
     */
    static int[] yPositions;
    /**
     * Half the measured text width of each queued label; overlap tests reach this far on both
     * sides of the x anchor.
     */
    static int[] widths;
    static final int PADDING = 2;
    /**
     * NPC head-icon sprites keyed by icon group id shifted left 8 bits, ORed with the sprite slot;
     * filled by drawActor on a cache miss and emptied by the two reset methods.
     */
    static ObjectCache spriteCache;
    static final int MAX_SLOTS = 14;
    static final int BRIGHT_SLOT = 15;
    /**
     * Overhead icon sprites indexed by a player's overheadIcon in drawActor; written by
     * setWorldSprites and setInventorySprites, so the later call wins.
     */
    static Sprite[] sprites;
    /**
     * Number of queued labels, kept scaled: drawActor advances it by subtracting a fixed step, and
     * every reader multiplies by -95473767 to get the entry index.
     */
    static int count;
    static final int SPACING = 5;
    /**
     * Screen x anchor of each queued label, taken from lastX when drawActor queues it.
     */
    static int[] xPositions;
    /**
     * Height used for each queued label in overlap tests; drawActor stores the bold font's ascent
     * here.
     */
    static int[] yOffsets;
    /**
     * Per-label motion effect (0 to 5) picked in the label pass; other values draw nothing when
     * labelMode is 0.
     */
    static int[] modes;
    /**
     * Per-label timer; the label pass uses 150 minus this value as the elapsed step for the color
     * ramps and motion effects.
     */
    static int[] timers;
    /**
     * Per-label color type: 0 to 5 index colors, 6 to 8 blink, 9 to 11 ramp over the timer, and 12
     * asks for a per-character palette.
     */
    static int[] types;
    /**
     * Kept scaled; multiplied by -2129818791 it gives the length shared by every queue array.
     */
    static int capacity;
    /**
     * Optional per-character color table for each label; type 12 builds one when the entry is
     * null.
     */
    static int[][] charPalettes;
    /**
     * Fixed label colors for types 0 to 5, in order yellow, red, green, cyan, magenta and white as
     * 24-bit RGB.
     */
    static int[] colors;
    static final int SMALL_SPACE = 4;
    /**
     * Text of each queued label, copied from the actor's overheadText.
     */
    static String[] texts;
    static final int NONE = -2;
    /**
     * Last projected screen x, stored multiplied by 1493702071 and read back by multiplying by
     * -315369465; draw steps treat a read-back value of -1 or less as no position.
     */
    static int lastX;
    /**
     * Last projected screen y, stored multiplied by 451602993 and read back by multiplying by
     * 130166481.
     */
    static int lastY;
    static final int PANEL_HEIGHT = 72;

    static {
        count = 0;
        // Every queue array below is sized from this value times the same factor, and drawActor
        // checks count against that same product before writing, so appends stay inside the
        // arrays.
        capacity = -1773501054;
        // Yellow, red, green, cyan, magenta, white; types 0 to 5 index this array directly.
        colors = new int[]{16776960, 16711680, 0xff00, 0xffff, 0xff00ff, 0xffffff};
        xPositions = new int[capacity * -2129818791];
        yPositions = new int[capacity * -2129818791];
        yOffsets = new int[-2129818791 * capacity];
        widths = new int[-2129818791 * capacity];
        types = new int[capacity * -2129818791];
        modes = new int[capacity * -2129818791];
        charPalettes = new int[capacity * -2129818791][];
        timers = new int[-2129818791 * capacity];
        texts = new String[-2129818791 * capacity];
        // The 8 and the policy go straight to ObjectCache; how entries are evicted is decided
        // there.
        spriteCache = new ObjectCache(8, CachePolicy.ACTIVE);
        // The store factor times -1, the same value the projection methods write when a point
        // can't be placed, so draws made before any projection find no position.
        lastX = -1493702071;
        lastY = -451602993;
    }

    /**
     * Sets the overhead-icon table that drawActor indexes with a player's overheadIcon value.
     */
    static void setWorldSprites(Sprite[] sprites) {
        SceneRenderer2.sprites = sprites;
    }

    /**
     * Empties the NPC icon cache, so drawActor reloads each icon through CacheNode2.loadSprites
     * the next time it is needed.
     */
    static void resetSceneCache() {
        ObjectCache.clearStatic(spriteCache, (short) -7986);
    }

    /**
     * Clears the same cache as resetSceneCache; only the short passed to ObjectCache.clearStatic
     * differs.
     */
    static void resetMenuCache() {
        ObjectCache.clearStatic(spriteCache, (short) -30661);
    }

    /**
     * ObjectDefinitionCache.sprites is also set by setChatSprites and setHeadIconSprites, and the last call
     * wins. drawActor reads it for skull icons.
     */
    static void setMinimapSprites(Sprite[] sprites) {
        ObjectDefinitionCache.sprites = sprites;
    }

    /**
     * Acts only on a hint whose type is 2: it projects the hint's tile position and makes marker 0
     * blink there, 10 ticks shown and 10 hidden out of every 20.
     */
    static final void drawOverlayIcon(HintArrow buffer, WorldViewManager worldViews, int x, int y, int tick) {
        if (buffer.getType(524288) != 2) {
            return;
        }
        // Picks the world view that holds the hint tile, so the tile is made relative to that
        // view's base rather than the top world's.
        SceneNode node = worldViews.findWorldViewAt(buffer.getTileX((byte) -50), buffer.getTileY(-1914619904), (byte) 67);
        // Tile delta times 128 plus the fine offset gives the world point, for example tile 5 past
        // the base with offset 64 gives 5 << 7 + 64 = 704; the hint height is doubled before
        // projecting.
        Drawing.computeScreenPosition(node, (buffer.getTileX((byte) -95) - 1765402079 * node.baseX << 7) + buffer.getOffsetX(-267862440), (buffer.getTileY(406944466) - node.baseY * -520787235 << 7) + buffer.getOffsetY(-1848368503), HintArrow.getHeight(buffer, -639023034) * 2, 0, (byte) 116);
        // Reads lastX/lastY as left by the projection call; a value of -1 or less means the point
        // is off-view, and the icon is drawn 12 left of and 28 above it.
        if (-315369465 * lastX > -1 && tick % 20 < 10) {
            ChannelMember.markers[0].draw(-315369465 * lastX + x - 12, 130166481 * lastY + y - 28);
        }
    }

    static void setChatSprites(Sprite[] sprites) {
        ObjectDefinitionCache.sprites = sprites;
    }

    /**
     * Writes the same field as setWorldSprites, so the later of the two calls decides which table
     * drawActor uses.
     */
    static void setInventorySprites(Sprite[] sprites) {
        SceneRenderer2.sprites = sprites;
    }

    /**
     * Hands the actor's world position and height offset to Drawing.computeScreenPosition at the given level.
     */
    static void drawEntityIcon(SceneNode node, Actor3 actor, int level) {
        Drawing.computeScreenPosition(node, -645472107 * actor.localX, actor.localY * -1037253057, level, actor.getHeightOffset(-1931212510), (byte) -77);
    }

    /**
     * Same steps as drawOverlayIcon: type-2 hints only, tile made relative to its world view,
     * blinking marker 0 at the projected point.
     */
    static final void drawPrayerIcon(HintArrow buffer, WorldViewManager worldViews, int x, int y, int tick) {
        if (buffer.getType(524288) != 2) {
            return;
        }
        SceneNode node = worldViews.findWorldViewAt(buffer.getTileX((byte) -17), buffer.getTileY(731499922), (byte) 101);
        Drawing.computeScreenPosition(node, (buffer.getTileX((byte) -78) - 1765402079 * node.baseX << 7) + buffer.getOffsetX(-582337865), (buffer.getTileY(554269138) - node.baseY * -520787235 << 7) + buffer.getOffsetY(542483555), HintArrow.getHeight(buffer, 1798056907) * 2, 0, (byte) -8);
        if (-315369465 * lastX > -1 && tick % 20 < 10) {
            ChannelMember.markers[0].draw(-315369465 * lastX + x - 12, 130166481 * lastY + y - 28);
        }
    }

    /**
     * Same steps as drawOverlayIcon; only the constant arguments passed to the accessors differ.
     */
    static final void drawHintIcon(HintArrow buffer, WorldViewManager worldViews, int x, int y, int tick) {
        if (buffer.getType(524288) != 2) {
            return;
        }
        SceneNode node = worldViews.findWorldViewAt(buffer.getTileX((byte) -74), buffer.getTileY(-660976581), (byte) 58);
        Drawing.computeScreenPosition(node, (buffer.getTileX((byte) -120) - 1765402079 * node.baseX << 7) + buffer.getOffsetX(-1791655250), (buffer.getTileY(483314136) - node.baseY * -520787235 << 7) + buffer.getOffsetY(-1093042643), HintArrow.getHeight(buffer, 1838809008) * 2, 0, (byte) -50);
        if (-315369465 * lastX > -1 && tick % 20 < 10) {
            ChannelMember.markers[0].draw(-315369465 * lastX + x - 12, 130166481 * lastY + y - 28);
        }

    }

    /**
     * Same projection call as drawEntityIcon; only the trailing byte argument differs.
     */
    static void drawEntityMarker(SceneNode node, Actor3 actor, int level) {
        Drawing.computeScreenPosition(node, -645472107 * actor.localX, actor.localY * -1037253057, level, actor.getHeightOffset(1382672963), (byte) 15);
    }

    /**
     * Runs one frame's label pass: clears the queue, draws the scene, its world-entity sub-scenes
     * and the marker layers, then lays out and draws every label queued during those draws.
     */
    static void drawSceneLabels(SceneNode scene, int x, int y, int width, int height, int tick) {
        // The queue must be emptied before drawing, since drawActor appends during the draws that
        // follow and the loop below reads every entry up to count.
        SceneRenderer2.count = 0;
        PacketBuffer.drawBounds(scene, x, y, width, height, tick, (byte) -1);
        // Each entry in actorIndexList names a world entity whose own scene node is drawn with the
        // same viewport; ids with no entity are skipped.
        for (int j = 0; j < scene.actorIndexList.size(871311613); j++) {
            WorldEntity actor4 = (WorldEntity) scene.worldEntities.getNode(scene.actorIndexList.get(j, -92023149));
            if (actor4 != null) {
                PacketBuffer.drawBounds(actor4.node, x, y, width, height, tick, (byte) -1);
            }
        }
        // The hovered index gets its own marker layer only when showExtraMarkers is set, while the
        // local index always gets one, drawn after it.
        if (client.showExtraMarkers) {
            SortKeyComparator.drawMarkerLayer(-1018167837 * client.hoverIndex, x, y, width, height, tick, 181623762);
        }
        SortKeyComparator.drawMarkerLayer(client.localIndex * -1063483621, x, y, width, height, tick, -1465380564);
        // Any non-zero labelMode skips colors, palettes and effects and draws every label plainly
        // in yellow.
        int labelMode = 2046207841 * client.labelMode;
        Style font = BufferUtil.boldFont;
        // Labels are handled in queue order, so an earlier label keeps its spot and later ones
        // move above it.
        for (int k = 0; k < count * -95473767; k++) {
            int textX = xPositions[k];
            int textY = yPositions[k];
            int textW = widths[k];
            int textH = yOffsets[k];
            int adjust = 1;
            // move the label up until it no longer overlaps an earlier one
            while (adjust != 0) {
                adjust = 0;
                for (int m = 0; m < k; m++) {
                    // A clash needs vertical overlap within a 2-pixel margin, overlapping
                    // half-widths, and the earlier label's top lying above this baseline; that
                    // last test makes each move strictly lower textY, so the while loop ends.
                    // Example: earlier label at y 100 with height 12 has its top at 88, so a
                    // clashing label at y 100 moves to 88.
                    if (2 + textY > yPositions[m] - yOffsets[m] && textY - textH < yPositions[m] + 2 && (textX - textW < widths[m] + xPositions[m] && textW + textX > xPositions[m] - widths[m]) && yPositions[m] - yOffsets[m] < textY) {
                        textY = yPositions[m] - yOffsets[m];
                        adjust = 1;
                    }
                }
            }
            // Points lastX/lastY at this label so the draw calls below read its anchor through the
            // same scaled fields the projections use; the last projected point is overwritten.
            lastX = xPositions[k] * 1493702071;
            // Saves the moved baseline so later labels test against where this one is drawn.
            yPositions[k] = textY;
            lastY = textY * 451602993;
            String s = texts[k];
            if (0 == labelMode) {
                // Yellow is the fallback for types this chain doesn't match, and for ramps whose
                // elapsed step is 150 or more.
                int color = 16776960;
                if (types[k] < 6) {
                    color = colors[types[k]];
                }
                // Types 6 to 8 switch between two colors every 10 ticks: red/yellow, blue/cyan,
                // and dark green/light green.
                if (6 == types[k]) {
                    color = tick % 20 < 10 ? 16711680 : 16776960;
                }
                if (7 == types[k]) {
                    color = tick % 20 < 10 ? 255 : 65535;
                }
                if (types[k] == 8) {
                    color = tick % 20 < 10 ? 45056 : 8454016;
                }
                // Ramp over t = 150 minus the timer: red to yellow by adding 5 to green per step
                // (1280 is 5 << 8), yellow to green by taking 5 from red (327680 is 5 << 16), then
                // green to cyan by adding blue. Example: t 10 gives 16711680 + 12800.
                if (types[k] == 9) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = t * 1280 + 16711680;
                    } else if (t < 100) {
                        color = 16776960 - 327680 * (t - 50);
                    } else if (t < 150) {
                        color = 65280 + 5 * (t - 100);
                    }
                }
                // Red to magenta by adding blue, magenta to blue by taking red, then blue back
                // toward red; each channel moves 5 per step.
                if (types[k] == 10) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 5 * t + 16711680;
                    } else if (t < 100) {
                        color = 16711935 - (t - 50) * 327680;
                    } else if (t < 150) {
                        color = 255 + 327680 * (t - 100) - 5 * (t - 100);
                    }
                }
                // White to green by taking 5 from red and blue at once (327685 is 5 << 16 plus 5),
                // green back to white, then white to cyan by taking red.
                if (11 == types[k]) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 16777215 - t * 327685;
                    } else if (t < 100) {
                        color = 65280 + (t - 50) * 327685;
                    } else if (t < 150) {
                        color = 16777215 - (t - 100) * 327680;
                    }
                }
                // The palette is built once per entry while it is null; drawActor copies the
                // actor's textPalette here on each queue, so a non-null one supplied by the actor
                // is kept.
                if (12 == types[k] && null == charPalettes[k]) {
                    int length = s.length();
                    charPalettes[k] = new int[length];
                    for (int c = 0; c < length; c++) {
                        // Character c gets palette index (c / length * 64) << 10 with bits 0x380
                        // and 0x40 set, so the top field runs from 0 up to 63 across the text.
                        // Example: length 4 gives 0, 16, 32 and 48 in that field, the second index
                        // being 0x43C0.
                        charPalettes[k][c] = ColorUtil.hslPalette[(int) ((float) c / length * 64.0F) << 10 | 0x380 | 0x40];
                    }
                }
                // Modes 0 to 3 hand the label to the font's plain, centered, right and wrapped
                // draws; 1 and 2 also get the tick and 3 gets the elapsed step.
                if (modes[k] == 0) {
                    font.drawText(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, charPalettes[k]);
                }
                if (modes[k] == 1) {
                    font.drawTextCentered(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 2) {
                    font.drawTextRight(s, lastX * -315369465 + x, lastY * 130166481 + y, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 3) {
                    font.drawTextWrapped(s, x + lastX * -315369465, y + lastY * 130166481, color, 0, tick, 150 - timers[k], charPalettes[k]);
                }
                if (4 == modes[k]) {
                    // Scroll distance grows linearly over 150 steps to the text width plus 100.
                    // Example: width 60 at t 75 gives 75 * 160 / 150 = 80, so the text starts 30
                    // left of the anchor.
                    int shift = (150 - timers[k]) * (font.stringWidth(s) + 100) / 150;
                    // Clips to a 100-pixel window centered on the anchor; text starts at its right
                    // edge and slides left out of the window.
                    DrawHelper.setClip(-315369465 * lastX + x - 50, y, x + -315369465 * lastX + 50, height + y);
                    font.draw(s, 50 + (-315369465 * lastX + x) - shift, 130166481 * lastY + y, color, 0, charPalettes[k]);
                    // Restores the clip to the whole viewport so later drawing isn't cut to the
                    // label window.
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
                if (modes[k] == 5) {
                    int t = 150 - timers[k];
                    int offset = 0;
                    // Slides in from above during the first 25 steps and out below after step 125,
                    // still between; for example t 10 gives offset -15.
                    if (t < 25) {
                        offset = t - 25;
                    } else if (t > 125) {
                        offset = t - 125;
                    }
                    // Clips to a band from one pixel above the font ascent down to 5 below the
                    // baseline, so the sliding text is cut at both edges.
                    DrawHelper.setClip(x, lastY * 130166481 + y - font.ascent - 1, x + width, 5 + (lastY * 130166481 + y));
                    font.drawText(s, lastX * -315369465 + x, y + 130166481 * lastY + offset, color, 0, charPalettes[k]);
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
            } else {
                // Plain draw, no per-character palette and no timer effect.
                font.draw(s, x + -315369465 * lastX, y + lastY * 130166481, 16776960, 0);
            }
        }
    }

    /**
     * Draws the overlays of the single player whose index is x, in the world view that holds it;
     * negative indices do nothing.
     */
    static void drawPlayerMarkersAt(int x, int y, int width, int height, int tick, int extra) {
        if (x < 0) {
            return;
        }
        // Finds the world view containing that player index, then the entity inside it.
        SceneNode node = ChatMode.findMatchingEntry(x, client.worldViews, 154304192);
        PlayerEntity actor = node.findEntity(x, 1806643731);
        if (actor != null) {
            // The player's active slot goes where drawActor takes its slot, and the other
            // arguments move one place left, so y becomes the x origin and extra the last one.
            ModelLoader2.renderActor(node, actor, PlayerSync.findActiveSlot(client.playerSync, x, (byte) -14), y, width, height, tick, extra, 2046833992);
        }
    }

    /**
     * Same label pass as drawSceneLabels: reset count, draw the scene, sub-scenes and marker
     * layers, then lay out and draw the queued labels.
     */
    static void drawSceneLabelsHinted(SceneNode scene, int x, int y, int width, int height, int tick) {
        SceneRenderer2.count = 0;
        PacketBuffer.drawBounds(scene, x, y, width, height, tick, (byte) -1);
        for (int j = 0; j < scene.actorIndexList.size(871311613); j++) {
            WorldEntity actor4 = (WorldEntity) scene.worldEntities.getNode(scene.actorIndexList.get(j, 106729903));
            if (actor4 != null) {
                PacketBuffer.drawBounds(actor4.node, x, y, width, height, tick, (byte) -1);
            }
        }
        if (client.showExtraMarkers) {
            SortKeyComparator.drawMarkerLayer(-1018167837 * client.hoverIndex, x, y, width, height, tick, 1540629380);
        }
        SortKeyComparator.drawMarkerLayer(client.localIndex * -1063483621, x, y, width, height, tick, 1581283715);
        int labelMode = 2046207841 * client.labelMode;
        Style font = BufferUtil.boldFont;
        for (int k = 0; k < count * -95473767; k++) {
            int textX = xPositions[k];
            int textY = yPositions[k];
            int textW = widths[k];
            int textH = yOffsets[k];
            int adjust = 1;
            // move the label up until it no longer overlaps an earlier one
            while (adjust != 0) {
                adjust = 0;
                for (int m = 0; m < k; m++) {
                    // Same clash test as in drawSceneLabels, only grouped differently; all five
                    // conditions must hold.
                    if (2 + textY > yPositions[m] - yOffsets[m] && (textY - textH < yPositions[m] + 2 && textX - textW < widths[m] + xPositions[m]) && (textW + textX > xPositions[m] - widths[m] && yPositions[m] - yOffsets[m] < textY)) {
                        textY = yPositions[m] - yOffsets[m];
                        adjust = 1;
                    }
                }
            }
            lastX = xPositions[k] * 1493702071;
            yPositions[k] = textY;
            lastY = textY * 451602993;
            String s = texts[k];
            if (0 == labelMode) {
                int color = 16776960;
                if (types[k] < 6) {
                    color = colors[types[k]];
                }
                if (6 == types[k]) {
                    color = tick % 20 < 10 ? 16711680 : 16776960;
                }
                if (7 == types[k]) {
                    color = tick % 20 < 10 ? 255 : 65535;
                }
                if (types[k] == 8) {
                    color = tick % 20 < 10 ? 45056 : 8454016;
                }
                if (types[k] == 9) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = t * 1280 + 16711680;
                    } else if (t < 100) {
                        color = 16776960 - 327680 * (t - 50);
                    } else if (t < 150) {
                        color = 65280 + 5 * (t - 100);
                    }
                }
                if (types[k] == 10) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 5 * t + 16711680;
                    } else if (t < 100) {
                        color = 16711935 - (t - 50) * 327680;
                    } else if (t < 150) {
                        color = 255 + 327680 * (t - 100) - 5 * (t - 100);
                    }
                }
                if (11 == types[k]) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 16777215 - t * 327685;
                    } else if (t < 100) {
                        color = 65280 + (t - 50) * 327685;
                    } else if (t < 150) {
                        color = 16777215 - (t - 100) * 327680;
                    }
                }
                if (12 == types[k] && null == charPalettes[k]) {
                    int length = s.length();
                    charPalettes[k] = new int[length];
                    for (int c = 0; c < length; c++) {
                        charPalettes[k][c] = ColorUtil.hslPalette[(int) ((float) c / length * 64.0F) << 10 | 0x380 | 0x40];
                    }
                }
                if (modes[k] == 0) {
                    font.drawText(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, charPalettes[k]);
                }
                if (modes[k] == 1) {
                    font.drawTextCentered(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 2) {
                    font.drawTextRight(s, lastX * -315369465 + x, lastY * 130166481 + y, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 3) {
                    font.drawTextWrapped(s, x + lastX * -315369465, y + lastY * 130166481, color, 0, tick, 150 - timers[k], charPalettes[k]);
                }
                if (4 == modes[k]) {
                    int shift = (150 - timers[k]) * (font.stringWidth(s) + 100) / 150;
                    DrawHelper.setClip(-315369465 * lastX + x - 50, y, x + -315369465 * lastX + 50, height + y);
                    font.draw(s, 50 + (-315369465 * lastX + x) - shift, 130166481 * lastY + y, color, 0, charPalettes[k]);
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
                if (modes[k] == 5) {
                    int t = 150 - timers[k];
                    int offset = 0;
                    if (t < 25) {
                        offset = t - 25;
                    } else if (t > 125) {
                        offset = t - 125;
                    }
                    DrawHelper.setClip(x, lastY * 130166481 + y - font.ascent - 1, x + width, 5 + (lastY * 130166481 + y));
                    font.drawText(s, lastX * -315369465 + x, y + 130166481 * lastY + offset, color, 0, charPalettes[k]);
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
            } else {
                font.draw(s, x + -315369465 * lastX, y + lastY * 130166481, 16776960, 0);
            }
        }
    }

    /**
     * Renders every actor except the local and hovered players, numbering them with one running
     * slot: players take 0 to playerCount - 1 in activeIndices order and NPCs follow from
     * playerCount.
     */
    static void drawNpcs(SceneNode scene, int x, int y, int width, int height, int tick) {
        PlayerSync playerSync = client.playerSync;
        int localIndex = client.localIndex * -1063483621;
        int hoverIndex = -1018167837 * client.hoverIndex;
        int playerCount = playerSync.activeCount * 1277709427;
        int[] activeIndices = playerSync.activeIndices;
        // The bound adds the NPC count, so j past playerCount indexes npcIndexList at j -
        // playerCount.
        for (int j = 0; j < playerCount + scene.npcIndexList.size(871311613); j++) {
            Actor3 actor;
            if (j < playerCount) {
                actor = (Actor3) scene.playerMap.getNode(activeIndices[j]);
                // The local and hovered players are skipped, and their slot numbers are skipped
                // with them, so the slot still matches the player's position in activeIndices.
                if (localIndex == activeIndices[j] || activeIndices[j] == hoverIndex) {
                    continue;
                }
            } else {
                actor = (Actor3) scene.npcMap.getNode(scene.npcIndexList.get(j - playerCount, -1876738267));
            }
            // j goes through as the slot; drawActor treats a slot below the active player count as
            // a player and maps a higher one back to npcIndexList.
            ModelLoader2.renderActor(scene, actor, j, x, y, width, height, tick, 2078970487);
        }
    }

    /**
     * Same loop as drawNpcs; only the constant arguments differ.
     */
    static void drawTextWithMode(SceneNode scene, int x, int y, int width, int height, int tick) {
        PlayerSync playerSync = client.playerSync;
        int localIndex = client.localIndex * -1063483621;
        int hoverIndex = -1018167837 * client.hoverIndex;
        int playerCount = playerSync.activeCount * 1277709427;
        int[] activeIndices = playerSync.activeIndices;
        for (int j = 0; j < playerCount + scene.npcIndexList.size(871311613); j++) {
            Actor3 actor;
            if (j < playerCount) {
                actor = (Actor3) scene.playerMap.getNode(activeIndices[j]);
                if (localIndex == activeIndices[j] || activeIndices[j] == hoverIndex) {
                    continue;
                }
            } else {
                actor = (Actor3) scene.npcMap.getNode(scene.npcIndexList.get(j - playerCount, 896972883));
            }
            ModelLoader2.renderActor(scene, actor, j, x, y, width, height, tick, 2146185009);
        }
    }

    /**
     * Same loop as drawNpcs: players first, minus the local and hovered ones, then NPCs, with one
     * running slot.
     */
    static void drawObjects(SceneNode scene, int x, int y, int width, int height, int tick) {
        PlayerSync playerSync = client.playerSync;
        int localIndex = client.localIndex * -1063483621;
        int hoverIndex = -1018167837 * client.hoverIndex;
        int playerCount = playerSync.activeCount * 1277709427;
        int[] activeIndices = playerSync.activeIndices;
        for (int j = 0; j < playerCount + scene.npcIndexList.size(871311613); j++) {
            Actor3 actor;
            if (j < playerCount) {
                actor = (Actor3) scene.playerMap.getNode(activeIndices[j]);
                if (localIndex == activeIndices[j] || activeIndices[j] == hoverIndex) {
                    continue;
                }
            } else {
                actor = (Actor3) scene.npcMap.getNode(scene.npcIndexList.get(j - playerCount, 1792908846));
            }
            ModelLoader2.renderActor(scene, actor, j, x, y, width, height, tick, 2047058637);
        }
    }

    /**
     * Projects a world point of the scene to the screen and stores the result in lastX/lastY, or
     * the scaled -1 when the point is outside bounds or too near the camera.
     */
    static void computeScreenPosition(SceneNode scene, int x, int y, int level, int offset) {
        int baseX = x;
        int baseY = y;
        // The vertical coordinate starts from NodeList.minCostInArea at the scene's plane, with
        // level subtracted.
        int screenY = NodeList.minCostInArea(scene, x, y, -1817284065 * scene.plane, offset, (byte) -14) - level;
        // For a scene that has a world entity in the top world, x and y are changed into top-world
        // coordinates and the height gains the value at that entity's position.
        if (!scene.isHidden((byte) 3)) {
            WorldEntity actor4 = (WorldEntity) ClientState2.world.worldEntities.getNode(210542743 * scene.id);
            if (actor4 != null) {
                Vector3 vec = ChatLineComparator.getLocalPosition(scene, x, y, 2070886506);
                baseX = (int) vec.x;
                baseY = (int) vec.z;
                screenY += HttpRequester.getTagValue(ClientState2.world, actor4.getOffsetX(-1464802840), actor4.getOffsetY(2066101807), ClientState2.world.plane * -1817284065, -1629523956);
                // The pooled vector is given back only after its x and z have been copied out; it
                // must not be read after this.
                vec.returnToPool(2802140);
            }
        }
        int pointX = baseX;
        int pointY = baseY;
        int pointZ = screenY;
        // Points nearer than 128 to the low edges, or past the clamped size minus 2, are treated
        // as off-map and get no position.
        int minX = 128;
        int minY = 128;
        int maxX = Position2.clamp(1914949187 * ClientState2.world.sizeX - 2, -2109483642);
        int maxY = Position2.clamp(-184666743 * ClientState2.world.sizeY - 2, -1414389651);
        if (pointX >= minX && maxX >= pointX && pointY >= minY && maxY >= pointY) {
            int dx = pointX - -1136359579 * ViewportInfo.cameraX;
            int dz = pointZ - UrlResource.stateCount * 2142949745;
            int dy = pointY - 954593417 * HealthBar.cameraY;
            int pitchSin = client.cameraPitch.get(273881964);
            int pitchCos = PackedInt.readByteValue(client.cameraPitch, (byte) -47);
            int yawSin = client.cameraYaw.get(273881964);
            int yawCos = PackedInt.readByteValue(client.cameraYaw, (byte) -53);
            // rotate into camera space, then project with the zoom
            int rotX = dy * yawSin + yawCos * dx >> 16;
            int rotZ = yawCos * dy - dx * yawSin >> 16;
            int viewX = rotX;
            int rotY = dz * pitchCos - rotZ * pitchSin >> 16;
            int depth = pitchCos * rotZ + dz * pitchSin >> 16;
            int viewY = rotY;
            // A depth under 50 counts as too near or behind the camera, and it also keeps the
            // divide below away from zero or tiny divisors.
            if (depth >= 50) {
                // Perspective divide plus half the view size. Example: viewX 100, zoom 512, depth
                // 1000 and width 512 give 51 + 256 = 307.
                pointX = (viewX * (client.zoom * 1266905879) / depth) + (client.viewWidth * 600094779 / 2);
                pointY = (viewY * (1266905879 * client.zoom) / depth) + (-1252124501 * client.viewHeight / 2);
                SceneRenderer2.lastX = (pointX * 1493702071);
                SceneRenderer2.lastY = pointY * 451602993;
            } else {
                // Marks the point as unplaceable in the same scaled form as the field defaults.
                SceneRenderer2.lastX = -1493702071;
                SceneRenderer2.lastY = -451602993;
            }
        } else {
            SceneRenderer2.lastX = -1493702071;
            SceneRenderer2.lastY = -451602993;
        }
    }

    /**
     * Same loop as drawNpcs; only the constant arguments differ.
     */
    static void drawGroundItems(SceneNode scene, int x, int y, int width, int height, int tick) {
        PlayerSync playerSync = client.playerSync;
        int localIndex = client.localIndex * -1063483621;
        int hoverIndex = -1018167837 * client.hoverIndex;
        int playerCount = playerSync.activeCount * 1277709427;
        int[] activeIndices = playerSync.activeIndices;
        for (int j = 0; j < playerCount + scene.npcIndexList.size(871311613); j++) {
            Actor3 actor;
            if (j < playerCount) {
                actor = (Actor3) scene.playerMap.getNode(activeIndices[j]);
                if (localIndex == activeIndices[j] || activeIndices[j] == hoverIndex) {
                    continue;
                }
            } else {
                actor = (Actor3) scene.npcMap.getNode(scene.npcIndexList.get(j - playerCount, 1396423879));
            }
            ModelLoader2.renderActor(scene, actor, j, x, y, width, height, tick, 1972489118);
        }
    }

    /**
     * Always throws, so the class is never instantiated and all of its state is static.
     */
    SceneRenderer2() throws Throwable {
        throw new Error();
    }

    /**
     * Draws the overlays of one actor at a slot numbered as in the scene loops, stacking them
     * upward through nametagY, which each element raises by its height; the overhead text is only
     * queued for the label pass.
     */
    static void drawActor(SceneNode scene, Actor3 actor, int slot, int x, int y, int width, int height, int cycle) {
        // A null actor, or one without a composition, gets no overlays at all.
        if (null != actor && actor.hasComposition(1455955543)) {
            if (actor instanceof NpcEntity) {
                NpcDefinition frame = ((NpcEntity) actor).definition;
                // For an NPC with transforms, the transformed definition must be non-null or
                // nothing is drawn; the definition is used only for this check.
                if (null != frame.transforms) {
                    frame = frame.transform(-973864196);
                }
                if (null == frame) {
                    return;
                }
            }
            PlayerSync playerSync = client.playerSync;
            Style fonts = BufferUtil.boldFont;
            Style large = StatIndex.sharedStats;
            // renderMode picks whose text is queued: NPCs always; players only if not
            // chat-filtered, and then with mode 4, or if the text isn't auto-chat with mode 0 or
            // 3, or with mode 1 and the friend check passing.
            int nametag = client.renderMode * 930895765;
            HintArrow buffer = client.hintTarget;
            int playerCount = client.playerSync.activeCount * 1277709427;
            int[] players = playerSync.activeIndices;
            // Slots below the active player count are players; drawPlayerAt passes the player's
            // active slot, so this holds there too.
            boolean isPlayer = slot < playerCount;
            // Starts at -2, so the first queued label sits 2 pixels below the projected point,
            // because every element is drawn at lastY minus this value.
            int nametagY = -2;
            // queue the overhead text for the label pass
            if (null != actor.overheadText && (!isPlayer || !actor.chatFiltered && (4 == nametag || !actor.overheadAutoChat && (0 == nametag || nametag == 3 || 1 == nametag && ((PlayerEntity) actor).isFriendStateCheck(-1309417266))))) {
                // Projects at model height so the label anchors above the model.
                ValueFlag.renderEntity(scene, actor, actor.getModelHeight(-253966595), (byte) 33);
                // Text is dropped for this frame if the point is off-view or the queue is already
                // full.
                if (-315369465 * SceneRenderer2.lastX > -1 && count * -95473767 < capacity * -2129818791) {
                    // Half width, since the layout tests overlap out to this distance on each side
                    // of the anchor.
                    SceneRenderer2.widths[-95473767 * count] = fonts.measureText(actor.overheadText) / 2;
                    SceneRenderer2.yOffsets[count * -95473767] = fonts.ascent;
                    SceneRenderer2.xPositions[-95473767 * count] = -315369465 * SceneRenderer2.lastX;
                    SceneRenderer2.yPositions[count * -95473767] = lastY * 130166481 - nametagY;
                    SceneRenderer2.types[-95473767 * count] = -659453309 * actor.overheadColor;
                    SceneRenderer2.modes[count * -95473767] = -2004352303 * actor.overheadEffect;
                    SceneRenderer2.timers[count * -95473767] = 1765736661 * actor.overheadTextCycle;
                    // The actor's palette is passed as it is; for type 12 the label pass builds
                    // one only if this is null.
                    charPalettes[-95473767 * count] = actor.textPalette;
                    texts[-95473767 * count] = actor.overheadText;
                    // Advances count by one entry in its scaled form.
                    count -= 946686807;
                    // Moves the next element 12 pixels above the label.
                    nametagY += 12;
                }
            }
            // If the actor's world view belongs to an expired world entity, only the queued text
            // survives: bars, names, icons and splats are skipped.
            WorldEntity actor4 = client.worldViews.getWorldEntity(-542882761 * actor.worldViewId, 1501859227);
            if (actor4 != null && actor4.isExpired(-425719675)) {
                return;
            }

            if (!actor.healthBarList.isEmpty()) {
                // Projects 15 above the model height so the bars sit above the head.
                ValueFlag.renderEntity(scene, actor, actor.getModelHeight(1827314821) + 15, (byte) 67);
                for (HealthBar bar = (HealthBar) actor.healthBarList.first(); null != bar; bar = (HealthBar) actor.healthBarList.next()) {
                    // A null update means nothing is shown for this bar now; the bar is reset once
                    // it reports itself expired.
                    HealthBarUpdate marker = bar.getHealthBar(cycle, -1125444135);
                    if (marker != null) {
                        HealthBarDefinition barDef = bar.definition;
                        Sprite primaryIcon = HealthBarDefinition.getPrimaryIcon(barDef, (byte) 44);
                        Sprite secondaryIcon = barDef.getSecondaryIcon(1063379332);
                        int padding = 0;
                        int barWidth;
                        // With both sprites, the bar spans the secondary sprite less padding on
                        // each side; the padding is the definition's gap, used only when it is
                        // narrower than the sprite.
                        if (null != primaryIcon && null != secondaryIcon) {
                            if (barDef.gap * 1655521525 < secondaryIcon.width) {
                                padding = 1655521525 * barDef.gap;
                            }
                            barWidth = secondaryIcon.width - padding * 2;
                        } else {
                            barWidth = 511392773 * barDef.totalWidth;
                        }
                        int barAlpha = 255;
                        int stage = -1;
                        // Cycles elapsed since this update started.
                        int relX = cycle - marker.startX * -1667533519;
                        // Scales the update's width onto the bar: barWidth 30, width 10 and
                        // totalWidth 30 give 10.
                        int fillWidth = barWidth * (-1021866543 * marker.width) / (barDef.totalWidth * 511392773);
                        int fill = fillWidth;
                        // During the transition, which lasts marker.height cycles, the fill moves
                        // from the start value toward the target in whole multiples of step.
                        // Example: barWidth 30, start 20, target 10, duration 10, step 2, 5 cycles
                        // in: steps 4, fill 20 + 4 * (10 - 20) / 10 = 16.
                        if (marker.height * 1954907043 > relX) {
                            // A step of 0 gives 0 rather than dividing by zero, holding the fill
                            // at the start value.
                            int steps = 0 == -865158373 * barDef.step ? 0 : -865158373 * barDef.step * (relX / (-865158373 * barDef.step));
                            int minFill = barWidth * (marker.startY * -1021866543) / (511392773 * barDef.totalWidth);
                            fill = minFill + steps * (fillWidth - minFill) / (marker.height * 1954907043);
                        } else {
                            // After the transition the bar fades: remaining counts down through
                            // the stay time, and alpha is remaining * 256 / (stay - fade).
                            // Example: stay 100, fade 50, remaining 25 gives 128.
                            int remaining = barDef.stay * 1439406117 + marker.height * 1954907043 - relX;
                            if (barDef.fade * 1354815507 >= 0) {
                                barAlpha = (remaining << 8) / (barDef.stay * 1439406117 - barDef.fade * 1354815507);
                            }
                        }
                        // Any non-zero value shows at least one pixel.
                        if (marker.width * -1021866543 > 0 && fill < 1) {
                            fill = 1;
                        }
                        if (primaryIcon != null && secondaryIcon != null) {
                            int clipWidth;
                            // A full bar also shows its right padding; otherwise the clip ends at
                            // the fill plus the left padding.
                            if (barWidth == fill) {
                                clipWidth = fill + 2 * padding;
                            } else {
                                clipWidth = fill + padding;
                            }

                            int adH = primaryIcon.height;
                            // Raises the stack by the sprite height first, so the sprite's top
                            // edge lands at lastY - nametagY.
                            nametagY += adH;
                            // Centers the bar on the anchor, then moves left by the padding so the
                            // padded sprite lines up with it.
                            int bx = lastX * -315369465 + x - (barWidth >> 1);
                            int by = y + lastY * 130166481 - nametagY;
                            int bx2 = bx - padding;
                            // Alpha between 0 and 254 draws blended; 255 and above, or a negative
                            // value, draws opaque.
                            if (barAlpha >= 0 && barAlpha < 255) {
                                primaryIcon.drawAlpha(bx2, by, barAlpha);
                                // The primary sprite is drawn whole, and the secondary only up to
                                // the clip width, which shows the fill over it.
                                DrawHelper.setClip(bx2, by, bx2 + clipWidth, adH + by);
                                secondaryIcon.drawAlpha(bx2, by, barAlpha);
                            } else {
                                primaryIcon.draw(bx2, by);
                                DrawHelper.setClip(bx2, by, clipWidth + bx2, adH + by);
                                secondaryIcon.draw(bx2, by);
                            }

                            // Restores the viewport clip before the next element draws.
                            DrawHelper.resetClip(x, y, width + x, y + height);
                            nametagY += 2;
                        } else {
                            nametagY += 5;
                            // Without both sprites, a 5-pixel bar: green for the filled part, then
                            // red for the rest of barWidth.
                            if (lastX * -315369465 > -1) {
                                int fx = x + -315369465 * lastX - (barWidth >> 1);
                                int fy = 130166481 * lastY + y - nametagY;
                                DrawHelper.fillRect(fx, fy, fill, 5, 65280);
                                DrawHelper.fillRect(fill + fx, fy, barWidth - fill, 5, 16711680);
                            }
                            nametagY += 2;
                        }
                    } else if (bar.isExpired((short) -28381)) {
                        bar.reset();
                    }
                }
            }

            if (nametagY == -1435802241) {
                nametagY += 7;
            }

            // Names are drawn only for a player whose lastCycle equals the current cycle.
            if (isPlayer && actor.lastCycle * -1655621019 == cycle) {
                PlayerEntity player = (PlayerEntity) actor;
                boolean showName;
                // Zero flags hide all names; for the hovered player only bit 8 counts; others show
                // with bit 4, or if ExecutorHolder.isEnabled and the friend check both pass, or
                // with bit 2 when they are a friends-chat member.
                if (0 == 1786664829 * client.interactionFlags) {
                    showName = false;
                } else if (-619802307 * player.index != -1018167837 * client.hoverIndex) {
                    showName = ((client.interactionFlags * -580671735 & 4) != 0);
                    if (!showName && ExecutorHolder.isEnabled(-1333648830) && player.isFriendStateCheck(-1029926837)) {
                        showName = true;
                    }
                    if (!showName && (client.interactionFlags * -580671735 & 2) != 0 && PlayerEntity.isFriendsChatMemberOf(player, 1382028026)) {
                        showName = true;
                    }
                } else {
                    showName = (client.interactionFlags * -580671735 & 8) != 0;
                }

                if (showName) {
                    PlayerEntity player2 = (PlayerEntity) actor;

                    if (isPlayer) {
                        // Projects again at model height plus 15, since the projections in between
                        // may have moved lastX/lastY.
                        ValueFlag.renderEntity(scene, actor, actor.getModelHeight(550269061) + 15, (byte) 52);
                        nametagY += 4;
                        large.drawCentered(player2.displayName.getDisplayText(-530218952), x + lastX * -315369465, 130166481 * lastY + y - nametagY, 1306276389, 0);
                        // Leaves 18 pixels above the name for the icons that follow.
                        nametagY += 18;
                    }
                }
            }

            if (isPlayer) {
                PlayerEntity player = (PlayerEntity) actor;
                // Returns here for a member player, so its head icons, hint marker and hit splats
                // are not drawn.
                if(player.member){
                    return;
                }
                // A value of -1 means no icon; the projection runs if either icon is set, and each
                // present icon is stacked 25 higher.
                if (player.skullIcon * 2016802439 != -1 || player.overheadIcon * 1629156115 != -1) {
                    ValueFlag.renderEntity(scene, actor, actor.getModelHeight(9328469) + 15, (byte) 100);
                    if (-315369465 * lastX > -1) {
                        if (-1 != 2016802439 * player.skullIcon) {
                            nametagY += 25;
                            // Skull icons come from ObjectDefinitionCache.sprites, which the chat,
                            // minimap and head-icon setters all write.
                            ObjectDefinitionCache.sprites[2016802439 * player.skullIcon].draw(lastX * -315369465 + x - 12, lastY * 130166481 + y - nametagY);
                        }
                        if(player.overheadIcon*1629156115 != -1){
                            nametagY += 25;
                            // Overhead icons come from this class's sprites table.
                            SceneRenderer2.sprites[player.overheadIcon*1629156115].draw(lastX * -315369465 + x - 12, y + lastY * 130166481 - nametagY);
                        }
                    }
                }

                // A type-3 hint whose target is this player's index in activeIndices; the slot >=
                // 0 test guards the array read.
                if (slot >= 0 && (buffer.getType(524288) == 3 && buffer.getTargetIndex(1506417512) == players[slot])) {
                    ValueFlag.renderEntity(scene, actor, actor.getModelHeight(-1543709427) + 15, (byte) 48);
                    if (lastX * -315369465 > -1) {
                        // Drawn one marker height above the current stack top.
                        int markerY = nametagY + ChannelMember.markers[1].height;
                        ChannelMember.markers[1].draw(x + lastX * -315369465 - 12, 130166481 * lastY + y - markerY);
                    }
                }
            } else {
                NpcEntity npc = (NpcEntity) actor;
                // iconIds and slots are parallel arrays, entry k pairing a sprite group with an
                // index inside it; entries with a negative part are skipped.
                int[] iconIds = NpcEntity.getColors(npc, (byte) -14);
                short[] slots = npc.getIconIds(-739541226);
                if (null != slots && iconIds != null) {
                    for (int k = 0; k < slots.length; k++) {
                        if (slots[k] >= 0 && iconIds[k] >= 0) {
                            // The group id goes above the low 8 bits and the slot into them: group
                            // 5, slot 3 gives 1283; distinct pairs stay distinct while the slot is
                            // below 256.
                            long key = (long) iconIds[k] << 8 | slots[k];
                            Sprite spr = (Sprite) spriteCache.get(key, (byte) -83);
                            if (null == spr) {
                                // On a miss the group is loaded and the slot picked; nothing is
                                // cached when loading fails or the slot is out of range, so the
                                // load is tried again next frame.
                                Sprite[] loaded = CacheNode2.loadSprites(client.spriteSetId, iconIds[k], 0, -884575095);
                                if (loaded != null && slots[k] < loaded.length) {
                                    spr = loaded[slots[k]];
                                    spriteCache.putLimited(key, spr, 941737396);
                                }
                            }
                            if (spr != null) {
                                ValueFlag.renderEntity(scene, actor, actor.getModelHeight(1177616358) + 15, (byte) 40);
                                if (-315369465 * lastX > -1) {
                                    // Icons stack upward by index k regardless of nametagY: with
                                    // height 20, icon 0 is centered on x and drawn 22 + 20 + 4 =
                                    // 46 above the anchor.
                                    spr.draw(lastX * -315369465 + x - (spr.width >> 1), y - (k + 1) * (spr.height + 2) - spr.height + lastY * 130166481 - 4);
                                }
                            }
                        }
                    }
                }
                // A type-1 hint whose target is this NPC's index in npcIndexList blinks marker 0
                // above it, 10 of every 20 cycles.
                if (buffer.getType(524288) == 1 && buffer.getTargetIndex(1506417512) == scene.npcIndexList.get(slot - playerCount, 76417541) && cycle % 20 < 10) {
                    ValueFlag.renderEntity(scene, actor, actor.getModelHeight(1081222087) + 15, (byte) 53);
                    if (lastX * -315369465 > -1) {
                        ChannelMember.markers[0].draw(lastX * -315369465 + x - 12, y + lastY * 130166481 - 28);
                    }
                }
            }

            if (!actor.hitSplatList.isEmpty()) {
                // Splats are projected at half the model height, so they sit on the body rather
                // than above it.
                ValueFlag.renderEntity(scene, actor, actor.getModelHeight(-292161806) / 2, (byte) 62);
                for (int k = 0; k < actor.hitSplatList.size(); k++) {
                    HitSplat hit = (HitSplat) actor.hitSplatList.get(k);
                    // getTime is the cycle the splat ends; splats that have ended are skipped.
                    if (hit.getTime(18573435) > cycle) {
                        int splatKey = HitSplat.getKey(hit, 104391787);
                        HitSplatDefinition def = HitSplatDefinition.get(splatKey);
                        // A definition with a resolved variant is swapped for it, and a null
                        // variant hides that splat.
                        if (def.resolved != null) {
                            def = HitSplatDefinition.resolveVariant(def, -35752864);
                            if (def == null) {
                                continue;
                            }
                        }

                        // Only the final frameDuration cycles before the end time are drawn.
                        if (hit.getTime(-418246691) - -442152913 * def.frameDuration <= cycle) {
                            int cols = 2;
                            Sprite hs1 = def.getPrimary(-560714894);
                            Sprite hs2 = def.getSecondary(1460472416);
                            Sprite hs3 = def.getThird((byte) 0);
                            Sprite hs4 = def.getFourth(-999957424);
                            Style hFont = def.getFont(-1847280758);
                            if (hFont == null) {
                                hFont = FileStore.storage;
                            }

                            int textW = hFont.stringWidth(def.getText(hit.getText(2134731498), (short) 28937));
                            int repeat = 0;
                            // The third sprite repeats under the text: once if it is the only
                            // edge-free piece, else enough to cover the text. Example: text 20
                            // wide, sprite 8 wide gives 1 + 20 / 8 = 3 copies.
                            if (hs3 != null) {
                                if (null == hs2 && hs4 == null) {
                                    repeat = 1;
                                } else {
                                    repeat = 1 + textW / hs3.width;
                                }
                            }
                            int cursor = 0;
                            if (hs1 != null) {
                                // Layout runs left to right: first sprite, a 2-pixel gap, second
                                // sprite, the repeated middle or the bare text, then the fourth
                                // sprite.
                                cursor = hs1.width;
                            }

                            cursor += 2;
                            int hs1End = cursor;
                            if (null != hs2) {
                                cursor += hs2.width;
                            }

                            int mid = cursor;
                            int textX = cursor;
                            int totalW;
                            if (hs3 != null) {
                                int rep = repeat * hs3.width;
                                totalW = cursor + rep;
                                // Centers the text over the repeated run: 3 copies of 8 with text
                                // 20 give an offset of (24 - 20) / 2 = 2.
                                textX += (rep - textW) / 2;
                            } else {
                                totalW = cursor + textW;
                            }

                            // Where the fourth sprite starts: the right end of the middle section.
                            int rep = totalW;
                            if (hs4 != null) {
                                totalW += hs4.width;
                            }

                            // Offsets come in pairs per splat index k, x at 2k and y at 2k + 1, so
                            // the table needs two bytes for each splat shown.
                            byte offX = OverlayControl.offsets[k << 1];
                            byte offY = OverlayControl.offsets[k << 1 | 1];
                            int baseX = offX + -315369465 * lastX;
                            int baseY = 130166481 * lastY + offY;
                            // Cycles left before the splat ends; it counts down toward 0 while
                            // drawn.
                            int age = hit.getTime(-6951677) - cycle;
                            // Horizontal drift grows linearly from 0 toward offsetTop as age
                            // falls; with duration 70, offsetTop 10 and age 35 it is 10 - 5 = 5.
                            int dy = -1195048909 * def.offsetTop - age * (def.offsetTop * -1195048909) / (def.frameDuration * -442152913);
                            // Vertical drift grows from 0 toward -offsetBottom in the same way.
                            int dyAlt = -(-267926731 * def.offsetBottom) + age * (def.offsetBottom * -267926731) / (def.frameDuration * -442152913);
                            int px = baseX + x - (totalW >> 1) + dy;
                            int py = baseY + y - 12 + dyAlt;
                            // The text baseline is 15 below the sprite top, plus the definition's
                            // alpha field.
                            int pyBase = 32601797 * def.alpha + (15 + py);
                            int alpha = 255;
                            if (def.fade * -1501727191 >= 0) {
                                // Fade by remaining time: duration 70, fade 30 and age 20 give 20
                                // * 256 / 40 = 128; results of 255 or more draw opaque.
                                alpha = (age << 8) / (def.frameDuration * -442152913 - -1501727191 * def.fade);
                            }

                            if (alpha >= 0 && alpha < 255) {
                                if (null != hs1) {
                                    hs1.drawAlpha(px - hs1.startX, py, alpha);
                                }

                                if (hs2 != null) {
                                    hs2.drawAlpha(hs1End + px - hs2.startX, py, alpha);
                                }

                                if (hs3 != null) {
                                    for (int r = 0; r < repeat; r++) {
                                        hs3.drawAlpha(r * hs3.width + (px + mid - hs3.startX), py, alpha);
                                    }
                                }

                                if (null != hs4) {
                                    hs4.drawAlpha(px + rep - hs4.startX, py, alpha);
                                }

                                hFont.drawTextAlpha(def.getText(hit.getText(2134731498), (short) -7945), px + textX, pyBase, 1486046067 * def.colorValue, 0, alpha);
                            } else {
                                if (hs1 != null) {
                                    hs1.draw(px - hs1.startX, py);
                                }

                                if (null != hs2) {
                                    hs2.draw(hs1End + px - hs2.startX, py);
                                }

                                if (hs3 != null) {
                                    for (int r = 0; r < repeat; r++) {
                                        hs3.draw(mid + px - hs3.startX + hs3.width * r, py);
                                    }
                                }

                                if (null != hs4) {
                                    hs4.draw(rep + px - hs4.startX, py);
                                }

                                hFont.draw(def.getText(hit.getText(2134731498), (short) -4221), textX + px, pyBase, 1486046067 * def.colorValue, 0);
                            }
                        }
                    }
                }
            }


        }
    }


    static void drawProjectiles(SceneNode scene, int x, int y, int width, int height, int tick) {
        PlayerSync playerSync = client.playerSync;
        int localIndex = client.localIndex * -1063483621;
        int hoverIndex = -1018167837 * client.hoverIndex;
        int playerCount = playerSync.activeCount * 1277709427;
        int[] activeIndices = playerSync.activeIndices;
        for (int j = 0; j < playerCount + scene.npcIndexList.size(871311613); j++) {
            Actor3 actor;
            if (j < playerCount) {
                actor = (Actor3) scene.playerMap.getNode(activeIndices[j]);
                if (localIndex == activeIndices[j] || activeIndices[j] == hoverIndex) {
                    continue;
                }
            } else {
                actor = (Actor3) scene.npcMap.getNode(scene.npcIndexList.get(j - playerCount, 1334073562));
            }
            ModelLoader2.renderActor(scene, actor, j, x, y, width, height, tick, 2131624134);
        }
    }

    /**
     * Same steps as drawPlayerMarkersAt: draws the overlays of player index x in its world view,
     * with the other arguments moved one place left.
     */
    static void drawPlayerAt(int x, int y, int width, int height, int tick, int extra) {
        if (x < 0) {
            return;
        }
        SceneNode node = ChatMode.findMatchingEntry(x, client.worldViews, 1892467888);
        PlayerEntity actor = node.findEntity(x, 1806643731);
        if (actor != null) {
            ModelLoader2.renderActor(node, actor, PlayerSync.findActiveSlot(client.playerSync, x, (byte) 9), y, width, height, tick, extra, 2008640616);
        }
    }

    /**
     * Same label pass as drawSceneLabels.
     */
    static void drawSceneLabelsAlt(SceneNode scene, int x, int y, int width, int height, int tick) {
        SceneRenderer2.count = 0;
        PacketBuffer.drawBounds(scene, x, y, width, height, tick, (byte) -1);
        for (int j = 0; j < scene.actorIndexList.size(871311613); j++) {
            WorldEntity actor4 = (WorldEntity) scene.worldEntities.getNode(scene.actorIndexList.get(j, 1341598488));
            if (actor4 != null) {
                PacketBuffer.drawBounds(actor4.node, x, y, width, height, tick, (byte) -1);
            }
        }
        if (client.showExtraMarkers) {
            SortKeyComparator.drawMarkerLayer(-1018167837 * client.hoverIndex, x, y, width, height, tick, -620907218);
        }
        SortKeyComparator.drawMarkerLayer(client.localIndex * -1063483621, x, y, width, height, tick, -1984733509);
        int labelMode = 2046207841 * client.labelMode;
        Style font = BufferUtil.boldFont;
        for (int k = 0; k < count * -95473767; k++) {
            int textX = xPositions[k];
            int textY = yPositions[k];
            int textW = widths[k];
            int textH = yOffsets[k];
            int adjust = 1;
            // move the label up until it no longer overlaps an earlier one
            while (adjust != 0) {
                adjust = 0;
                for (int m = 0; m < k; m++) {
                    if (2 + textY > yPositions[m] - yOffsets[m] && (textY - textH < yPositions[m] + 2 && (textX - textW < widths[m] + xPositions[m] && (textW + textX > xPositions[m] - widths[m] && yPositions[m] - yOffsets[m] < textY)))) {
                        textY = yPositions[m] - yOffsets[m];
                        adjust = 1;
                    }
                }
            }
            lastX = xPositions[k] * 1493702071;
            yPositions[k] = textY;
            lastY = textY * 451602993;
            String s = texts[k];
            if (0 == labelMode) {
                int color = 16776960;
                if (types[k] < 6) {
                    color = colors[types[k]];
                }
                if (6 == types[k]) {
                    color = tick % 20 < 10 ? 16711680 : 16776960;
                }
                if (7 == types[k]) {
                    color = tick % 20 < 10 ? 255 : 65535;
                }
                if (types[k] == 8) {
                    color = tick % 20 < 10 ? 45056 : 8454016;
                }
                if (types[k] == 9) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = t * 1280 + 16711680;
                    } else if (t < 100) {
                        color = 16776960 - 327680 * (t - 50);
                    } else if (t < 150) {
                        color = 65280 + 5 * (t - 100);
                    }
                }
                if (types[k] == 10) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 5 * t + 16711680;
                    } else if (t < 100) {
                        color = 16711935 - (t - 50) * 327680;
                    } else if (t < 150) {
                        color = 255 + 327680 * (t - 100) - 5 * (t - 100);
                    }
                }
                if (11 == types[k]) {
                    int t = 150 - timers[k];
                    if (t < 50) {
                        color = 16777215 - t * 327685;
                    } else if (t < 100) {
                        color = 65280 + (t - 50) * 327685;
                    } else if (t < 150) {
                        color = 16777215 - (t - 100) * 327680;
                    }
                }
                if (12 == types[k] && null == charPalettes[k]) {
                    int length = s.length();
                    charPalettes[k] = new int[length];
                    for (int c = 0; c < length; c++) {
                        charPalettes[k][c] = ColorUtil.hslPalette[(int) ((float) c / length * 64.0F) << 10 | 0x380 | 0x40];
                    }
                }
                if (modes[k] == 0) {
                    font.drawText(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, charPalettes[k]);
                }
                if (modes[k] == 1) {
                    font.drawTextCentered(s, x + -315369465 * lastX, y + lastY * 130166481, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 2) {
                    font.drawTextRight(s, lastX * -315369465 + x, lastY * 130166481 + y, color, 0, tick, charPalettes[k]);
                }
                if (modes[k] == 3) {
                    font.drawTextWrapped(s, x + lastX * -315369465, y + lastY * 130166481, color, 0, tick, 150 - timers[k], charPalettes[k]);
                }
                if (4 == modes[k]) {
                    int shift = (150 - timers[k]) * (font.stringWidth(s) + 100) / 150;
                    DrawHelper.setClip(-315369465 * lastX + x - 50, y, x + -315369465 * lastX + 50, height + y);
                    font.draw(s, 50 + (-315369465 * lastX + x) - shift, 130166481 * lastY + y, color, 0, charPalettes[k]);
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
                if (modes[k] == 5) {
                    int t = 150 - timers[k];
                    int offset = 0;
                    if (t < 25) {
                        offset = t - 25;
                    } else if (t > 125) {
                        offset = t - 125;
                    }
                    DrawHelper.setClip(x, lastY * 130166481 + y - font.ascent - 1, x + width, 5 + (lastY * 130166481 + y));
                    font.drawText(s, lastX * -315369465 + x, y + 130166481 * lastY + offset, color, 0, charPalettes[k]);
                    DrawHelper.resetClip(x, y, x + width, height + y);
                }
            } else {
                font.draw(s, x + -315369465 * lastX, y + lastY * 130166481, 16776960, 0);
            }
        }
    }

    /**
     * Same projection as computeScreenPosition; results go into lastX/lastY, or the scaled -1 when
     * the point can't be placed.
     */
    static void projectWorldPoint(SceneNode scene, int x, int y, int level, int offset) {
        int baseX = x;
        int baseY = y;
        int screenY = NodeList.minCostInArea(scene, x, y, -1817284065 * scene.plane, offset, (byte) 84) - level;
        if (!scene.isHidden((byte) 29)) {
            WorldEntity actor4 = (WorldEntity) ClientState2.world.worldEntities.getNode(210542743 * scene.id);
            if (actor4 != null) {
                Vector3 vec = ChatLineComparator.getLocalPosition(scene, x, y, 1909364164);
                baseX = (int) vec.x;
                baseY = (int) vec.z;
                screenY += HttpRequester.getTagValue(ClientState2.world, actor4.getOffsetX(211744739), actor4.getOffsetY(2114772296), ClientState2.world.plane * -1817284065, -1629523956);
                vec.returnToPool(407936398);
            }
        }
        int pointX = baseX;
        int pointY = baseY;
        int pointZ = screenY;
        int minX = 128;
        int minY = 128;
        int maxX = Position2.clamp(1914949187 * ClientState2.world.sizeX - 2, -1226870947);
        int maxY = Position2.clamp(-184666743 * ClientState2.world.sizeY - 2, -1377942756);
        if (pointX >= minX && maxX >= pointX && pointY >= minY && maxY >= pointY) {
            int dx = pointX - -1136359579 * ViewportInfo.cameraX;
            int dz = pointZ - UrlResource.stateCount * 2142949745;
            int dy = pointY - 954593417 * HealthBar.cameraY;
            int pitchSin = client.cameraPitch.get(273881964);
            int pitchCos = PackedInt.readByteValue(client.cameraPitch, (byte) -77);
            int yawSin = client.cameraYaw.get(273881964);
            int yawCos = PackedInt.readByteValue(client.cameraYaw, (byte) 3);
            // rotate into camera space, then project with the zoom
            int rotX = dy * yawSin + yawCos * dx >> 16;
            int rotZ = yawCos * dy - dx * yawSin >> 16;
            int viewX = rotX;
            int rotY = dz * pitchCos - rotZ * pitchSin >> 16;
            int depth = pitchCos * rotZ + dz * pitchSin >> 16;
            int viewY = rotY;
            if (depth >= 50) {
                pointX = (viewX * (1266905879 * client.zoom) / depth) + (600094779 * client.viewWidth / 2);
                pointY = (viewY * (1266905879 * client.zoom) / depth) + (-1252124501 * client.viewHeight / 2);
                SceneRenderer2.lastX = (pointX * 1493702071);
                SceneRenderer2.lastY = pointY * 451602993;
            } else {
                SceneRenderer2.lastX = -1493702071;
                SceneRenderer2.lastY = -451602993;
            }
        } else {
            SceneRenderer2.lastX = -1493702071;
            SceneRenderer2.lastY = -451602993;
        }
    }

    /**
     * Third writer of ObjectDefinitionCache.sprites, the table drawActor reads for skull icons.
     */
    static void setHeadIconSprites(Sprite[] sprites) {
        ObjectDefinitionCache.sprites = sprites;
    }

    /**
     * Same projection as computeScreenPosition; only the constant arguments differ.
     */
    static void projectWorldPointAlt(SceneNode scene, int x, int y, int level, int offset) {
        int baseX = x;
        int baseY = y;
        int screenY = NodeList.minCostInArea(scene, x, y, -1817284065 * scene.plane, offset, (byte) -55) - level;
        if (!scene.isHidden((byte) 1)) {
            WorldEntity actor4 = (WorldEntity) ClientState2.world.worldEntities.getNode(210542743 * scene.id);
            if (actor4 != null) {
                Vector3 vec = ChatLineComparator.getLocalPosition(scene, x, y, 1805350751);
                baseX = (int) vec.x;
                baseY = (int) vec.z;
                screenY += HttpRequester.getTagValue(ClientState2.world, actor4.getOffsetX(-1929535948), actor4.getOffsetY(2121320015), ClientState2.world.plane * -1817284065, -1629523956);
                vec.returnToPool(927999401);
            }
        }
        int pointX = baseX;
        int pointY = baseY;
        int pointZ = screenY;
        int minX = 128;
        int minY = 128;
        int maxX = Position2.clamp(1914949187 * ClientState2.world.sizeX - 2, -1320170590);
        int maxY = Position2.clamp(-184666743 * ClientState2.world.sizeY - 2, -1220643179);
        if (pointX >= minX && maxX >= pointX && pointY >= minY && maxY >= pointY) {
            int dx = pointX - -1136359579 * ViewportInfo.cameraX;
            int dz = pointZ - UrlResource.stateCount * 2142949745;
            int dy = pointY - 954593417 * HealthBar.cameraY;
            int pitchSin = client.cameraPitch.get(273881964);
            int pitchCos = PackedInt.readByteValue(client.cameraPitch, (byte) -111);
            int yawSin = client.cameraYaw.get(273881964);
            int yawCos = PackedInt.readByteValue(client.cameraYaw, (byte) -44);
            // rotate into camera space, then project with the zoom
            int rotX = dy * yawSin + yawCos * dx >> 16;
            int rotZ = yawCos * dy - dx * yawSin >> 16;
            int viewX = rotX;
            int rotY = dz * pitchCos - rotZ * pitchSin >> 16;
            int depth = pitchCos * rotZ + dz * pitchSin >> 16;
            int viewY = rotY;
            if (depth >= 50) {
                pointX = (viewX * (client.zoom * 1266905879) / depth) + (client.viewWidth * 600094779 / 2);
                pointY = (viewY * (client.zoom * 1266905879) / depth) + (client.viewHeight * -1252124501 / 2);
                lastX = (pointX * 1493702071);
                lastY = pointY * 451602993;
            } else {
                lastX = -1493702071;
                lastY = -451602993;
            }
        } else {
            lastX = -1493702071;
            lastY = -451602993;
        }
    }

    /**
     * Empties both appearance caches and the static cache and sets entryCount back to 0.
     */
    public static void resetComponentCaches(int mode) {
        try {
            PlayerAppearance.primaryCache.clear();
            PlayerAppearance.secondaryCache.clear();
            ObjectCache.clearStatic(PlayerAppearance.cache, (short) -8061);
            PlayerAppearance.entryCount = 0;
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown wrapped with a fixed tag string rather than passed on
            // bare.
            throw ErrorWrapper.wrap(e, "bz.ax(" + ')');
        }
    }
}
