/*
 * Resolves points held in parallel key, value and flag arrays against a Floor table and draws them
 * into a float buffer. Each render method predicts every point from index 2 on from two
 * neighbours, turns its raw value into a final value and marks the used points, then quicksorts
 * the three arrays together by key, draws a segment between consecutive used points through
 * Floor.renderLine and scales the samples after the last one. Every sort entry point uses the same
 * first-element-pivot partition and recurses through sortRange.
 */
package unnamed;

public class SpanSorter {
   Floor table;
   boolean enabled;
   /**
    * Index i in keys, values and flags describes one point, and every sort moves the three
    * together.
    */
   int[] keys;
   static final int SMALL_SIZE = 10;
   /**
    * Marks the points that take part in drawing; the render methods always set points 0 and 1.
    */
   boolean[] flags;
   static final int STEP_SIZE = 5;
   static final int START_INDEX = 1;
   int[] values;
   static int counter;

   // Quicksort of keys[lo..hi], moving values and flags along with their keys.
   void partitionRange(int lo, int hi) {
      if(lo >= hi) return;
      // Slot store is a hole whose content is saved (the pivot at first); each smaller key fills
      // it and the displaced entry moves to j. Example: keys 3,1,4,2 become 1,2,4,4, then 1,2,3,4
      // once the pivot fills slot 2; equal keys end right of the pivot.
      int store = lo;
      int pivotKey = this.keys[store];
      int pivotValue = this.values[store];
      boolean pivotFlag = this.flags[store];
      for(int j = 1 + lo; j <= hi; j++) {
         int key = this.keys[j];
         if(key < pivotKey) {
            this.keys[store] = key;
            this.values[store] = this.values[j];
            this.flags[store] = this.flags[j];
            store++;
            this.keys[j] = this.keys[store];
            this.values[j] = this.values[store];
            this.flags[j] = this.flags[store];
         }
      }
      this.keys[store] = pivotKey;
      this.values[store] = pivotValue;
      this.flags[store] = pivotFlag;
      // Both halves go on through sortRange, which repeats this partition; an already sorted range
      // recurses once per element.
      sortRange(lo, store - 1, (byte) -45);
      sortRange(store + 1, hi, (byte) -16);
   }

   /**
    * Same partition as partitionRange; a guard of -1 makes it throw IllegalStateException at any
    * check, and every caller in this class passes another value, including its own recursive calls
    * with 61 and -48.
    */
   void sortRange(int lo, int hi, byte guard) {
      try {
         if(lo >= hi) {
            if(guard == -1) throw new IllegalStateException();
            return;
         }
         int store = lo;
         int pivotKey = this.keys[store];
         int pivotValue = this.values[store];
         boolean pivotFlag = this.flags[store];
         for(int j = 1 + lo; j <= hi; j++) {
            if(guard == -1) throw new IllegalStateException();
            int key = this.keys[j];
            if(key < pivotKey) {
               if(guard == -1) throw new IllegalStateException();
               this.keys[store] = key;
               this.values[store] = this.values[j];
               this.flags[store] = this.flags[j];
               store++;
               this.keys[j] = this.keys[store];
               this.values[j] = this.values[store];
               this.flags[j] = this.flags[store];
            }
         }
         this.keys[store] = pivotKey;
         this.values[store] = pivotValue;
         this.flags[store] = pivotFlag;
         sortRange(lo, store - 1, (byte) 61);
         sortRange(store + 1, hi, (byte) -48);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.ai(").append(')').toString());
      }
   }

   // Resolves each point from its neighbours, sorts the points by key, then
   // draws the segments between the used points into output and scales the tail.
   void renderSpans(float[] output, int limit, int guard) {
      try {
         // Points run up to table.positions.length, so keys, values and flags must each be at
         // least that long, and at least two long for the writes to slots 0 and 1.
         int length = this.table.positions.length;
         Floor floor = this.table;
         // rangeTable is indexed by multiplier - 1, so multiplier must be 1 or more; top sets the
         // room above each prediction as rest = top - dist.
         int top = Floor.rangeTable[this.table.multiplier - 1];
         boolean[] flagArr = this.flags;
         // The loop below starts at 2, so points 0 and 1 keep their values and are marked used.
         this.flags[1] = true;
         flagArr[0] = true;

         // If left or right is below k, its value was already rewritten by this loop when predict
         // reads it.
         for(int k = 2; k < length; k++) {
            // A guard of 1571056949 makes the method throw IllegalStateException at any of these
            // checks, or return early in the tail loop.
            if(guard == 1571056949) throw new IllegalStateException();
            int left = Floor.lowNeighbor(this.table, this.keys, k);
            int right = this.table.highNeighbor(this.keys, k);
            int dist = this.table.predict(this.keys[left], this.values[left], this.keys[right], this.values[right], this.keys[k]);
            int value = this.values[k];
            int rest = top - dist;
            int half = dist;
            // cap is twice the smaller room, above (rest) or below (half); raw values under cap
            // alternate around dist, and values at or past it move only toward the larger side.
            int cap = (rest < half?rest:half) << 1;
            // A nonzero raw value marks this point and both neighbours used; zero leaves the point
            // unused at its prediction.
            if(0 != value) {
               boolean[] flagArr1 = this.flags;
               int leftIndex = left;
               this.flags[right] = true;
               flagArr1[leftIndex] = true;
               this.flags[k] = true;
               // With top 100 and dist 80: rest 20, half 80, cap 40; raw 50 is past cap and rest
               // is not above half, so the point drops to 80 - 50 + 20 - 1 = 49.
               if(value >= cap) {
                  if(guard == 1571056949) throw new IllegalStateException();
                  int[] vals = this.values;
                  int idx = k;
                  int result;
                  // With top 100 and dist 30: rest 70, half 30, cap 60; raw 65 gives 30 + (65 -
                  // 30) = 65.
                  if(rest > half) {
                     if(guard == 1571056949) throw new IllegalStateException();
                     result = dist + (value - half);
                  } else {
                     result = dist - value + rest - 1;
                  }
                  vals[idx] = result;
               } else {
                  int[] vals = this.values;
                  int idx = k;
                  int result;
                  // Odd raw values step below dist and even ones above: with dist 30, raw 5 gives
                  // 27 and raw 4 gives 32.
                  if(0 != (value & 1)) {
                     if(guard == 1571056949) throw new IllegalStateException();
                     result = dist - (value + 1) / 2;
                  } else {
                     result = dist + value / 2;
                  }

                  vals[idx] = result;
               }
            } else {
               // An unused point still takes the predicted value, so a later point using it as a
               // neighbour reads a real value.
               this.flags[k] = false;
               this.values[k] = dist;
            }
         }

         // Sorting by key, with values and flags moved along, puts the points in ascending key
         // order so segments are drawn left to right.
         sortRange(0, length - 1, (byte) -58);
         int previousOffset = 0;
         // previousOffset holds the key where the next segment starts and offset its scaled value;
         // the first segment starts at 0 with point 0's value times multiplier, e.g. multiplier 2
         // and value 10 give 20.
         int offset = this.values[0] * this.table.multiplier;
         for(int j = 1; j < length; j++) {
            // Unused points are skipped, so a segment runs straight between the nearest used
            // points on either side.
            if(this.flags[j]) {
               if(guard == 1571056949) throw new IllegalStateException();
               int key = this.keys[j];
               int size = this.table.multiplier * this.values[j];
               Floor.renderLine(this.table, previousOffset, offset, key, size, output, limit);
               // Once a segment ends at or past limit the output is covered, and the method
               // returns without the tail scaling.
               if(key >= limit) {
                  if(guard == 1571056949) throw new IllegalStateException();
                  return;
               }
               previousOffset = key;
               offset = size;
            }
         }

         Floor floor1 = this.table;
         // offset is now the last used point's scaled value and must be a valid scaleTable index;
         // every sample from that point's key up to limit is multiplied by the scale found there.
         float scale = Floor.scaleTable[offset];

         for(int j = previousOffset; j < limit; j++) {
            if(guard == 1571056949) return;
            output[j] *= scale;
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.ax(").append(')').toString());
      }
   }
   /**
    * Same resolve, sort and draw steps as renderSpans on the given spans, without guard checks or
    * exception wrapping; the ternaries keep the same case split, e.g. top 100, dist 30 and raw 4
    * give 32.
    */
   public static void renderWith(SpanSorter spans, float[] output, int limit) {
      int length = spans.table.positions.length;
      Floor floor = spans.table;
      int top = Floor.rangeTable[spans.table.multiplier - 1];
      boolean[] flagArr = spans.flags;
      spans.flags[1] = true;
      flagArr[0] = true;

      for(int k = 2; k < length; k++) {
         int left = Floor.lowNeighbor(spans.table, spans.keys, k);
         int right = spans.table.highNeighbor(spans.keys, k);
         int dist = spans.table.predict(spans.keys[left], spans.values[left], spans.keys[right], spans.values[right], spans.keys[k]);
         int value = spans.values[k];
         int rest = top - dist;
         int half = dist;
         int cap = (rest < half?rest:half) << 1;
         if(0 != value) {
            boolean[] flagArr1 = spans.flags;
            int leftIndex = left;
            spans.flags[right] = true;
            flagArr1[leftIndex] = true;
            spans.flags[k] = true;
            if(value >= cap) {
               spans.values[k] = rest > half?dist + (value - half):dist - value + rest - 1;
            } else {
               spans.values[k] = 0 != (value & 1)?dist - (value + 1) / 2:dist + value / 2;
            }
         } else {
            spans.flags[k] = false;
            spans.values[k] = dist;
         }
      }

      // As in renderSpans, the sort comes after the loop so the drawing below walks keys in
      // ascending order.
      spans.sortRange(0, length - 1, (byte) -35);
      int previousOffset = 0;
      int offset = spans.values[0] * spans.table.multiplier;
      for(int j = 1; j < length; j++) {
         if(spans.flags[j]) {
            int key = spans.keys[j];
            int size = spans.table.multiplier * spans.values[j];
            Floor.renderLine(spans.table, previousOffset, offset, key, size, output, limit);
            if(key >= limit) return;
            previousOffset = key;
            offset = size;
         }
      }

      Floor floor1 = spans.table;
      float scale = Floor.scaleTable[offset];
      for(int j = previousOffset; j < limit; j++) {
         output[j] *= scale;
      }
   }

   /**
    * Returns false only for step 4 with size 8 or more, e.g. (4, 8, 0) is false and (4, 7, 0)
    * true; any other step gives true, and a nonzero guard with step 4 throws
    * IllegalStateException, rethrown through ErrorWrapper.
    */
   static boolean checkStep(int step, int size, byte guard) {
      try {
         if(4 == step) {
            if(guard != 0) throw new IllegalStateException();
            if(size >= 8) {
               if(guard != 0) throw new IllegalStateException();
               return false;
            }
         }

         return true;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.ax(").append(')').toString());
      }
   }
   /**
    * Instance form of renderWith with the same steps, writing into this object's arrays.
    */
   void renderRows(float[] output, int limit) {
      int length = this.table.positions.length;
      Floor floor = this.table;
      int top = Floor.rangeTable[this.table.multiplier - 1];
      boolean[] flagArr = this.flags;
      this.flags[1] = true;
      flagArr[0] = true;

      for(int k = 2; k < length; k++) {
         int left = Floor.lowNeighbor(this.table, this.keys, k);
         int right = this.table.highNeighbor(this.keys, k);
         int dist = this.table.predict(this.keys[left], this.values[left], this.keys[right], this.values[right], this.keys[k]);
         int value = this.values[k];
         int rest = top - dist;
         int half = dist;
         int cap = (rest < half?rest:half) << 1;
         if(0 != value) {
            boolean[] flagArr1 = this.flags;
            int leftIndex = left;
            this.flags[right] = true;
            flagArr1[leftIndex] = true;
            this.flags[k] = true;
            if(value >= cap) {
               this.values[k] = rest > half?dist + (value - half):dist - value + rest - 1;
            } else {
               this.values[k] = 0 != (value & 1)?dist - (value + 1) / 2:dist + value / 2;
            }
         } else {
            this.flags[k] = false;
            this.values[k] = dist;
         }
      }

      // values are rewritten in place, so rendering a second time starts from resolved rather than
      // raw values.
      sortRange(0, length - 1, (byte) -15);
      int previousOffset = 0;
      int offset = this.values[0] * this.table.multiplier;
      for(int j = 1; j < length; j++) {
         if(this.flags[j]) {
            int key = this.keys[j];
            int size = this.table.multiplier * this.values[j];
            Floor.renderLine(this.table, previousOffset, offset, key, size, output, limit);
            if(key >= limit) return;
            previousOffset = key;
            offset = size;
         }
      }

      Floor floor1 = this.table;
      float scale = Floor.scaleTable[offset];
      for(int j = previousOffset; j < limit; j++) {
         output[j] *= scale;
      }
   }
   /**
    * Static form of partitionRange for the given spans over lo..hi, recursing through sortRange.
    */
   public static void sortRangeOf(SpanSorter spans, int lo, int hi) {
      if(spans == null) spans.isEnabled();
      if(lo >= hi) return;
      int store = lo;
      int pivotKey = spans.keys[store];
      int pivotValue = spans.values[store];
      boolean pivotFlag = spans.flags[store];
      for(int j = 1 + lo; j <= hi; j++) {
         int key = spans.keys[j];
         if(key < pivotKey) {
            spans.keys[store] = key;
            spans.values[store] = spans.values[j];
            spans.flags[store] = spans.flags[j];
            store++;
            spans.keys[j] = spans.keys[store];
            spans.values[j] = spans.values[store];
            spans.flags[j] = spans.flags[store];
         }
      }
      spans.keys[store] = pivotKey;
      spans.values[store] = pivotValue;
      spans.flags[store] = pivotFlag;
      spans.sortRange(lo, store - 1, (byte) 12);
      spans.sortRange(store + 1, hi, (byte) -15);
   }
   /**
    * Another static copy of renderSpans' resolve, sort and draw steps, with the same array-length
    * and table preconditions.
    */
   public static void renderInto(SpanSorter spans, float[] output, int limit) {
      int length = spans.table.positions.length;
      Floor floor = spans.table;
      int top = Floor.rangeTable[spans.table.multiplier - 1];
      boolean[] flagArr = spans.flags;
      spans.flags[1] = true;
      flagArr[0] = true;

      for(int k = 2; k < length; k++) {
         int left = Floor.lowNeighbor(spans.table, spans.keys, k);
         int right = spans.table.highNeighbor(spans.keys, k);
         int dist = spans.table.predict(spans.keys[left], spans.values[left], spans.keys[right], spans.values[right], spans.keys[k]);
         int value = spans.values[k];
         int rest = top - dist;
         int half = dist;
         int cap = (rest < half?rest:half) << 1;
         if(0 != value) {
            boolean[] flagArr1 = spans.flags;
            int leftIndex = left;
            spans.flags[right] = true;
            flagArr1[leftIndex] = true;
            spans.flags[k] = true;
            if(value >= cap) {
               spans.values[k] = rest > half?dist + (value - half):dist - value + rest - 1;
            } else {
               spans.values[k] = 0 != (value & 1)?dist - (value + 1) / 2:dist + value / 2;
            }
         } else {
            spans.flags[k] = false;
            spans.values[k] = dist;
         }
      }

      spans.sortRange(0, length - 1, (byte) 39);
      int previousOffset = 0;
      int offset = spans.values[0] * spans.table.multiplier;
      for(int j = 1; j < length; j++) {
         if(spans.flags[j]) {
            int key = spans.keys[j];
            int size = spans.table.multiplier * spans.values[j];
            Floor.renderLine(spans.table, previousOffset, offset, key, size, output, limit);
            // Stops at the first used key at or past limit; otherwise samples from the last key up
            // to limit are scaled by scaleTable[offset].
            if(key >= limit) return;
            previousOffset = key;
            offset = size;
         }
      }

      Floor floor1 = spans.table;
      float scale = Floor.scaleTable[offset];
      for(int j = previousOffset; j < limit; j++) {
         output[j] *= scale;
      }
   }
   /**
    * Same partition as sortRangeOf, passing other guard bytes to sortRange.
    */
   public static void sortBounds(SpanSorter spans, int lo, int hi) {
      if(spans == null) spans.isActive();
      if(lo >= hi) return;
      int store = lo;
      int pivotKey = spans.keys[store];
      int pivotValue = spans.values[store];
      boolean pivotFlag = spans.flags[store];
      for(int j = 1 + lo; j <= hi; j++) {
         int key = spans.keys[j];
         if(key < pivotKey) {
            spans.keys[store] = key;
            spans.values[store] = spans.values[j];
            spans.flags[store] = spans.flags[j];
            store++;
            spans.keys[j] = spans.keys[store];
            spans.values[j] = spans.values[store];
            spans.flags[j] = spans.flags[store];
         }
      }
      // The pivot fills the last hole, so keys lo..store-1 are below it and store+1..hi are at
      // least it.
      spans.keys[store] = pivotKey;
      spans.values[store] = pivotValue;
      spans.flags[store] = pivotFlag;
      spans.sortRange(lo, store - 1, (byte) -41);
      spans.sortRange(store + 1, hi, (byte) 12);
   }
   /**
    * isEnabled, isActive and isEnabledAt all return the enabled field.
    */
   boolean isEnabled() {
      return this.enabled;
   }

   boolean isActive() {
      return this.enabled;
   }
   /**
    * Keeps the caller's arrays rather than copies, so sorting and rendering change them in place
    * for the caller too.
    */
   SpanSorter(Floor table, boolean enabled, int[] keys, int[] values, boolean[] flags) {
      this.table = table;
      this.enabled = enabled;
      this.keys = keys;
      this.values = values;
      this.flags = flags;
   }
   /**
    * Same partition as partitionRange over lo..hi.
    */
   void partitionAndSort(int lo, int hi) {
      if(lo >= hi) return;
      int store = lo;
      int pivotKey = this.keys[store];
      int pivotValue = this.values[store];
      boolean pivotFlag = this.flags[store];
      for(int j = 1 + lo; j <= hi; j++) {
         int key = this.keys[j];
         if(key < pivotKey) {
            this.keys[store] = key;
            this.values[store] = this.values[j];
            this.flags[store] = this.flags[j];
            store++;
            this.keys[j] = this.keys[store];
            this.values[j] = this.values[store];
            this.flags[j] = this.flags[store];
         }
      }
      this.keys[store] = pivotKey;
      this.values[store] = pivotValue;
      this.flags[store] = pivotFlag;
      sortRange(lo, store - 1, (byte) -27);
      sortRange(store + 1, hi, (byte) 41);
   }
   boolean isEnabledAt(int index) {
      try {
         return this.enabled;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ds.ao(").append(')').toString());
      }
   }
}
