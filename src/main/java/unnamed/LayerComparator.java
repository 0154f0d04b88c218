/*
 * Orders WorldPlayer objects by their scaled world field: reversed true gives ascending order,
 * false gives descending, and equal worlds go to the inherited compareDelegateChecked. compare and
 * compareItemsBy pass guard 3 and compareWith passes 25. A guard of 1 or less throws, but only
 * when the worlds differ. The static helpers return a scaled effects level and the shared state
 * held in MathUtils3.
 */
package unnamed;

public class LayerComparator extends ComparatorChain {

   public static final int SLOT_SIZE = 61;
   static final int DEFAULT_LAYER = 1;

   final boolean reversed;

   public static int compareWith(LayerComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.compareItemsBy(first, first);
      }

      return comparator.compareByLevelChecked((WorldPlayer)first, (WorldPlayer)second, (byte)25);
   }

   public static int getIndex(VolumePreferences preferences) {
      if(preferences == null) {
         preferences.getSoundEffectVolumeScaled();
      }

      return preferences.effectsLevel * -1847269613;
   }

   int compareByLevel(WorldPlayer first, WorldPlayer second) {
      if(second.world * 1736147841 != first.world * 1736147841) {
         return this.reversed?first.world * 1736147841 - 1736147841 * second.world:second.world * 1736147841 - 1736147841 * first.world;
      } else {
         return compareDelegateChecked(first, second, -438599959);
      }
   }

   /**
    * With scaled worlds 2 and 5 and reversed false it returns 5 - 2 = 3, putting the world-2
    * player after the world-5 one.
    */
   int compareByLevelChecked(WorldPlayer first, WorldPlayer second, byte guard) {
      try {
         if(second.world * 1736147841 != first.world * 1736147841) {
            if(guard <= 1) {
               throw new IllegalStateException();
            } else {
               return this.reversed?first.world * 1736147841 - 1736147841 * second.world:second.world * 1736147841 - 1736147841 * first.world;
            }
         } else {
            return compareDelegateChecked(first, second, -1874292305);
         }
      } catch (RuntimeException e) {
         // Wraps any RuntimeException with a tag before rethrowing.
         throw ErrorWrapper.wrap(e, "ep.ax(" + ')');
      }
   }

   /**
    * Same ordering as compareByLevelChecked, with no guard check.
    */
   int compareByLevelAlt(WorldPlayer first, WorldPlayer second) {
      if(second.world * 1736147841 != first.world * 1736147841) {
         return this.reversed?first.world * 1736147841 - 1736147841 * second.world:second.world * 1736147841 - 1736147841 * first.world;
      } else {
         return compareDelegateChecked(first, second, -986497342);
      }
   }

   public int compareItemsBy(Object first, Object second) {
      return this.compareByLevelChecked((WorldPlayer)first, (WorldPlayer)second, (byte)3);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareByLevelChecked((WorldPlayer)first, (WorldPlayer)second, (byte)3);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ep.compare(" + ')');
      }
   }

   public LayerComparator(boolean reversed) {
      this.reversed = reversed;
   }

   int compareByLevelRev(WorldPlayer first, WorldPlayer second) {
      if(second.world * 1736147841 != first.world * 1736147841) {
         return this.reversed?first.world * 1736147841 - 1736147841 * second.world:second.world * 1736147841 - 1736147841 * first.world;
      } else {
         return compareDelegateChecked(first, second, -41176628);
      }
   }

   /**
    * Returns the current MathUtils3.sharedState; the guard is not read.
    */
   static SharedState getSharedState(int guard) {
      try {
         return MathUtils3.sharedState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ep.ax(" + ')');
      }
   }
}
