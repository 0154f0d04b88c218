/*
 * Defines a fixed set of ordering constants, each holding an index and a rank in multiplied form.
 * Every rank accessor, including indexValue and getKey, decodes rank with the same multiplier, so
 * none of them returns index. quickSortPairs sorts a String array and a parallel long array
 * together by name using quicksort.
 */
package unnamed;

public class SortOrder implements Indexable {

   public static final int MIN_ID = 91;
   public static final int MID_ID = 103;
   public static final int MAX_ID = 1010;
   final int rank;
   public final int index;
   static String label;
   public static final SortOrder NONE;
   public static final SortOrder ASC_ONE;
   public static final SortOrder ASC_TWO;
   public static final SortOrder ASC_THREE;
   public static final SortOrder ASC_FOUR;

   @Override
   public int rankCopy() {
      // rankCopy, indexValue and rankValue all return the decoded rank.
      return this.rank * 1852575803;
   }

   SortOrder(int index, int rank) {
      this.index = index * 1264152567;
      this.rank = 1859406067 * rank;
   }

   @Override
   public int indexValue() {
      return this.rank * 1852575803;
   }

   @Override
   public int rankValue(byte check) {
      try {
         return this.rank * 1852575803;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ew.ao(" + ')');
      }
   }

   /**
    * Sorts names[start..end] inclusive and applies every swap to values as well, so each name
    * stays paired with its long. The middle element becomes the pivot and is swapped to end;
    * smaller names are gathered at store, and the pivot is then dropped into store. check must be
    * 2, and the recursive calls pass 2.
    */
   public static void quickSortPairs(String[] names, long[] values, int start, int end, byte check) {
      try {
         if (start < end) {
            if (check != 2) {
               throw new IllegalStateException();
            } else {
               int middle = (start + end) / 2;
               int store = start;
               String pivot = names[middle];
               names[middle] = names[end];
               names[end] = pivot;
               long pivotValue = values[middle];
               values[middle] = values[end];
               values[end] = pivotValue;

               for (int current = start; current < end; ++current) {
                  if (check != 2) {
                     throw new IllegalStateException();
                  }

                  // With a null pivot every element moves to the left part. With a non-null pivot,
                  // null names stay on the right.
                  if (pivot != null) {
                     if (check != 2) {
                        return;
                     }

                     if (names[current] == null) {
                        continue;
                     }

                     if (check != 2) {
                        throw new IllegalStateException();
                     }

                     // Ties alternate sides depending on the position
                     if (names[current].compareTo(pivot) >= (current & 1)) {
                        continue;
                     }

                     if (check != 2) {
                        throw new IllegalStateException();
                     }
                  }

                  String swapName = names[current];
                  names[current] = names[store];
                  names[store] = swapName;
                  long swapValue = values[current];
                  values[current] = values[store];
                  values[store] = swapValue;
                  ++store;
               }

               // The element at store goes to end and the pivot takes its final slot at store.
               names[end] = names[store];
               names[store] = pivot;
               values[end] = values[store];
               values[store] = pivotValue;
               quickSortPairs(names, values, start, store - 1, (byte)2);
               quickSortPairs(names, values, store + 1, end, (byte)2);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ew.ag(" + ')');
      }
   }

   static {
      // Ranks run 0 to 4, with indexes 2, 3, 4, 1 and 0.
      NONE = new SortOrder(2, 0);
      ASC_ONE = new SortOrder(3, 1);
      ASC_TWO = new SortOrder(4, 2);
      ASC_THREE = new SortOrder(1, 3);
      ASC_FOUR = new SortOrder(0, 4);
   }

   @Override
   public int getKey(byte guard) {
      return this.rankValue(guard);
   }
}
