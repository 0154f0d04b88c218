/*
 * Defines four fixed blend constants, each pairing an index with a slot, and both are stored
 * scaled by constants. All three KeyedConstant methods return the same scaled slot value. values()
 * lists the constants in index order: DELTA 0, ALPHA 1, GAMMA 2, BETA 3. The class also builds a
 * 17-entry SoundPriority array.
 */
package unnamed;

public class BlendMode implements KeyedConstant {

   public static final BlendMode DELTA;
   public static final BlendMode BETA;
   public static final BlendMode ALPHA;
   public static final BlendMode GAMMA;
   public final int index;
   final int slot;
   public static final int LAYER_COUNT = 13;
   public static final int SLOT_LIMIT = 8;

   static {
      // Index and slot differ for every constant except GAMMA.
      DELTA = new BlendMode(0, 3);
      BETA = new BlendMode(3, 1);
      ALPHA = new BlendMode(1, 0);
      GAMMA = new BlendMode(2, 2);
   }

   /**
    * This returns the slot, not the index field, and getSlotForByte returns the same value.
    */
   @Override
   public int getIndex() {
      return 267573001 * this.slot;
   }

   @Override
   public int getKey(byte check) {
      try {
         return 267573001 * this.slot;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lt.ao(" + ')');
      }
   }

   @Override
   public int getSlotCode() {
      return 267573001 * this.slot;
   }

   BlendMode(int index, int slot) {
      // Arguments are stored multiplied by constants, and the getters multiply slot again before
      // returning it.
      this.index = index * 508869577;
      this.slot = slot * 402515769;
   }

   static SoundPriority[] buildSoundPriorities(byte check) {
      try {
         // A new array is built on each call, with NONE first followed by PRIORITY_1 to
         // PRIORITY_16.
         return new SoundPriority[]{SoundPriority.NONE, SoundPriority.PRIORITY_1, SoundPriority.PRIORITY_2, SoundPriority.PRIORITY_3, SoundPriority.PRIORITY_4, SoundPriority.PRIORITY_5, SoundPriority.PRIORITY_6, SoundPriority.PRIORITY_7, SoundPriority.PRIORITY_8, SoundPriority.PRIORITY_9, SoundPriority.PRIORITY_10, SoundPriority.PRIORITY_11, SoundPriority.PRIORITY_12, SoundPriority.PRIORITY_13, SoundPriority.PRIORITY_14, SoundPriority.PRIORITY_15, SoundPriority.PRIORITY_16};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lt.ax(" + ')');
      }
   }

   public static BlendMode[] values() {
      return new BlendMode[]{DELTA, ALPHA, GAMMA, BETA};
   }
}
