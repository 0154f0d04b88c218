/*
 * Defines four fixed permission levels, each holding six integers stored multiplied by constants.
 * Most test methods multiply one field back and pass it as the flags argument to computeFlagsA or
 * computeFlagsB. Those two build a bit mask from three switches and report whether the mask shares
 * any bit with the flags. Family A uses bits 1, 8 or 32, and 128; family B uses bits 2, 16 or 64,
 * and 256. The maskFlags methods repeat this logic with no guard, and getKey, getRankIndex and
 * getRank all return the priority field.
 */
package unnamed;

public class PermissionLevel implements KeyedConstant {

   static final PermissionLevel NONE = new PermissionLevel(0, 0, 0, 0, 0, 0);
   public static final PermissionLevel FULL = new PermissionLevel(1, 1, 507, 507, 507, 507);
   static final PermissionLevel PARTIAL = new PermissionLevel(2, 2, 338, 338, 338, 507);
   static final PermissionLevel LIMITED = new PermissionLevel(3, 3, 499, 499, 499, 507);
   final int rank;
   final int priority;
   final int mode;
   final int weight;
   final int level;
   final int tier;

   // Every value is stored scaled by a fixed multiplier and unscaled on read.
   PermissionLevel(int rank, int priority, int mode, int weight, int level, int tier) {
      this.rank = rank * -1754842215;
      this.priority = priority * 146117275;
      this.mode = mode * -706741909;
      this.weight = weight * 674926143;
      this.level = level * -917485153;
      this.tier = tier * 152855315;
   }

   /**
    * Passes the weight field to the family A test.
    */
   public boolean testWeightFlagsChecked(boolean first, boolean second, boolean third, int guard) {
      try {
         return this.computeFlagsA(this.weight * -1391042113, first, second, third, 620656357);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ad(" + ')');
      }
   }

   public boolean testLevelFlagsChecked(boolean first, boolean second, boolean third, int guard) {
      try {
         return this.computeFlagsA(this.level * -473394593, first, second, third, -795773296);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.am(" + ')');
      }
   }

   /**
    * Each call returns a new array in declaration order: NONE, FULL, PARTIAL, LIMITED.
    */
   public static PermissionLevel[] getValues() {
      return new PermissionLevel[] { NONE, FULL, PARTIAL, LIMITED };
   }

   /**
    * Despite its name, this runs the family B test on the level field.
    */
   public boolean testFlagsAlt(boolean first, boolean second, boolean third, byte guard) {
      try {
         return this.computeFlagsB(-473394593 * this.level, first, second, third, -1318664858);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.aa(" + ')');
      }
   }

   @Override
   public int getKey(byte guard) {
      try {
         // Returns the same priority value as getRankIndex and getRank.
         return this.priority * 517931923;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ao(" + ')');
      }
   }

   // Builds the mask 2 / 16 or 64 / 256 from the switches and tests it against flags.
   boolean computeFlagsB(int flags, boolean first, boolean second, boolean third, int guard) {
      // Whenever any switch or the final match takes its true branch, a guard other than
      // -1318664858 throws IllegalStateException; every caller in this class passes that value.
      // Because the mask always contains 16 or 64, a flags value of 338 (bits 2, 16, 64 and 256)
      // always yields true.
      try {
         byte zero = 0;
         int lowBit;
         if(second) {
            if(guard != -1318664858) {
               throw new IllegalStateException();
            }

            lowBit = 2;
         } else {
            lowBit = 0;
         }

         int acc = zero | lowBit;
         int next;
         if(first) {
            if(guard != -1318664858) {
               throw new IllegalStateException();
            }

            next = 16;
         } else {
            next = 64;
         }

         // The first switch chooses between two bits rather than adding one, so the mask is never
         // empty. For example, with all switches false the mask is 64.
         acc |= next;
         if(third) {
            if(guard != -1318664858) {
               throw new IllegalStateException();
            }

            next = 256;
         } else {
            next = 0;
         }

         acc |= next;
         boolean result;
         if((acc & flags) != 0) {
            if(guard != -1318664858) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ag(" + ')');
      }
   }

   /**
    * Runs the family B test on the mode field.
    */
   public static boolean checkModeHighFlagsChecked(PermissionLevel permission, boolean first, boolean second, boolean third, byte guard) {
      if(permission == null) {
         return permission.testPriorityHighFlagsChecked(first, first, first, guard);
      } else {
         try {
            return permission.computeFlagsB(-1176081597 * permission.mode, first, second, third, -1318664858);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.ay(" + ')');
         }
      }
   }

   /**
    * Ignores the level's own fields and tests the flags argument with the family A mask, the same
    * as maskFlagsA.
    */
   public static boolean hasFlagsStatic(PermissionLevel permission, int flags, boolean first, boolean second, boolean third) {
      if(permission == null) {
         permission.testLevelFlagsDirect(first, first, first);
      }

      int acc = 0;
      int next;
      if(second) {
         next = 1;
      } else {
         next = 0;
      }

      acc |= next;
      // Example: first true, second true and third false give the mask 1 | 8 = 9; with flags 507
      // (bits 1, 2, 8, 16, 32, 64, 128 and 256) the result is true.
      next = first?8:32;
      acc |= next;
      if(third) {
         next = 128;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   /**
    * Runs the family B test on the weight field.
    */
   public static boolean checkWeightHighFlagsChecked(PermissionLevel permission, boolean first, boolean second, boolean third, int guard) {
      if(permission == null) {
         return permission.testLevelHighFlagsChecked(first, first, first, guard);
      } else {
         try {
            return permission.computeFlagsB(permission.weight * -1391042113, first, second, third, -1318664858);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.aj(" + ')');
         }
      }
   }

   public static boolean checkWeightHighFlags(PermissionLevel permission, boolean first, boolean second, boolean third) {
      if(permission == null) {
         return permission.testLevelHighFlagsAlt(first, first, first);
      }
      return permission.computeFlagsB(permission.weight * -1391042113, first, second, third, -1318664858);
   }

   /**
    * Runs the family A test on the mode field.
    */
   public static boolean checkModeFlagsChecked(PermissionLevel permission, boolean first, boolean second, boolean third, int guard) {
      if(permission == null) {
         return permission.testRankHighFlagsChecked(first, first, first, guard);
      } else {
         try {
            return permission.computeFlagsA(-1176081597 * permission.mode, first, second, third, -2085060631);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.al(" + ')');
         }
      }
   }

   // Builds the mask 1 / 8 or 32 / 128 from the switches and tests it against flags.
   boolean computeFlagsA(int flags, boolean first, boolean second, boolean third, int guard) {
      // Only a guard equal to 1507342121 throws, and only on a true branch; no caller in this
      // class passes that value. No mask built here ever shares a bit with 338, so flags of 338
      // always yield false.
      try {
         int zero = 0;
         int lowBit;
         if(second) {
            if(guard == 1507342121) {
               throw new IllegalStateException();
            }

            lowBit = 1;
         } else {
            lowBit = 0;
         }

         int acc = zero | lowBit;
         int next;
         if(first) {
            if(guard == 1507342121) {
               throw new IllegalStateException();
            }

            next = 8;
         } else {
            next = 32;
         }

         // next now holds the low bit and the first-switch bit together; acc is then reused for
         // the third-switch bit.
         next = acc | next;
         if(third) {
            if(guard == 1507342121) {
               throw new IllegalStateException();
            }

            acc = 128;
         } else {
            acc = 0;
         }

         int mask = next | acc;
         boolean result;
         // Example: with flags 499 (bits 1, 2, 16, 32, 64, 128 and 256), first true, second false
         // and third false give the mask 8, so the result is false.
         if((mask & flags) != 0) {
            if(guard == 1507342121) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ai(" + ')');
      }
   }

   /**
    * This and the other test methods differ only in which field they read, which family they use,
    * and the guard they pass.
    */
   public boolean testModeFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(-1176081597 * this.mode, first, second, third, -1185116759);
   }

   public boolean testModeFlagsAlt(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(-1176081597 * this.mode, first, second, third, 803930796);
   }

   public boolean testModeHighFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsB(-1176081597 * this.mode, first, second, third, -1318664858);
   }

   public boolean testFlagsTier(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.tier * 872210203, first, second, third, -1377918878);
   }

   @Override
   public int getRankIndex() {
      return this.priority * 517931923;
   }

   public static boolean checkTierFlags(PermissionLevel permission, boolean first, boolean second, boolean third) {
      return permission.computeFlagsA(permission.tier * 872210203, first, second, third, -386880712);
   }

   public boolean testLevelHighFlagsDirect(boolean first, boolean second, boolean third) {
      return this.computeFlagsB(-473394593 * this.level, first, second, third, -1318664858);
   }

   public boolean testPriorityHighFlagsChecked(boolean first, boolean second, boolean third, byte guard) {
      try {
         // Reads the priority field, the same value getKey returns, and runs the family B test on
         // it.
         return this.computeFlagsB(517931923 * this.priority, first, second, third, -1318664858);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.ay(" + ')');
      }
   }

   public boolean testLevelFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.level * -473394593, first, second, third, 2088747547);
   }

   public boolean testModeFlagsDirect(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(-1176081597 * this.mode, first, second, third, -1269972546);
   }

   /**
    * Runs the family A test on the weight field, the same check as testWeightFlagsChecked without
    * wrapping.
    */
   public boolean testScaledWeightFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.weight * -1391042113, first, second, third, -1667712296);
   }

   public boolean testWeightHighFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsB(this.weight * -1391042113, first, second, third, -1318664858);
   }

   /**
    * Same logic as computeFlagsA with no guard and no wrapping; maskFlagsC and maskFlagsD are
    * identical copies.
    */
   boolean maskFlagsA(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 1;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?8:32;
      acc |= next;
      if(third) {
         next = 128;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   /**
    * Zeroes the holder's count and leaves its other fields unchanged.
    */
   public static void resetCounter(KeyboardState holder) {
      if(holder == null) {
         holder.reset();
      }

      holder.count = 0;
   }

   public boolean testLevelFlagsAlt(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.level * -473394593, first, second, third, 1497115443);
   }

   public boolean testLevelFlagsDirect(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.level * -473394593, first, second, third, 424596817);
   }

   /**
    * Same logic as computeFlagsB with no guard and no wrapping.
    */
   boolean maskFlagsB(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 2;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?16:64;
      acc |= next;
      if(third) {
         next = 256;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   boolean maskFlagsC(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 1;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?8:32;
      acc |= next;
      if(third) {
         next = 128;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   boolean maskFlagsD(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 1;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?8:32;
      acc |= next;
      if(third) {
         next = 128;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   /**
    * Shaped like maskFlagsB, but when first is false it ORs in a different constant than 64, so
    * its results can differ from maskFlagsB.
    */
   boolean maskFlagsE(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 2;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?16:-2113979623;
      acc |= next;
      if(third) {
         next = 256;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   public boolean testLevelHighFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsB(-473394593 * this.level, first, second, third, -1318664858);
   }

   /**
    * Shaped like maskFlagsA, but when first is false it ORs in a different constant than 32.
    */
   boolean maskFlagsF(int flags, boolean first, boolean second, boolean third) {
      int acc = 0;
      int next;
      if(second) {
         next = 1;
      } else {
         next = 0;
      }

      acc |= next;
      next = first?8:1917803632;
      acc |= next;
      if(third) {
         next = 128;
      } else {
         next = 0;
      }

      acc |= next;
      return (acc & flags) != 0;
   }

   public boolean testLevelHighFlagsChecked(boolean first, boolean second, boolean third, int guard) {
      try {
         return this.computeFlagsB(this.level * -473394593, first, second, third, -1318664858);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.aj(" + ')');
      }
   }

   public boolean testRankHighFlagsChecked(boolean first, boolean second, boolean third, int guard) {
      try {
         // Reads the rank field and runs the family B test on it.
         return this.computeFlagsB(-1812993879 * this.rank, first, second, third, -1318664858);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.al(" + ')');
      }
   }

   public boolean testTierFlags(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.tier * 872210203, first, second, third, 1886640608);
   }

   public static boolean checkModeHighFlags(PermissionLevel permission, boolean first, boolean second, boolean third) {
      return permission.computeFlagsB(-1176081597 * permission.mode, first, second, third, -1318664858);
   }

   public boolean testTierFlagsAlt(boolean first, boolean second, boolean third) {
      return this.computeFlagsA(this.tier * 872210203, first, second, third, -210074887);
   }

   public boolean testTierFlagsChecked(boolean first, boolean second, boolean third, int guard) {
      try {
         return this.computeFlagsA(this.tier * 872210203, first, second, third, -860587177);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tr.av(" + ')');
      }
   }

   @Override
   public int getRank() {
      return this.priority * 517931923;
   }

   /**
    * Builds a new array with the same contents and order as getValues.
    */
   public static PermissionLevel[] getValuesCopy() {
      return new PermissionLevel[]{NONE, FULL, PARTIAL, LIMITED};
   }

   public static boolean checkModeHighFlagsAlt(PermissionLevel permission, boolean perm1, boolean perm2, boolean perm3) {
      return permission.computeFlagsB(-1176081597 * permission.mode, perm1, perm2, perm3, -1318664858);
   }

   public boolean testLevelHighFlagsAlt(boolean first, boolean second, boolean third) {
      return this.computeFlagsB(-473394593 * this.level, first, second, third, -1318664858);
   }

}
