/*
 * Groups static helpers: an integer param lookup on an NPC definition, a validity check on a spot
 * animation's definition, a segment search over a script array's sizes, and the placement of a
 * cache entry inside its parent. updateLayout first works out the containing size, then applies
 * constraints and the position using it. The three instance setters have empty bodies and change
 * nothing.
 */
package unnamed;

public class LayoutHelper extends BaseSetting {

   static final int ROW_HEIGHT = 52;
   static final int COLUMN_WIDTH = 26;

   public static int readFieldValue(NpcDefinition definition, int index, int fallback) {
      return ParamUtils.getIntParam(definition.params, index, fallback);
   }

   public void setLabel(String label) {
   }

   public static boolean checkVersion(ActorSpotAnimation spot) {
      // The definition is looked up by spotAnimId read through its multiplier 189115307.
      SpotAnimDefinition definition = ScriptOps.loadCachedSprite(spot.spotAnimId * 189115307, 1339903657);
      return definition.isValid((byte) 103);
   }

   public void setLabelAt(String label, int index) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qw.ax(" + ')');
      }

   }

   public void setTitle(String title) {
   }

   /**
    * Returns the index of the segment that holds position, treating the array sizes as
    * consecutive lengths. For sizes {10, 20, 5}, position 25 gives 1 (25 - 10 = 15 < 20), and
    * position 35 gives -1 because it reaches the total of 35. A negative position also gives -1.
    */
   public static int findSegmentIndex(ScriptArray array, int position, int dummy) {
      try {
         // The type check runs before any read, so a non-integer array fails even when the
         // position is negative.
         Validator.checkType(array, ValueType.INTEGER, -1187154177);
         if (position >= 0) {
            int[] sizes = array.getSizes((byte) 18);
            int count = array.getCount(910068800);

            // Walk the segments until the position falls inside one
            for (int index = 0; index < count; index++) {
               if (position < sizes[index]) {
                  if (dummy != -98937260) {
                     throw new IllegalStateException();
                  }
                  return index;
               }

               // Subtracting moves position into the next segment's own coordinates.
               position -= sizes[index];
            }
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qw.aw(" + ')');
      }
   }

   public static void updateLayout(CacheEntry entry, int x, int y, PathController path, EntityQueues queue, byte state) {
      try {
         CacheEntry parent;
         // A parentId that reads as -1 means no parent, so the caller's x and y become the
         // containing size.
         if (-1 == entry.parentId * 61604081) {
            if (state == 13) {
               throw new IllegalStateException();
            }
            parent = null;
         } else {
            parent = ArchiveCache.getChildStatic(path, 61604081 * entry.parentId, entry.kind * -2060351355, 641349235);
         }

         int layoutX;
         int layoutY;
         if (parent == null) {
            // State 13 with no parent returns without applying any layout.
            if (state == 13) {
               return;
            }
            layoutX = x;
            layoutY = y;
         } else {
            // With a parent, its width and height replace x and y entirely.
            layoutX = -496094781 * parent.width;
            layoutY = parent.height * -1048431289;
         }

         // Constraints run before positioning, and both steps receive the same containing width
         // and height.
         TextParser.applyConstraints(entry, layoutX, layoutY, false, path, queue, 786237152);
         ChatIndex.applyPosition(entry, layoutX, layoutY, 1255837453);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qw.au(" + ')');
      }

   }
}
