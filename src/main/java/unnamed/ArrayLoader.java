/*
 * Builds the shared MapElementDefinition table from an archive, walks a player along a computed
 * path, and fills a typed script array over a clamped range. loadPlugins replaces the static
 * archive, count and definitions fields on MapElementDefinition. findPath uses the client-wide
 * path finder and its shared client.pathXs and client.pathYs buffers. Each method catches any
 * RuntimeException and rethrows it through ErrorWrapper.wrap with its own tag.
 */
package unnamed;

import java.util.Arrays;

public class ArrayLoader {

   static final int FILL_LIMIT = 67;
   static final int MAX_SECTORS = 4;
   public int loadedSectors;
   public int totalSize;
   public int sectorCount;

   ArrayLoader() {
   }

   /**
    * Reads the entry count of group 35 from source, then creates one definition per index. Only
    * entries whose bytes are non-null are decoded, and normalizeBounds runs on them after decode.
    * A zero count leaves an empty table and never reaches the check guard; with a positive count,
    * a check of 20801 or lower throws on the first pass.
    */
   public static void loadPlugins(Archive3 source, Archive3 archive, short check) {
      try {
         // The archive is stored before the count is read, so a failure in readCount leaves the
         // new archive in place with the old table.
         MapElementDefinition.archive = archive;
         MapElementDefinition.count = 1437305019 * Archive3.readCount(source, 35, -12502174);
         // A fresh array replaces the previous table, so earlier definitions are dropped.
         MapElementDefinition.definitions = new MapElementDefinition[-315261837 * MapElementDefinition.count];

         for (int i = 0; i < -315261837 * MapElementDefinition.count; i++) {
            if (check <= 20801) {
               throw new IllegalStateException();
            }

            byte[] data = source.fetchBytes(35, i, 1558424703);
            // Built even when data is null, so each slot holds a definition after a successful
            // run.
            MapElementDefinition.definitions[i] = new MapElementDefinition(i);
            if (data != null) {
               if (check <= 20801) {
                  throw new IllegalStateException();
               }

               MapElementDefinition.definitions[i].decode(new PacketBuffer(data), 1289279846);
               MapElementDefinition.definitions[i].normalizeBounds(1219973278);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.ax(" + ')');
      }
   }

   /**
    * Does nothing unless the start point (pathX[0], pathY[0]) and the target tile both lie at
    * least radius inside the collision map on every side: radius <= c < span - radius. For
    * example, radius 1 and span 104 allow 1 to 102. The radius value comes from player.size.
    */
   static final void findPath(SceneNode node, PlayerEntity player, int tileX, int tileY, ValueEnum mode, byte check) {
      try {
         int startX = player.pathX[0];
         int startY = player.pathY[0];
         int radius = -2006817009 * player.size;
         // The collision map is picked by the node's pathPlane index.
         CollisionMap2 collisionMap = node.collisionMaps[node.pathPlane * -1817284065];
         if (startX >= radius) {
            if (check >= 15) {
               throw new IllegalStateException();
            }

            if (startX < CollisionMap2.getSpanX(collisionMap, (byte)-28) - radius) {
               if (check >= 15) {
                  throw new IllegalStateException();
               }

               if (startY >= radius) {
                  if (check >= 15) {
                     return;
                  }

                  if (startY < CollisionMap2.getSpanY(collisionMap, -740583511) - radius && tileX >= radius && tileX < CollisionMap2.getSpanX(collisionMap, (byte)-24) - radius) {
                     if (check >= 15) {
                        throw new IllegalStateException();
                     }

                     if (tileY >= radius) {
                        if (check >= 15) {
                           throw new IllegalStateException();
                        }

                        if (tileY < CollisionMap2.getSpanY(collisionMap, -1292829576) - radius) {
                           // The target is a 1 by 1 PathTarget. The path is written into the
                           // shared client.pathXs and client.pathYs buffers, which the loop below
                           // reads straight after this call.
                           int pathLength = client.pathFinder.findPathWithKey(startX, startY, radius, new PathTarget(tileX, tileY, 1, 1), collisionMap, true, client.pathXs, client.pathYs, 429357478);
                           // A length below 1 means no path, so the player is left unmoved.
                           if (pathLength < 1) {
                              if (check >= 15) {
                                 throw new IllegalStateException();
                              }

                              return;
                           }

                           // the last path entry is the destination itself and is not applied
                           for (int step = 0; step < pathLength - 1; step++) {
                              if (check >= 15) {
                                 throw new IllegalStateException();
                              }

                              // Waypoints are applied in order with the same mode; a pathLength of
                              // 4 applies entries 0, 1 and 2.
                              Actor3.applyMovement(player, client.pathXs[step], client.pathYs[step], mode, 1636207468);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.et(" + ')');
      }
   }

   /**
    * Fills [start, end) with the value and marks the array dirty. A negative start becomes 0. A
    * negative count, an end past the length, or an end that overflows to negative all fill to the
    * array length. Example: length 10, start 3, count 20 fills indices 3 to 9.
    */
   public static void fillArray(ScriptArray array, Object value, int start, int count, int check) {
      try {
         // The buffer is validated before start or count is touched.
         Checks2.checkBuffer(array, -1260974557);
         if (start < 0) {
            if (check <= 1802108485) {
               return;
            }

            start = 0;
         }

         // Computed before clamping, so a large count can overflow to negative; the else branches
         // below catch that case.
         int end = start + count;
         if (count >= 0) {
            if (check <= 1802108485) {
               throw new IllegalStateException();
            }

            if (end >= 0) {
               if (end > array.length(-77316944)) {
                  if (check <= 1802108485) {
                     throw new IllegalStateException();
                  }

                  end = array.length(183794333);
               }
            } else {
               end = array.length(183794333);
            }
         } else {
            end = array.length(183794333);
         }

         // A start past the clamped end makes Arrays.fill throw IllegalArgumentException, which is
         // then wrapped. A value of the wrong box type throws ClassCastException, and a null value
         // for a primitive array throws NullPointerException.
         if (array.type == ValueType.INTEGER) {
            if (check <= 1802108485) {
               return;
            }

            Arrays.fill(array.getIntArray((byte)57), start, end, ((Integer)value).intValue());
         } else if (ValueType.LONG == array.type) {
            if (check <= 1802108485) {
               throw new IllegalStateException();
            }

            Arrays.fill(array.getLongArray(-1538376130), start, end, ((Long)value).longValue());
         } else {
            // Object arrays take the value as given, including null.
            Arrays.fill(ScriptArray.getObjectArray(array, (short)-14897), start, end, value);
         }

         // Set only after a fill completes, so a failed fill leaves the flag unchanged.
         array.dirty = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ly.as(" + ')');
      }
   }
}
