/*
 * Static helpers that reset pooled entries and animation counters and read an audio object's
 * stored count; the constructor throws, so the class has no instances.
 */
package unnamed;

public class StateUtil {

   public static final int MAX_ENTRIES = 5000;
   static final int HASH_SEED = 1076101624;

   public static void releaseEntries(EntryPool pool) {
      if (pool == null) {
         pool.reset();
         return;
      }

      // Sets a stored generation value first, then releases each non-null slot up to the pool's
      // count, which is read back through a multiplier; null slots are skipped.
      pool.generation = -104391787;
      for (int index = 0; index < pool.count * -1418998637; ++index) {
         if (pool.entries[index] != null) {
            pool.entries[index].release(1454461342);
         }
      }
   }

   StateUtil() throws Throwable {
      throw new Error();
   }

   public static int getCount(Audio audio) {
      return audio.count * 1061511139;
   }

   public static void resetCounters(AnimationState state) {
      if (state == null) {
         state.restart();
         return;
      }

      // Zeroes the frame, frame cycle and loop counters, and leaves the rest of the animation
      // state unchanged.
      state.frame = 0;
      state.frameCycle = 0;
      state.loopCount = 0;
   }
}
