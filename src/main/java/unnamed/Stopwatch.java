/*
 * Times two intervals against RegionDecoder.getServerTime and sends them with counters in a
 * packet. startOf or startNow records a start in pendingStart, and a later capture call stores now
 * minus that start in elapsed. setMark records startTime plus a mark, and a later accumulate call
 * stores now minus startTime in accumulated, changes counter and sets dirty. Each long and int
 * field is kept multiplied by a fixed factor and multiplied by a paired factor when read. writeTo
 * and writeSnapshot emit seven shorts, and clearDirty or resetState clears dirty and count.
 */
package unnamed;

public class Stopwatch {

   /**
    * Set by every accumulate or counter call and cleared with count by clearDirty, clearFlags and
    * resetState.
    */
   public boolean dirty = false;
   /**
    * A read value of -1 skips capturing; the constructor and each capture store the same constant.
    */
   long pendingStart;
   /**
    * Works like pendingStart for the accumulate path; setMark arms it and each accumulate call
    * resets it to the constructor's value.
    */
   long startTime;
   long accumulated;
   long elapsed;
   long lastTotal;
   /**
    * Set by setMark from its value argument and written unclamped as the fourth short.
    */
   int mark;
   int count;
   int counter;
   int flag;
   final static int MASK = 4095;
   final static int STATE_SHIFT = 16;
   static int instances;

   public void captureElapsed(byte b) {
      try {
         // Capture happens only when the read start is not -1, so a second capture without a new
         // start leaves elapsed unchanged.
         if(-6475599740553589495L * this.pendingStart != -1L) {
            this.elapsed = (RegionDecoder.getServerTime(236218205) - -6475599740553589495L * this.pendingStart) * -8917790637340197151L;
            // Returns pendingStart to its constructor value so the next capture is skipped until a
            // new start.
            this.pendingStart = 4979124027619372743L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ao(").append(')').toString());
      }
   }

   public static void captureElapsedOf(Stopwatch target) {
      if(-6475599740553589495L * target.pendingStart != -1L) {
         target.elapsed = (RegionDecoder.getServerTime(272482483) - -6475599740553589495L * target.pendingStart) * -8917790637340197151L;
         target.pendingStart = 4979124027619372743L;
      }
   }

   /**
    * Stores the current server time in startTime and value in mark, as setMark does.
    */
   public static void setMarkFor(Stopwatch target, int value) {
      if(target == null) {
         target.accumulate(value);
      } else {
         target.startTime = RegionDecoder.getServerTime(-170391809) * -3686055825605535555L;
         target.mark = 428292895 * value;
      }
   }

   public static void startOf(Stopwatch target, byte tag) {
      if(target == null) {
         target.captureStart(tag);
      }

      try {
         // Stores the current server time as the pending start; a later capture measures from it.
         target.pendingStart = RegionDecoder.getServerTime(-230281219) * -4979124027619372743L;
      } catch (RuntimeException e) {
        throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ax(").append(')').toString());
      }
   }

   public static void startNow(Stopwatch stopwatch) {
      if(stopwatch == null) {
         stopwatch.captureNow();
      }

      stopwatch.pendingStart = RegionDecoder.getServerTime(419434943) * -4979124027619372743L;
   }

    /**
     * Same capture as captureElapsed, without wrapping exceptions.
     */
    public void captureNow() {
        if(-6475599740553589495L * this.pendingStart != -1L) {
            this.elapsed = (RegionDecoder.getServerTime(2013118896) - -6475599740553589495L * this.pendingStart) * -8917790637340197151L;
            this.pendingStart = 4979124027619372743L;
        }
    }

   public void captureAgain() {
      if(-6475599740553589495L * this.pendingStart != -1L) {
         this.elapsed = (RegionDecoder.getServerTime(1833019260) - -6475599740553589495L * this.pendingStart) * -8917790637340197151L;
         this.pendingStart = 4979124027619372743L;
      }
   }

   /**
    * Resets dirty and count; counter, mark and the timings are kept.
    */
   public void clearDirty() {
      this.dirty = false;
      this.count = 0;
   }

   public void captureStart(byte b) {
      try {
         if(-6475599740553589495L * this.pendingStart != -1L) {
            this.elapsed = (RegionDecoder.getServerTime(236218205) - -6475599740553589495L * this.pendingStart) * -8917790637340197151L;
            this.pendingStart = 4979124027619372743L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ao(").append(')').toString());
      }
   }

   /**
    * Ignores its argument and calls accumulate with -468518909, which is above -1252764015, so the
    * early return there never applies.
    */
   public void accumulateBy(int value) {
      try {
         this.accumulate(-468518909);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.au(").append(')').toString());
      }
   }

   public void clearFlags(int i) {
      try {
         this.dirty = false;
         this.count = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.al(").append(')').toString());
      }
   }

   /**
    * Writes the same seven shorts as writeSnapshot, but when clamping is needed and value is
    * -1743251247 or lower, it throws IllegalStateException or stops early.
    */
   public void writeTo(PacketBuffer buf, int value) {
      try {
         // Each timing is divided by 10 and clamped to 0..65535: a read of 123456 gives 12345,
         // 700000 gives 70000 and is cut to 65535, and a negative read gives 0.
         long clamped = this.elapsed * 5547932522414163233L / 10L;
         if(clamped < 0L) {
            clamped = 0L;
         } else if(clamped > 65535L) {
            if(value <= -1743251247) {
               throw new IllegalStateException();
            }

            clamped = 65535L;
         }

         buf.writeShort((int)clamped,1787548380);
         clamped = this.accumulated * -1394874035835771937L / 10L;
         if(clamped < 0L) {
            // With a negative accumulated and a low value, only the first short has been written
            // when this returns.
            if(value <= -1743251247) {
               return;
            }

            clamped = 0L;
         } else if(clamped > 65535L) {
            if(value <= -1743251247) {
               throw new IllegalStateException();
            }

            clamped = 65535L;
         }

         buf.writeShort((int)clamped,-1429379953);
         clamped = this.lastTotal * 2663268890809651787L / 10L;
         if(clamped < 0L) {
            if(value <= -1743251247) {
               throw new IllegalStateException();
            }

            clamped = 0L;
         } else if(clamped > 65535L) {
            if(value <= -1743251247) {
               throw new IllegalStateException();
            }

            clamped = 65535L;
         }

         buf.writeShort((int)clamped,1554869228);
         // The four int fields are written unclamped, each read through its factor.
         buf.writeShort(-908295969 * this.mark,1181687320);
         buf.writeShort(1278956387 * this.count,738160960);
         buf.writeShort(277367395 * this.counter,2083836558);
         buf.writeShort(this.flag * 1804335407,822278371);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.as(").append(')').toString());
      }
   }

   /**
    * Writes the three clamped timings in the order elapsed, accumulated, lastTotal, then mark,
    * count, counter and flag.
    */
   public void writeSnapshot(PacketBuffer buf) {
      long timeDiff = this.elapsed * 5547932522414163233L / 10L;
      if(timeDiff < 0L) {
         timeDiff = 0L;
      } else if(timeDiff > 65535L) {
         timeDiff = 65535L;
      }

      buf.writeShort((int)timeDiff,-262944143);
      timeDiff = this.accumulated * -1394874035835771937L / 10L;
      if(timeDiff < 0L) {
         timeDiff = 0L;
      } else if(timeDiff > 65535L) {
         timeDiff = 65535L;
      }

      buf.writeShort((int)timeDiff,77414914);
      timeDiff = this.lastTotal * 2663268890809651787L / 10L;
      if(timeDiff < 0L) {
         timeDiff = 0L;
      } else if(timeDiff > 65535L) {
         timeDiff = 65535L;
      }

      buf.writeShort((int)timeDiff,1845509627);
      buf.writeShort(-908295969 * this.mark,-365922848);
      buf.writeShort(1278956387 * this.count,396630247);
      buf.writeShort(277367395 * this.counter,863283982);
      buf.writeShort(this.flag * 1804335407,-903344011);
   }

    public Stopwatch() {
        // Both start fields get the values that later calls store after each capture, and
        // everything else starts at zero.
        this.pendingStart = 4979124027619372743L;
        this.startTime = 3686055825605535555L;
        this.accumulated = 0L;
        this.elapsed = 0L;
        this.lastTotal = 0L;
        this.mark = 0;
        this.count = 0;
        this.counter = 0;
        this.flag = 0;
    }

   public void accumulateNow() {
      this.accumulate(-57636847);
   }

   /**
    * Stores the time since the startTime set by setMark into accumulated, then adjusts counter and
    * sets dirty.
    */
   public void accumulate(int value) {
      try {
         if (this.startTime * 5523446071049249429L != -1L) {
            // With an armed start and value at or below -1252764015, this returns before anything
            // is changed, including counter and dirty.
            if(value <= -1252764015) {
               return;
            }

            this.accumulated = (RegionDecoder.getServerTime(935581465) - 5523446071049249429L * this.startTime) * -3499759966853425121L;
            this.startTime = 3686055825605535555L;
         }

         // Counter and dirty are updated even when no start was armed, so accumulated keeps its
         // earlier value.
         this.counter += 1061717835;
         this.dirty = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ag(").append(')').toString());
      }
   }

    /**
     * Same as accumulate without the value check: captures accumulated if a start is armed, then
     * adds to counter.
     */
    public void incrementCounter() {
        if (5523446071049249429L * this.startTime != -1L) {
            this.accumulated = (RegionDecoder.getServerTime(2090753472) - 5523446071049249429L * this.startTime) * -3499759966853425121L;
            this.startTime = 3686055825605535555L;
        }

        this.counter += 1061717835;
        this.dirty = true;
    }

    /**
     * Captures like incrementCounter but subtracts the same amount from counter.
     */
    public void decrementCounter() {
        if (5523446071049249429L * this.startTime != -1L) {
            this.accumulated = (RegionDecoder.getServerTime(843960960) - 5523446071049249429L * this.startTime) * -3499759966853425121L;
            this.startTime = 3686055825605535555L;
        }

        this.counter -= 1061717835;
        this.dirty = true;
    }

    /**
     * Identical to decrementCounter.
     */
    public void decrementBy() {
        if (5523446071049249429L * this.startTime != -1L) {
            this.accumulated = (RegionDecoder.getServerTime(5514407) - 5523446071049249429L * this.startTime) * -3499759966853425121L;
            this.startTime = 3686055825605535555L;
        }

        this.counter -= 1061717835;
        this.dirty = true;
    }

   /**
    * b is ignored; any RuntimeException is rethrown wrapped with a fixed label.
    */
   public void setMark(int value, byte b) {
      try {
         this.startTime = RegionDecoder.getServerTime(1205252267) * -3686055825605535555L;
         this.mark = 428292895 * value;
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ai(").append(')').toString());
      }
   }

   public void setMarkValue(int value) {
      this.startTime = RegionDecoder.getServerTime(1102916077) * -3686055825605535555L;
      this.mark = value * 428292895;
   }

   public static void setMarkOf(Stopwatch target, int value, byte tag) {
      if(target == null) {
         target.setMark(value, tag);
      }

      try {
         // Arms startTime with the current server time and stores value in mark, so the next
         // accumulate measures from here.
         target.startTime = RegionDecoder.getServerTime(1205252267) * -3686055825605535555L;
         target.mark = 428292895 * value;
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrap(e, new StringBuilder().append("lo.ai(").append(')').toString());
      }
   }

   /**
    * Clears dirty and count on target without changing its timings.
    */
   public static void resetState(Stopwatch target) {
      if(target == null) {
         target.accumulateNow();
      }

      target.dirty = false;
      target.count = 0;
   }
}
