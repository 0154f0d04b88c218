/*
 * Applies world-entity update packets to a scene view, decides whether an entity's animation is
 * replaced or restarted, fits the 3D viewport into a screen rectangle, and loads a view's terrain
 * in the background. The decode methods trim the view's entity id list, update or drop each listed
 * holder, then create holders for the bytes left in the packet. The animation helpers are reached
 * through applyFlags. A SceneLoader captures its view's origin at construction. start then resets
 * the view and runs loadTerrain on a daemon thread, which reads each covered region through
 * readRegion, decodes it, fills unset heights and builds the floors. Other threads poll isFinished
 * meanwhile.
 */
package unnamed;

import java.util.Iterator;

public class SceneLoader {
   static final int FLAG_ONE = 1;
   static String label;
   static final int TIMEOUT_MS = 5000000;
   public static Archive3 loader;

   static final void sendUpdate(int dummy) {
      try {
         // Stores the preference slot and size into the sound levels; a runtime failure is
         // rewrapped with a fixed tag, as in the other wrapped helpers here.
         Cache.soundLevels.store(MathUtils4.preferences.getSlot(-1950733549), MathUtils4.preferences.getSize(490798187), 215532223);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bk.gp(" + ')');
      }
   }

   static void decodeScene(SceneNode view, PacketBuffer2 buffer) {
      // How many existing holders the packet lists, in the order of view.worldEntityIds.
      int count = buffer.readCount(1322147586);
      if(count < view.worldEntityIds.size(871311613)) {
         // Remove the holders beyond the new count
         for(int slot = count; slot < view.worldEntityIds.size(871311613); ++slot) {
            int id = view.worldEntityIds.get(slot, -1132436583);
            SceneNode child = client.worldViews.getWorldView(id, -892049797);
            if(null != child) {
               // Each active player index is passed to removePlayer with the child view's node for
               // it, and only after that loop is the child view despawned.
               for(int i = 0; i < 1277709427 * client.playerSync.activeCount; ++i) {
                  int playerId = client.playerSync.activeIndices[i];
                  client.playerSync.removePlayer((PlayerEntity)child.players.getNode(playerId), (byte)0);
               }

               client.worldViews.despawnWorldView(id, 1928021060);
            }

            WorldEntity holder = (WorldEntity)view.worldEntities.getNode(id);
            if(holder != null) {
               holder.unlink();
            }
         }
      }

      if(count > view.worldEntityIds.size(871311613)) {
         // A packet may not list more existing holders than the view tracks, since new holders
         // arrive only in the trailing section; a larger count aborts decoding with an
         // empty-message RuntimeException.
         throw new RuntimeException("");
      } else {
         // The id list is rebuilt here: only holders whose mode is not 0 are appended again, in
         // packet order.
         IntList.clear(view.worldEntityIds, 227748666);
         Position position = new Position();

         for(int index = 0; index < count; ++index) {
            int id = view.worldEntityIds.get(index, -477836999);
            WorldEntity holder = (WorldEntity)view.worldEntities.getNode(id);
            // Mode 0 removes the holder as the trimming loop does. Mode 1 keeps its position, 2
            // moves it through applyTo, and any other value assigns the new position directly.
            // Every kept holder then reads an options mask.
            int mode = buffer.readCount(1770480516);
            if(0 == mode) {
               SceneNode child = client.worldViews.getWorldView(id, -105957096);
               if(null != child) {
                  for(int i = 0; i < client.playerSync.activeCount * 1277709427; ++i) {
                     int playerId = client.playerSync.activeIndices[i];
                     client.playerSync.removePlayer((PlayerEntity)child.players.getNode(playerId), (byte)0);
                  }

                  client.worldViews.despawnWorldView(id, 1990219810);
               }

               if(holder != null) {
                  holder.unlink();
               }
            } else {
               view.worldEntityIds.add(id, (byte) 0);
               if(mode != 1) {
                  // The scratch position starts as a copy of the holder's current one, so the
                  // offsets read next adjust it; the holder must exist here, or this call throws
                  // NullPointerException.
                  Position.copyFrom(position, holder.getPosition((byte)-39), 1618670007);
                  // A zero byte means no offset values follow; otherwise decodeValue is called
                  // with shifts 0, 2, 4 and 6 of it for the four values handed to offsetAll.
                  byte offsetBits = buffer.readByte(6456299);
                  if(offsetBits != 0) {
                     Position.offsetAll(position, AnimData.decodeValue(buffer, offsetBits, 0, (byte)-72), AnimData.decodeValue(buffer, offsetBits, 2, (byte)-88), AnimData.decodeValue(buffer, offsetBits, 4, (byte)-85), AnimData.decodeValue(buffer, offsetBits, 6, (byte)-107), -2036327314);
                  }

                  if(mode == 2) {
                     holder.applyTo(view, position, 1914230894);
                  } else {
                     WorldEntity.assignPosition(holder, position, (byte)-47);
                  }
               }

               SpriteState.applyOptions(holder, buffer, buffer.readCount(1430904286), -274738688);
            }
         }

         // Remaining data describes newly added holders
         while(PacketBuffer2.readAvailable(buffer, -2059386119 * client.connection.length, (byte)0) > 0) {
            // A new holder's fields come in this order: id, definition id, kind index, size byte,
            // options flags, then the offset byte and its values. The flags precede the position
            // here, while for kept holders the options mask comes last.
            int id = buffer.readId(-284563019);
            int viewId = buffer.readShort((byte)21);
            int kindIndex = buffer.readCount(1271785082);
            int size = buffer.readSize(1239350027);
            int flags = PacketBuffer.readBits(buffer, -2048606384);
            view.worldEntityIds.add(id, (byte) 0);
            // The size byte's high and low nibbles each give a dimension in units of 8: 0x23
            // passes 16 and 24 as the second and third arguments.
            SceneNode child = client.worldViews.createWorldViewEntry(id, 8 * (size >> 4 & 15), 8 * (size & 15), VolumePreferences.getEffectsVolumeStatic(MathUtils4.preferences, 1247414129), CameraMode.DEFAULT, (byte)127);
            // The view's own map (from its base, 0, 0) loads as the region's does, before the
            // next packet is read (client.runSession).
            HttpCall.currentScene = child;
            LoadingState.pendingScene = child;
            client.sceneLoadPending = true;
            WorldEntity holder = new WorldEntity(id, child);
            // The holder is keyed by its id in the parent view's table before its fields are
            // filled in.
            NodeHashTable.putNode(view.worldEntities, holder, id);
            holder.id = 489704167 * id;
            holder.level = view.plane * -1817284065;
            holder.setView(WorldEntityDefinition.lookup(viewId, 210542743), (byte)-47);
            Position pos = holder.position;
            // The position is zeroed (coordinates, plane and height bits), so the optional offsets
            // below place the holder relative to 0, 0.
            pos.setPosition(Coordinate.create(0, -2003101045), Coordinate.create(0, -1661098841), (byte)-33);
            pos.setPlane(0, 1603656191);
            Position.setHeightBits(pos, 0, (byte)42);
            byte offsetBits = buffer.readByte(1931249452);
            if(offsetBits != 0) {
               Position.offsetAll(pos, AnimData.decodeValue(buffer, offsetBits, 0, (byte)-69), AnimData.decodeValue(buffer, offsetBits, 2, (byte)-87), AnimData.decodeValue(buffer, offsetBits, 4, (byte)-17), AnimData.decodeValue(buffer, offsetBits, 6, (byte)-120), -1065007964);
            }

            holder.applyTo(view, holder.position, 926076605);
            // kindIndex picks a value from rankValues through findByIndex, cast to ResultCode.
            holder.setKind((ResultCode)PlayerEntity.findByIndex(ClanChannelImpl.rankValues(1055424127), kindIndex, (byte)32), -2080699422);
            SpriteState.applyOptions(holder, buffer, flags, -324904950);
         }

      }
   }

   static final int getVolume(byte dummy) {
      try {
         // Linear in the preference scale: 0.5 gives 100, 1 gives 0 and 0 gives 200.
         return 100 - Math.round(200.0F * ((float)MathUtils4.preferences.getScale((short)850) - 0.5F));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bk.gg(" + ')');
      }
   }

   static void applyAnimation(WorldEntity holder, int sequenceId, int cycle) {
      // A sequence id of 65535 clears the animation to -1 and restarts its frame state, with the
      // cooldown taken from cycle.
      if(65535 == sequenceId) {
         AnimationState.setSequenceStatic(holder.animation, -1, 1820183762);
         holder.animation.clearFrameState(1172184269);
         holder.cooldown = 2131842387 * cycle;
      } else {
         AnimationSequence sequence = AnimationState.getSequenceOf(holder.animation, 1788384793);
         if(null != sequence) {
            // Requesting the running sequence again never replaces it: restartMode 1 restarts its
            // frames and cooldown, 2 only resets the cycle, and any other value leaves it
            // untouched.
            if(sequenceId == holder.getSequenceId(790903477)) {
               int restartMode = 1141839381 * sequence.restartMode;
               if(restartMode == 1) {
                  holder.animation.clearFrameState(1172184269);
                  holder.cooldown = 2131842387 * cycle;
               }

               if(2 == restartMode) {
                  holder.animation.resetCycle((byte)79);
               }

               return;
            }

            // A different sequence is dropped when its scaled interpolation is below the running
            // one's; an equal or higher value replaces it, and with nothing running the new
            // sequence always starts.
            if(Cache.get(sequenceId, 2030022869).interpolation * 2021395901 < 2021395901 * sequence.interpolation) {
               return;
            }
         }

         AnimationState.setSequenceStatic(holder.animation, sequenceId, 1957138183);
         holder.animation.clearFrameState(1172184269);
         holder.cooldown = cycle * 2131842387;
      }

   }

   static final void layoutViewport(int x, int y, int width, int height, boolean clear, int dummy) {
      // Sounds stop and borders are drawn only when clear is set; the layout itself is computed
      // either way.
      if(clear) {
         Sound.stopAll(WorldEntityDefinition.canvas);
      }

      // Width and height are raised to at least 1 so the aspect and scale divisions below never
      // divide by zero.
      if(width < 1) {
         width = 1;
      }

      if(height < 1) {
         height = 1;
      }

      double scale;
      // scale rises linearly from fieldOfViewLow at height 334 to fieldOfViewHigh at height 434:
      // height 384 gives overflow 50 and the midpoint of the two.
      int overflow = height - 334;
      if(overflow < 0) {
         scale = client.fieldOfViewLow;
      } else if(overflow >= 100) {
         scale = client.fieldOfViewHigh;
      } else {
         scale = (double)overflow * (client.fieldOfViewHigh - client.fieldOfViewLow) / 100.0D + client.fieldOfViewLow;
      }

      // aspect is scale * height * 512 / (width * 334); the two branches below pin it to the
      // client's lower and upper bounds.
      double aspect = scale * (double)height * 512.0D / (double)(width * 334);
      if(aspect < client.fovClampMinLow) {
         // Too wide: add borders on the left and right
         aspect = client.fovClampMinLow;
         // With aspect pinned, scale is solved back from the same formula; the width is narrowed
         // only when that result exceeds fovClampMaxLow.
         scale = aspect * (double)width * 334.0D / (double)(height * 512);
         if(scale > client.fovClampMaxLow) {
            scale = client.fovClampMaxLow;
            // The border is half the width the clamped scale cannot fill: the drawn width becomes
            // scale * height * 512 / (aspect * 334), centred in the original rectangle.
            int border = (int)(((double)width - scale * (double)height * 512.0D / (aspect * 334.0D)) / 2.0D);
            if(clear) {
               AbstractRenderer.reset();
               AbstractRenderer.fillRect(x, y, border, height, -16777216);
               AbstractRenderer.fillRect(x + width - border, y, border, height, -16777216);
            }

            x += border;
            width -= border * 2;
         }
      } else if(aspect > client.fovClampMaxHigh) {
         // Too tall: add borders on the top and bottom
         aspect = client.fovClampMaxHigh;
         scale = aspect * (double)width * 334.0D / (double)(height * 512);
         if(scale < client.fovClampMinHigh) {
            scale = client.fovClampMinHigh;
            // The same solving for height: the drawn height becomes aspect * width * 334 / (scale
            // * 512), centred vertically.
            int border = (int)(((double)height - aspect * (double)width * 334.0D / (scale * 512.0D)) / 2.0D);
            if(clear) {
               AbstractRenderer.reset();
               AbstractRenderer.fillRect(x, y, width, border, -16777216);
               AbstractRenderer.fillRect(x, y + height - border, width, border, -16777216);
            }

            y += border;
            height -= border * 2;
         }
      }

      // zoom comes from the final scale and height, after any border has been taken off.
      client.zoom = -1180502873 * (int)(scale * (double)height / 334.0D);
      // Compared with the stored size before it is overwritten below, so resizeViewport runs only
      // when the size has actually changed.
      if(width != 600094779 * client.viewWidth || height != client.viewHeight * -1252124501) {
         client.resizeViewport(width, height);
      }

      client.viewX = -826871167 * x;
      client.viewY = 2134405411 * y;
      client.viewWidth = 832397555 * width;
      client.viewHeight = 1071456771 * height;
   }

   /**
    * Lays a component's viewport out as layoutViewport does.
    */
   static final void layoutComponent(int x, int y, int width, int height, boolean clear, int dummy) {
      layoutViewport(x, y, width, height, clear, dummy);
   }

   static void applyFlags(WorldEntity holder, PacketBuffer2 buffer, int mask) {
      // Reads follow the mask bits in a fixed order, animation id and cycle before priority, to
      // match the packet layout; an unset bit reads nothing.
      if(0 != (mask & 2)) {
         applyAnimation(holder, buffer.readId(-284563019), PacketBuffer.readBits(buffer, -2048606384));
      }

      if((mask & 1) != 0) {
         holder.setPriority(buffer.readUnsignedByte(592551595), (byte)70);
      }

   }

   static void applyFlagsAlt(WorldEntity holder, PacketBuffer2 buffer, int mask) {
      if(0 != (mask & 2)) {
         applyAnimation(holder, buffer.readId(-284563019), PacketBuffer.readBits(buffer, -2048606384));
      }

      if((mask & 1) != 0) {
         holder.setPriority(buffer.readUnsignedByte(1167046073), (byte)-80);
      }

   }

   static void applyFrame(WorldEntity holder, int sequenceId, int cycle) {
      // Follows the same replacement rules as applyAnimation.
      if(65535 == sequenceId) {
         AnimationState.setSequenceStatic(holder.animation, -1, 1848084306);
         holder.animation.clearFrameState(1172184269);
         holder.cooldown = 2131842387 * cycle;
      } else {
         AnimationSequence sequence = AnimationState.getSequenceOf(holder.animation, 1022861794);
         if(null != sequence) {
            if(sequenceId == holder.getSequenceId(790903477)) {
               int restartMode = 1141839381 * sequence.restartMode;
               if(restartMode == 1) {
                  holder.animation.clearFrameState(1172184269);
                  holder.cooldown = cycle * 2131842387;
               }

               if(2 == restartMode) {
                  holder.animation.resetCycle((byte)98);
               }

               return;
            }

            if(Cache.get(sequenceId, 1822846415).interpolation * 2021395901 < 2021395901 * sequence.interpolation) {
               return;
            }
         }

         AnimationState.setSequenceStatic(holder.animation, sequenceId, 2014841312);
         holder.animation.clearFrameState(1172184269);
         holder.cooldown = cycle * 2131842387;
      }

   }

   /**
    * The map archive the regions come from, the load mode, the world view being loaded and the
    * loader settings; origin is the world tile (and level) the view's base sits at, plane the
    * plane the camera is on.
    */
   final Archive3 archive;
   final int mode;
   final SceneNode target;
   final int config;
   final Origin origin;
   int plane;
   /**
    * Volatile so that a thread polling isFinished sees the worker's write; the worker sets it in a
    * finally block, so a failed load also reports finished.
    */
   volatile boolean finished;
   Thread thread;

   SceneLoader(Archive3 archive, int mode, SceneNode target, int config) {
      this.archive = archive;
      this.mode = mode;
      this.target = target;
      this.config = config;
      // The origin is fixed here from the view's base and plane, so later changes to the view do
      // not move this load.
      this.origin = new Origin(target.baseX * 1765402079, target.baseY * -520787235, target.plane * -1817284065);
   }

   /**
    * Loads on a worker thread: the view is emptied, then the terrain of every map region it
    * covers is read from the archive and built into it.
    */
   void start() {
      this.thread = new Thread(() -> {
         try {
            // The reset runs first, so loadTerrain writes into a freshly reset view.
            SceneNode.reset(this.target, (byte) 0);
            this.loadTerrain();
         } finally {
            this.finished = true;
         }
      }, "scene loader");
      // As a daemon, the worker does not keep the JVM alive when the client exits mid-load.
      this.thread.setDaemon(true);
      this.thread.start();
   }

   /**
    * The regions are 64 by 64 tiles; a region's terrain is the first file of the group named
    * "terrain_" + regionX + "_" + regionY, in the plain layout this client defines (the tree shows
    * no other): for each of the four planes, each x and each y, a flags byte, then when bit 1 is set
    * the tile's height (a short, how far the tile rises above height 0), when bit 2 is set its
    * overlay (a short, one above the floor definition's id, then a byte: shape << 2 | rotation),
    * when bit 4 is set its underlay (a short, one above the definition's id) and when bit 8 is set
    * its settings byte. A tile with no height of its own sits at the
    * height of the plane below (plane 0: at 0).
    */
   void loadTerrain() {
      SceneNode view = this.target;
      int sizeX = view.sizeX * 1914949187;
      int sizeY = view.sizeY * -184666743;
      int planes = view.heights.length;
      // Floor ids, shapes and rotations are gathered per tile and turned into scene data by
      // buildFloors only once every region has been read.
      short[][][] underlays = new short[planes][sizeX][sizeY];
      short[][][] overlays = new short[planes][sizeX][sizeY];
      byte[][][] shapes = new byte[planes][sizeX][sizeY];
      byte[][][] rotations = new byte[planes][sizeX][sizeY];
      // One larger in each direction, matching the corner grid the fill loop walks up to sizeX and
      // sizeY inclusive. decodeTerrain marks only tiles below sizeX and sizeY, so the last row and
      // column always take the fallback height.
      boolean[][][] heightSet = new boolean[planes][sizeX + 1][sizeY + 1];
      int baseX = this.origin.x;
      int baseY = this.origin.y;
      // Shift binds looser than addition, so the bound is (baseX + sizeX - 1) >> 6: baseX 3200
      // with sizeX 104 covers regions 50 and 51.
      for (int regionX = baseX >> 6; regionX <= baseX + sizeX - 1 >> 6; ++regionX) {
         for (int regionY = baseY >> 6; regionY <= baseY + sizeY - 1 >> 6; ++regionY) {
            byte[] data = this.readRegion("terrain_" + regionX + "_" + regionY);
            // A missing or timed-out region is skipped; its tiles keep id 0 and fallback heights.
            if (data != null) {
               decodeTerrain(new PacketBuffer(data), regionX << 6, regionY << 6, baseX, baseY, view, underlays, overlays, shapes, rotations, heightSet);
            }
         }
      }
      // Planes run upward so that plane - 1 is already final when copied: an unset corner on plane
      // 0 gets 0, and on plane 1 it takes plane 0's value.
      for (int plane = 0; plane < planes; ++plane) {
         for (int x = 0; x <= sizeX; ++x) {
            for (int y = 0; y <= sizeY; ++y) {
               if (!heightSet[plane][x][y]) {
                  view.heights[plane][x][y] = plane == 0 ? 0 : view.heights[plane - 1][x][y];
               }
            }
         }
      }
      buildFloors(view, underlays, overlays, shapes, rotations);
   }

   /**
    * The first file of the named group, waiting (up to 30 seconds) while the group is still being
    * fetched; null when the archive has no such group.
    */
   byte[] readRegion(String name) {
      // With no archive or no group of that name, it returns at once without waiting.
      if (this.archive == null) {
         return null;
      }
      int group = this.archive.getGroupId(name, 0);
      if (group < 0) {
         return null;
      }
      // Until the deadline, each miss asks the archive to load the group and sleeps 10 ms. The
      // deadline is checked only after a fetch, so data arriving on the last try is still
      // returned. From start, this blocks only the worker thread.
      long giveUp = System.currentTimeMillis() + 30000L;
      while (true) {
         byte[] data = this.archive.getFile(group, 0, 0);
         if (data != null || System.currentTimeMillis() > giveUp) {
            return data;
         }
         this.archive.tryLoadGroup(group);
         ArrayDefinition.sleepMillis(10L);
      }
   }

   /** Reads one region's terrain (the layout loadTerrain describes) into the view's tiles. */
   static void decodeTerrain(PacketBuffer buffer, int regionBaseX, int regionBaseY, int baseX, int baseY, SceneNode view, short[][][] underlays, short[][][] overlays, byte[][][] shapes, byte[][][] rotations, boolean[][][] heightSet) {
      int sizeX = view.sizeX * 1914949187;
      int sizeY = view.sizeY * -184666743;
      // Region tiles are shifted into view coordinates: a region base of 3264 on a view at 3200
      // puts region x 0 at tile 64, and with sizeX 104, region x 40 onward falls outside.
      int offsetX = regionBaseX - baseX;
      int offsetY = regionBaseY - baseY;
      // All four planes and the full 64 by 64 grid are read even when the view is smaller. Each
      // field is read whether or not its tile is inside, so the buffer stays aligned for the next
      // tile.
      for (int plane = 0; plane < 4; ++plane) {
         for (int x = 0; x < 64; ++x) {
            for (int y = 0; y < 64; ++y) {
               int tileX = offsetX + x;
               int tileY = offsetY + y;
               boolean inside = plane < view.heights.length && tileX >= 0 && tileY >= 0 && tileX < sizeX && tileY < sizeY;
               int flags = buffer.readUnsignedByte();
               if (inside) {
                  // The tile is on the map now: the collision map's "outside the map" bit goes.
                  view.collisionMaps[plane].flags[tileX][tileY] &= ~0x40000000;
               }
               if ((flags & 1) != 0) {
                  int height = buffer.readUnsignedShort(-284563019);
                  if (inside) {
                     // Heights grow downwards in the scene, as the rest of the scene reads them.
                     view.heights[plane][tileX][tileY] = -height;
                     heightSet[plane][tileX][tileY] = true;
                  }
               }
               if ((flags & 2) != 0) {
                  int overlay = buffer.readUnsignedShort(-284563019);
                  int shape = buffer.readUnsignedByte();
                  if (inside) {
                     // Stored as read, still one above the definition id, so 0 keeps meaning none.
                     overlays[plane][tileX][tileY] = (short) overlay;
                     // The byte packs the shape in its upper six bits and the rotation in the
                     // lowest two: 13 gives shape 3, rotation 1.
                     shapes[plane][tileX][tileY] = (byte) (shape >> 2);
                     rotations[plane][tileX][tileY] = (byte) (shape & 3);
                  }
               }
               if ((flags & 4) != 0) {
                  int underlay = buffer.readUnsignedShort(-284563019);
                  if (inside) {
                     underlays[plane][tileX][tileY] = (short) underlay;
                  }
               }
               if ((flags & 8) != 0) {
                  int settings = buffer.readUnsignedByte();
                  if (inside) {
                     // Written straight into the view; buildFloors later copies it into the scene.
                     view.tileFlags[plane][tileX][tileY] = (byte) settings;
                  }
               }
            }
         }
      }
   }

   /**
    * Builds each tile's floor into the view's scene: no overlay gives a flat tile in the underlay
    * colour, a whole overlay (shape 0) a flat tile in its colour, any other shape a shaped tile
    * split between the two. Ids are one above the definition's, 0 for none; a hidden overlay
    * draws nothing.
    */
   static void buildFloors(SceneNode view, short[][][] underlays, short[][][] overlays, byte[][][] shapes, byte[][][] rotations) {
      TileScene scene = view.scene;
      // Colours are cached for this call only, so each underlay id is read from the config archive
      // at most once per build.
      java.util.HashMap underlayColours = new java.util.HashMap();
      // Planes beyond the scene's own plane count are skipped.
      for (int plane = 0; plane < underlays.length && plane < scene.planes; ++plane) {
         for (int x = 0; x < underlays[plane].length; ++x) {
            for (int y = 0; y < underlays[plane][x].length; ++y) {
               int underlayRgb = underlays[plane][x][y] == 0 ? 0 : floorColour(underlayColours, 1, underlays[plane][x][y] - 1);
               int overlay = overlays[plane][x][y];
               int index = scene.tileIndex(plane, x, y);
               // Settings are copied for every tile, whatever floor it gets.
               scene.tileSettings[index] = view.tileFlags[plane][x][y];
               if (overlay == 0) {
                  // A colour of 0 doubles as none, so a definition whose colour is 0 leaves the
                  // tile with no paint.
                  scene.tilePaints[index] = underlayRgb == 0 ? null : new TilePaint(underlayRgb);
                  scene.tileModels[index] = null;
                  continue;
               }
               ColourDefinition definition = new DefaultSceneSource().getTileByIndex(overlay - 1);
               // A hidden overlay counts as colour 0: a flat overlay then paints nothing, and a
               // shaped one gets 0 for its overlay part.
               int overlayRgb = definition.visible ? definition.getColour() : 0;
               if (shapes[plane][x][y] == 0) {
                  scene.tilePaints[index] = overlayRgb == 0 ? null : new TilePaint(overlayRgb);
                  scene.tileModels[index] = null;
               } else {
                  scene.tilePaints[index] = null;
                  scene.tileModels[index] = new TileModel(shapes[plane][x][y], rotations[plane][x][y], underlayRgb, overlayRgb);
               }
            }
         }
      }
      // Invalidated once, after all tiles are set.
      scene.invalidate();
   }

   /**
    * The colour of a floor definition of the config archive group (1 the underlays), read once per
    * load.
    */
   static int floorColour(java.util.HashMap cache, int group, int id) {
      // Keyed by id alone. A definition that could not be read is still built from a null buffer
      // and its colour cached, so the archive is not asked again during this build.
      Integer colour = (Integer) cache.get(id);
      if (colour == null) {
         byte[] data = Configs.archive == null ? null : Configs.archive.getFile(group, id, 0);
         colour = new ColourDefinition(data == null ? null : new PacketBuffer(data), 0).getColour();
         cache.put(id, colour);
      }
      return colour;
   }

   boolean isFinished() {
      return this.finished;
   }

   /**
    * A world tile and level.
    */
   static final class Origin {
      final int x;
      final int y;
      final int level;

      Origin(int x, int y, int level) {
         this.x = x;
         this.y = y;
         this.level = level;
      }
   }

   public static boolean isDigit(char c, int dummy) {
      try {
         // True only for chars '0' (48) through '9' (57).
         if(c >= 48) {
            if(dummy == 1915652290) {
               throw new IllegalStateException();
            }

            if(c <= 57) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bk.ay(" + ')');
      }
   }

   public static PlayerEntity findLinked(int id, WorldViewManager views, short dummy) {
      try {
         PlayerEntity fallback = null;
         Iterator iterator = views.iterator();

         // A match in an active view is remembered and the search goes on, so a later match can
         // replace it; a match in an inactive view is taken at once and ends the search. Null when
         // no view holds the id.
         while(iterator.hasNext()) {
            if(dummy >= 249) {
               throw new IllegalStateException();
            }

            SceneNode view = (SceneNode)iterator.next();
            PlayerEntity member = (PlayerEntity)view.players.getNode(id);
            if(member != null) {
               if(dummy >= 249) {
                  throw new IllegalStateException();
               }

               if(view.isActive((byte)-43)) {
                  if(dummy >= 249) {
                     throw new IllegalStateException();
                  }

                  fallback = member;
               } else {
                  fallback = member;
                  break;
               }
            }
         }

         return fallback;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bk.ax(" + ')');
      }
   }

   /**
    * Reads the same packet layout as decodeScene with the same checks, but a new holder's child
    * view is not marked as the pending scene to load.
    */
   static void decodeSceneFull(SceneNode view, PacketBuffer2 buffer) {
      int count = buffer.readCount(2097015092);
      if(count < view.worldEntityIds.size(871311613)) {
         // Remove the holders beyond the new count
         for(int slot = count; slot < view.worldEntityIds.size(871311613); ++slot) {
            int id = view.worldEntityIds.get(slot, 675525735);
            SceneNode child = client.worldViews.getWorldView(id, 530038959);
            if(null != child) {
               for(int i = 0; i < 1277709427 * client.playerSync.activeCount; ++i) {
                  int playerId = client.playerSync.activeIndices[i];
                  client.playerSync.removePlayer((PlayerEntity)child.players.getNode(playerId), (byte)0);
               }

               client.worldViews.despawnWorldView(id, 2088735036);
            }

            WorldEntity holder = (WorldEntity)view.worldEntities.getNode(id);
            if(holder != null) {
               holder.unlink();
            }
         }
      }

      if(count > view.worldEntityIds.size(871311613)) {
         throw new RuntimeException("");
      } else {
         IntList.clear(view.worldEntityIds, -1233129624);
         Position position = new Position();

         for(int index = 0; index < count; ++index) {
            int id = view.worldEntityIds.get(index, 2125393567);
            WorldEntity holder = (WorldEntity)view.worldEntities.getNode(id);
            int mode = buffer.readCount(1592073584);
            if(0 == mode) {
               SceneNode child = client.worldViews.getWorldView(id, -668328134);
               if(null != child) {
                  for(int i = 0; i < client.playerSync.activeCount * 1277709427; ++i) {
                     int playerId = client.playerSync.activeIndices[i];
                     client.playerSync.removePlayer((PlayerEntity)child.players.getNode(playerId), (byte)0);
                  }

                  client.worldViews.despawnWorldView(id, 2100417145);
               }

               if(holder != null) {
                  holder.unlink();
               }
            } else {
               view.worldEntityIds.add(id, (byte) 0);
               if(mode != 1) {
                  Position.copyFrom(position, holder.getPosition((byte)22), -1435753062);
                  byte offsetBits = buffer.readByte(1592540610);
                  if(offsetBits != 0) {
                     Position.offsetAll(position, AnimData.decodeValue(buffer, offsetBits, 0, (byte)-64), AnimData.decodeValue(buffer, offsetBits, 2, (byte)-9), AnimData.decodeValue(buffer, offsetBits, 4, (byte)-9), AnimData.decodeValue(buffer, offsetBits, 6, (byte)-39), -796921003);
                  }

                  if(mode == 2) {
                     holder.applyTo(view, position, 1801841426);
                  } else {
                     WorldEntity.assignPosition(holder, position, (byte)-101);
                  }
               }

               SpriteState.applyOptions(holder, buffer, buffer.readCount(1715839117), -1296839666);
            }
         }

         // Remaining data describes newly added holders
         while(PacketBuffer2.readAvailable(buffer, -2059386119 * client.connection.length, (byte)0) > 0) {
            int id = buffer.readId(-284563019);
            int viewId = buffer.readShort((byte)4);
            int kindIndex = buffer.readCount(1590051690);
            int size = buffer.readSize(1239350027);
            int flags = PacketBuffer.readBits(buffer, -2048606384);
            view.worldEntityIds.add(id, (byte) 0);
            SceneNode child = client.worldViews.createWorldViewEntry(id, 8 * (size >> 4 & 15), 8 * (size & 15), VolumePreferences.getEffectsVolumeStatic(MathUtils4.preferences, 1247414129), CameraMode.DEFAULT, (byte)127);
            WorldEntity holder = new WorldEntity(id, child);
            NodeHashTable.putNode(view.worldEntities, holder, id);
            holder.id = 489704167 * id;
            holder.level = view.plane * -1817284065;
            holder.setView(WorldEntityDefinition.lookup(viewId, 210542743), (byte)-87);
            Position pos = holder.position;
            pos.setPosition(Coordinate.create(0, -1607917110), Coordinate.create(0, -1314205180), (byte)47);
            pos.setPlane(0, 2100229539);
            Position.setHeightBits(pos, 0, (byte)38);
            byte offsetBits = buffer.readByte(611288908);
            if(offsetBits != 0) {
               Position.offsetAll(pos, AnimData.decodeValue(buffer, offsetBits, 0, (byte)-80), AnimData.decodeValue(buffer, offsetBits, 2, (byte)-101), AnimData.decodeValue(buffer, offsetBits, 4, (byte)-37), AnimData.decodeValue(buffer, offsetBits, 6, (byte)-106), -920609190);
            }

            holder.applyTo(view, holder.position, 2146508948);
            holder.setKind((ResultCode)PlayerEntity.findByIndex(ClanChannelImpl.rankValues(1786584918), kindIndex, (byte)32), -1455784200);
            SpriteState.applyOptions(holder, buffer, flags, -1175052195);
         }

      }
   }

   public static void disableDebug(byte dummy) {
      try {
         // Only clears the flag; a runtime failure is rewrapped with a fixed tag.
         Debug.enabled = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bk.ad(" + ')');
      }
   }
}
