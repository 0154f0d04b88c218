/*
 * Groups three EasingCurve fields with two scaled counters: nextState is written together with
 * timeoutTicks, and currentState with remainingTicks. lastState has no counter. All three curves
 * start as EasingCurve.DEFAULT through the static block. The many getters and setters fall into a
 * few identical shapes. Those taking an extra index, scale or unused argument ignore it, and some
 * only add a catch that wraps runtime errors.
 */
package unnamed;

// Tick counters are kept multiplied by encoding constants and decoded on read.
public class StateSlot {

   /**
    * nextState, remainingTicks/currentState and lastState each hold an EasingCurve paired with a
    * counter. Writers store the counter multiplied by a constant, and readers multiply again.
    */
   EasingCurve nextState;
   static final EasingCurve defaultState;
   public static final int FLAG_BITS = 4;
   static final EasingCurve emptyState;
   /**
    * Instance initializers run after the static block, so this picks up the
    * EasingCurve.DEFAULT already assigned there.
    */
   EasingCurve currentState = initialState;
   int timeoutTicks;
   /**
    * The initial value is already in stored form, so getters return it multiplied by 360737471,
    * not as written.
    */
   int remainingTicks = 239478228;
   EasingCurve lastState;
   static final EasingCurve initialState;

   static {
      // All three static curves get the same EasingCurve.DEFAULT reference, so a new slot's next,
      // current and last curves start identical.
      emptyState = EasingCurve.DEFAULT;
      defaultState = EasingCurve.DEFAULT;
      initialState = EasingCurve.DEFAULT;
   }

   public StateSlot() {
      this.nextState = emptyState;
      // timeoutTicks likewise starts in stored form.
      this.timeoutTicks = 1228185300;
      this.lastState = defaultState;
   }

   public void setLastState(EasingCurve state) {
      this.lastState = state;
   }

   public EasingCurve getLastState() {
      return this.lastState;
   }

   public EasingCurve getCurrentState() {
      return this.currentState;
   }

   public EasingCurve getCurrentStateAt(int index) {
      try {
         return this.currentState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ag(" + ')');
      }
   }

   public int getTimeoutScaled(int index) {
      try {
         // index is ignored, and the result is remainingTicks times the read constant.
         return this.remainingTicks * 360737471;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.al(" + ')');
      }
   }

   public EasingCurve getNextStateAt(int index) {
      try {
         return this.nextState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.au(" + ')');
      }
   }

   public int getCountScaled(byte scale) {
      try {
         return 662800383 * this.timeoutTicks;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.as(" + ')');
      }
   }

   public EasingCurve getLastStateAt(int index) {
      try {
         return this.lastState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ad(" + ')');
      }
   }

   public void setCurrentWithTimeout(EasingCurve state, int timeout) {
      this.currentState = state;
      // Writes multiply by 816842047 and reads by 360737471, so changing one constant without the
      // other changes every value read back.
      this.remainingTicks = timeout * 816842047;
   }

   /**
    * Identical to setCurrentWithTimeout.
    */
   public void assignCurrent(EasingCurve state, int timeout) {
      this.currentState = state;
      this.remainingTicks = timeout * 816842047;
   }

   /**
    * Identical to setCurrentWithTimeout.
    */
   public void assignCurrentCopy(EasingCurve state, int timeout) {
      this.currentState = state;
      this.remainingTicks = timeout * 816842047;
   }

   public void setNextWithCount(EasingCurve state, int count) {
      this.nextState = state;
      // Writes multiply by -2143389697 and reads by 662800383, so the two constants must change
      // together.
      this.timeoutTicks = -2143389697 * count;
   }

   /**
    * Identical to setNextWithCount.
    */
   public void setNextWithCountCopy(EasingCurve state, int count) {
      this.nextState = state;
      this.timeoutTicks = -2143389697 * count;
   }

   /**
    * Identical to setNextWithCount.
    */
   public void setNextWithCountAlt(EasingCurve state, int count) {
      this.nextState = state;
      this.timeoutTicks = -2143389697 * count;
   }

   public void setCurrentChecked(EasingCurve state, int timeout, byte scale) {
      try {
         this.currentState = state;
         this.remainingTicks = timeout * 816842047;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ax(" + ')');
      }
   }

   public EasingCurve getCurrentStateAlt() {
      return this.currentState;
   }

   public EasingCurve getCurrentStateOther() {
      return this.currentState;
   }

   public EasingCurve getNextStateOther() {
      return this.nextState;
   }

   public static void setCurrentStatic(StateSlot slot, EasingCurve state, int timeout) {
      if(slot == null) {
         slot.setCurrentTimeoutOnly(state, timeout);
      }

      // Writes the fields directly, with the same effect as setCurrentTimeoutOnly.
      slot.currentState = state;
      slot.remainingTicks = timeout * 816842047;
   }

   public void setNextAndCount(EasingCurve state, int count, int extra) {
      try {
         this.nextState = state;
         this.timeoutTicks = -2143389697 * count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ao(" + ')');
      }
   }

   public int getTimeoutRaw() {
      return this.remainingTicks * 360737471;
   }

   public int getTimeoutAlt() {
      return this.remainingTicks * 360737471;
   }

   /**
    * The int argument is not read.
    */
   public void setLastStateChecked(EasingCurve state, int unused) {
      try {
         this.lastState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ai(" + ')');
      }
   }

   public EasingCurve getNextStateAlt() {
      return this.nextState;
   }

   public int getCountRaw() {
      return 662800383 * this.timeoutTicks;
   }

   public EasingCurve getNextStateThird() {
      return this.nextState;
   }

   public EasingCurve getLastStateAlt() {
      return this.lastState;
   }

   public void setCurrentTimeoutOnly(EasingCurve state, int timeout) {
      this.currentState = state;
      this.remainingTicks = 816842047 * timeout;
   }
}
