package unnamed;

// Tick counters are kept multiplied by encoding constants and decoded on read.
public class StateSlot {

   /**
    * nextState, remainingTicks/currentState and lastState each hold a Listener paired with a
    * counter. Writers store the counter multiplied by a constant, and readers multiply again.
    */
   Listener nextState;
   static final Listener defaultState;
   public static final int FLAG_BITS = 4;
   static final Listener emptyState;
   /**
    * Instance initializers run after the static block, so this picks up the
    * Listener.DEFAULT already assigned there.
    */
   Listener currentState = initialState;
   int timeoutTicks;
   /**
    * This starts in stored form. Read it through a getter, not directly.
    */
   int remainingTicks = 239478228;
   Listener lastState;
   static final Listener initialState;

   static {
      emptyState = Listener.DEFAULT;
      defaultState = Listener.DEFAULT;
      initialState = Listener.DEFAULT;
   }

   public StateSlot() {
      this.nextState = emptyState;
      this.timeoutTicks = 1228185300;
      this.lastState = defaultState;
   }

   public void setLastState(Listener state) {
      this.lastState = state;
   }

   public Listener getLastState() {
      return this.lastState;
   }

   public Listener getCurrentState() {
      return this.currentState;
   }

   /**
    * The index is ignored. The try only tags any RuntimeException before rethrowing it.
    */
   public Listener getCurrentStateAt(int index) {
      try {
         return this.currentState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ag(" + ')');
      }
   }

   public int getTimeoutScaled(int index) {
      try {
         // Int multiplication wraps silently on overflow, and nothing checks the range of the
         // result.
         return this.remainingTicks * 360737471;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.al(" + ')');
      }
   }

   public Listener getNextStateAt(int index) {
      try {
         return this.nextState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.au(" + ')');
      }
   }

   /**
    * The scale parameter is never read.
    */
   public int getCountScaled(byte scale) {
      try {
         return 662800383 * this.timeoutTicks;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.as(" + ')');
      }
   }

   public Listener getLastStateAt(int index) {
      try {
         return this.lastState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ad(" + ')');
      }
   }

   /**
    * Any int timeout is accepted. The stored product wraps instead of failing.
    */
   public void setCurrentWithTimeout(Listener state, int timeout) {
      this.currentState = state;
      this.remainingTicks = timeout * 816842047;
   }

   public void assignCurrent(Listener state, int timeout) {
      this.currentState = state;
      this.remainingTicks = timeout * 816842047;
   }

   public void assignCurrentCopy(Listener state, int timeout) {
      this.currentState = state;
      this.remainingTicks = timeout * 816842047;
   }

   /**
    * The count is not range checked, and the product wraps like every other counter write.
    */
   public void setNextWithCount(Listener state, int count) {
      this.nextState = state;
      this.timeoutTicks = -2143389697 * count;
   }

   public void setNextWithCountCopy(Listener state, int count) {
      this.nextState = state;
      this.timeoutTicks = -2143389697 * count;
   }

   public void setNextWithCountAlt(Listener state, int count) {
      this.nextState = state;
      this.timeoutTicks = -2143389697 * count;
   }

   public void setCurrentChecked(Listener state, int timeout, byte scale) {
      try {
         this.currentState = state;
         this.remainingTicks = timeout * 816842047;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ax(" + ')');
      }
   }

   public Listener getCurrentStateAlt() {
      return this.currentState;
   }

   public Listener getCurrentStateOther() {
      return this.currentState;
   }

   public Listener getNextStateOther() {
      return this.nextState;
   }

   public static void setCurrentStatic(StateSlot slot, Listener state, int timeout) {
      if(slot == null) {
         slot.setCurrentTimeoutOnly(state, timeout);
      }

      slot.currentState = state;
      slot.remainingTicks = timeout * 816842047;
   }

   public void setNextAndCount(Listener state, int count, int extra) {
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
    * The second parameter is never read.
    */
   public void setLastStateChecked(Listener state, int unused) {
      try {
         this.lastState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xb.ai(" + ')');
      }
   }

   public Listener getNextStateAlt() {
      return this.nextState;
   }

   public int getCountRaw() {
      return 662800383 * this.timeoutTicks;
   }

   public Listener getNextStateThird() {
      return this.nextState;
   }

   public Listener getLastStateAlt() {
      return this.lastState;
   }

   public void setCurrentTimeoutOnly(Listener state, int timeout) {
      this.currentState = state;
      this.remainingTicks = 816842047 * timeout;
   }
}
