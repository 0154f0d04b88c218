/*
 * A ComparatorChain step that orders two WorldPlayer entries by plane when both are on the
 * client's current world, and otherwise hands them to compareDelegateChecked. compare, compareAlt
 * and compareReverse all route to compareEntries with negative check bytes, and compareForward
 * applies the same rule without a check. The class also holds small static helpers: a fresh
 * alignment-mode array, a world-cursor reset and a map lookup that returns -1 when the key is
 * missing.
 */
package unnamed;

public class SpriteSizeComparator extends ComparatorChain {

   final boolean reversed;
   static final int LIMIT_A = 46;
   static final int LIMIT_B = -30;
   public static final int TYPE_A = 5;
   static final int LIMIT_C = -2;
   public static final int TYPE_B = 86;

   static AlignmentMode[] alignmentModes(int check) {
      AlignmentMode[] modes;
      try {
         // A new array is built on each call, so changing it affects no other caller.
         modes = new AlignmentMode[]{AlignmentMode.NONE, AlignmentMode.START, AlignmentMode.END, AlignmentMode.CENTER};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ez.ax(" + ')');
      }

      return modes;
   }

   int compareForward(WorldPlayer first, WorldPlayer second) {
      if(client.currentWorld * -1871600313 == first.world * 1736147841 && second.world * 1736147841 == client.currentWorld * -1871600313) {
         // The result is the difference of the decoded planes. With reversed and planes 1 and 3 it
         // gives -2, so first sorts before second; without reversed it gives 2.
         return this.reversed?first.plane * -546493639 - second.plane * -546493639:-546493639 * second.plane - first.plane * -546493639;
      } else {
         return this.compareDelegateChecked(first, second, -1299388102);
      }
   }

   public int compareAlt(Object first, Object second) {
      return this.compareEntries((WorldPlayer)first, (WorldPlayer)second, (byte)-127);
   }

   public SpriteSizeComparator(boolean reversed) {
      this.reversed = reversed;
   }

   public int compareReverse(Object first, Object second) {
      return this.compareEntries((WorldPlayer)first, (WorldPlayer)second, (byte)-7);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareEntries((WorldPlayer)first, (WorldPlayer)second, (byte)-116);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ez.compare(" + ')');
      }
   }

   static WorldEntry resetAndGet(int check) {
      try {
         // The shared static cursor is set to 0 before nextWorld runs, and the reset is visible to
         // every other user of WorldEntry.cursor.
         WorldEntry.cursor = 0;
         return WorldEntry.nextWorld();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ez.ad(" + ')');
      }
   }

   public static int lookupIndex(ParamProvider provider, String key) {
      Integer index = (Integer)provider.indices.get(key);
      // A missing key and a key mapped to null both give -1.
      return null == index?-1:index.intValue();
   }

   int compareEntries(WorldPlayer first, WorldPlayer second, byte check) {
      try {
         if(-1871600313 * client.currentWorld != first.world * 1736147841 || second.world * 1736147841 != client.currentWorld * -1871600313) {
            return this.compareDelegateChecked(first, second, -503864728);
         } else if(check >= 1) {
            throw new IllegalStateException();
         } else {
            return this.reversed?first.plane * -546493639 - second.plane * -546493639:-546493639 * second.plane - first.plane * -546493639;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ez.ax(" + ')');
      }
   }
}
