/*
 * Runs a list of child tasks side by side, polling each finished-check once per call and dropping
 * children that are done. When a child reports done and has failed, its failure is copied onto
 * this runner, the list is cleared, and true is returned at once. Otherwise the child's follow-up
 * task, if any, is appended, its result becomes this runner's result, and it is removed. The
 * runner reports done once the list is empty. The five process methods share this loop, and
 * quickSortByKey is an unrelated helper that sorts paired arrays.
 */
package unnamed;

import java.util.ArrayList;

public class ConcurrentTaskRunner extends Task {
   /**
    * A raw list of Task. It is the caller's own list, kept by reference in the constructor, so
    * removals here show in the caller's list; null entries are dropped when reached.
    */
   ArrayList tasks;
   public static final int PRIORITY_LIMIT = 25;

   @Override
   public boolean processTasks() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         Task task = (Task)this.tasks.get(index);
         if (null == task) {
            this.tasks.remove(index);
            // Stepping back keeps the element that shifted into this slot from being skipped.
            --index;
         } else if (task.processTasksChecked(2089104845)) {
            if (task.hasFailed((byte) 9)) {
               this.fail(task.getFailure(1564792131), 1708829284);
               this.tasks.clear();
               return true;
            }

            if (task.getFollowUpTask((byte) 19) != null) {
               // Appended at the end, so it is polled later in this same pass, because the loop
               // condition rereads the list size.
               this.tasks.add(task.getFollowUpTask((byte) -52));
            }

            // Each finished child overwrites the result, so after a pass it holds the result of
            // the last child removed.
            this.result = task.result;
            this.tasks.remove(index);
            --index;
         }
      }

      // An empty list at entry returns true straight away.
      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean processTasksChecked(int guard) {
      try {
         for(int index = 0; index < this.tasks.size(); ++index) {
            Task task = (Task)this.tasks.get(index);
            if (null == task) {
               // Throws only when guard is at most 2083451977; every call to processTasksChecked
               // shown here passes a larger value.
               if (guard <= 2083451977) {
                  throw new IllegalStateException();
               }

               this.tasks.remove(index);
               --index;
            } else if (task.processTasksChecked(2143982308)) {
               if (task.hasFailed((byte) 29)) {
                  this.fail(task.getFailure(1476583843), 1866460288);
                  this.tasks.clear();
                  return true;
               }

               if (task.getFollowUpTask((byte) -35) != null) {
                  if (guard <= 2083451977) {
                     throw new IllegalStateException();
                  }

                  this.tasks.add(task.getFollowUpTask((byte) 60));
               }

               this.result = task.result;
               this.tasks.remove(index);
               --index;
            }
         }

         if (this.tasks.isEmpty()) {
            if (guard <= 2083451977) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         // Wraps any runtime failure with this method's label before rethrowing.
         throw ErrorWrapper.wrap(e, "wz.ax(" + ')');
      }
   }

   @Override
   public boolean processTasksB() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         Task task = (Task)this.tasks.get(index);
         if (null == task) {
            this.tasks.remove(index);
            --index;
         } else if (task.processTasksChecked(2106704017)) {
            if (task.hasFailed((byte) -74)) {
               this.fail(task.getFailure(1952879525), 1980816569);
               this.tasks.clear();
               return true;
            }

            if (task.getFollowUpTask((byte) 22) != null) {
               this.tasks.add(task.getFollowUpTask((byte) -13));
            }

            this.result = task.result;
            this.tasks.remove(index);
            --index;
         }
      }

      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   public ConcurrentTaskRunner(Task parent, ArrayList tasks) {
      super(parent);
      this.tasks = tasks;
      this.name = "ConcurrentMidiTask";
   }

   @Override
   public boolean processTasksC() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         Task task = (Task)this.tasks.get(index);
         if (null == task) {
            this.tasks.remove(index);
            --index;
         } else if (task.processTasksChecked(2088610257)) {
            if (task.hasFailed((byte) -120)) {
               this.fail(task.getFailure(1808939106), 2039400560);
               this.tasks.clear();
               return true;
            }

            if (task.getFollowUpTask((byte) 8) != null) {
               this.tasks.add(task.getFollowUpTask((byte) 18));
            }

            this.result = task.result;
            this.tasks.remove(index);
            --index;
         }
      }

      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean processTasksD() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         Task task = (Task)this.tasks.get(index);
         if (null == task) {
            this.tasks.remove(index);
            --index;
         } else if (task.processTasksChecked(2142349302)) {
            if (task.hasFailed((byte) -77)) {
               this.fail(task.getFailure(1851168995), 1789070203);
               this.tasks.clear();
               return true;
            }

            if (task.getFollowUpTask((byte) -26) != null) {
               this.tasks.add(task.getFollowUpTask((byte) 24));
            }

            this.result = task.result;
            this.tasks.remove(index);
            --index;
         }
      }

      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   
   /**
    * Sorts keys ascending over the inclusive range [low, high], applying every swap to values too
    * so that each value stays paired with its key. For example, keys [3,1,2] with low 0 and high 2
    * take pivot 1, partition to [1,2,3], then recurse on (0,−1) and (1,2).
    */
   static void quickSortByKey(float[] keys, int[] values, int low, int high, int guard) {
      try {
         if (low < high) {
            // Throws only when guard is 894001075 or more; both recursive calls pass smaller
            // values.
            if (guard >= 894001075) {
               throw new IllegalStateException();
            }

            // The middle element is the pivot, moved to the high slot so the scan below can run
            // from low to high − 1.
            int mid = (low + high) / 2;
            int store = low;
            float pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;

            // Everything before store is smaller than the pivot; keys equal to the pivot stay on
            // the right.
            for(int i = low; i < high; ++i) {
               if (guard >= 894001075) {
                  throw new IllegalStateException();
               }

               if (keys[i] < pivot) {
                  if (guard >= 894001075) {
                     throw new IllegalStateException();
                  }

                  float tmpKey = keys[i];
                  keys[i] = keys[store];
                  keys[store] = tmpKey;
                  int tmpValue = values[i];
                  values[i] = values[store];
                  values[store++] = tmpValue;
               }
            }

            // Swaps the pivot into store, its final sorted position, so the two recursive calls
            // exclude it.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortByKey(keys, values, low, store - 1, 610780019);
            quickSortByKey(keys, values, store + 1, high, 185871857);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wz.ay(" + ')');
      }
   }
}
