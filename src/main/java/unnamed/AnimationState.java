/*
 * Tracks the playback of one animation: the loaded sequence and its id, the current frame, the
 * cycle within that frame, a loop count and a delay, alongside static helpers for clipping a
 * segment against a box, clamping a curve control point, resolving world positions and projecting
 * points to the screen. Sequence changes go through setSequence or its copies. These load the
 * sequence through AnimationSequence.loadAnim only when the id differs, zero the delay, and start
 * an unset frame at 0. setSequence then reports the change with notifyAnimationChanged. The
 * integer fields are held multiplied by fixed factors, so every new read or write must use the
 * same factors as the existing accessors. Many methods are aliases, and several take a guard
 * argument that makes them throw IllegalStateException at particular values.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class AnimationState {
   /**
    * Current frame index, written through 948776379 and read through 2131464051; when a sequence
    * is set and the frame reads as -1, it is moved to 0.
    */
   int frame;
   /**
    * Target of the change notification; while null, notifyAnimationChanged returns without doing
    * anything.
    */
   public Actor3 actor;
   /**
    * Shared instance built by the no-argument constructor, so it has no sequence, zero delay and
    * zero loops.
    */
   public static final AnimationState DEFAULT = new AnimationState();
   /**
    * Id of the loaded sequence, read through 246254861; the setSequence family compares the
    * requested id with it so that the same id is not loaded twice.
    */
   int sequenceId = -1194396101;
   /**
    * Null means no sequence; isActive, isReady and the delay checks all treat null as idle.
    */
   AnimationSequence sequence = null;
   /**
    * Progress within the current frame, read through -914499787; the random frame pickers keep it
    * below frameLengths of the chosen frame.
    */
   int frameCycle;
   public static final int VALUE_30 = 30;
   public static final int VALUE_86 = 86;
   /**
    * Read through -1542641117 and written through -46541429; any sequence change that loads a new
    * sequence sets it back to 0.
    */
   int delay;
   int loopCount;
   static final int VALUE_107 = 107;
   static Region pooledRect;
   static int sharedValue;

   public AnimationSequence getSequence() {
      return this.sequence;
   }

   /**
    * Copies all six playback fields as stored, so the scaled forms carry over unchanged and the
    * AnimationSequence reference is shared rather than duplicated; actor is not copied, so events
    * keep going to this state's own actor.
    */
   public void copyFrom(AnimationState other, int guard) {
      try {
         this.sequence = other.sequence;
         this.sequenceId = other.sequenceId * 1;
         this.frameCycle = other.frameCycle * 1;
         this.frame = other.frame * 1;
         this.loopCount = other.loopCount * 1;
         this.delay = 1 * other.delay;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ax(" + ')');
      }
   }

   public void clear(byte guard) {
      try {
         // Guard 1997936340 is above 1802108485, so setSequence does not throw; id -1 takes its
         // clearing branch and then posts the change event.
         setSequence(this, -1, 1997936340);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ao(" + ')');
      }
   }

   /**
    * With a sequence loaded, guard 2 returns before anything changes; other guards run the same
    * random pick as pickRandomFrame.
    */
   public void randomizeFrame(byte guard) {
      try {
         if (this.sequence != null) {
            if (guard == 2) {
               return;
            }

            if (!AnimationSequence.hasMayaId(this.sequence, -953127569)) {
               if (guard == 2) {
                  return;
               }

               // Uniform pick in [0, primaryFrameIds.length): with 4 frames and a random value of
               // 0.6 this gives frame 2.
               this.frame = (int)(Math.random() * this.sequence.primaryFrameIds.length) * 948776379;
               // Has to run after the frame is chosen, because it indexes frameLengths with the
               // new frame; for example, a frameLengths[2] of 5 with a random value of 0.5 gives
               // cycle 2.
               this.frameCycle = (int)(Math.random() * this.sequence.frameLengths[2131464051 * this.frame]) * -126549219;
            } else {
               // Sequences with a maya id choose the frame across getMayaDuration instead, and
               // frameCycle is left as it was.
               this.frame = (int)(Math.random() * this.sequence.getMayaDuration()) * 948776379;
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aq(" + ')');
      }
   }

   public int getSequenceId(int guard) {
      try {
         return 246254861 * this.sequenceId;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.au(" + ')');
      }
   }

   public boolean isDelayActive(int limit) {
      // True only with a sequence loaded and 0 < delay < limit: with limit 5, a delay of 3 gives
      // true, while delays of 5 and 0 give false. The guard passed to isActive is not 991132486,
      // so that call never throws.
      return isActive(this, -2075639122) && this.delay * -1542641117 > 0 && -1542641117 * this.delay < limit;
   }

   public int getFrameCycle(int guard) {
      try {
         return -914499787 * this.frameCycle;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ad(" + ')');
      }
   }

   public boolean isDelayPending(int limit) {
      return isActive(this, -596810571) && this.delay * -1542641117 > 0 && -1542641117 * this.delay < limit;
   }

   public static boolean isLoadedOrEmpty(AnimationState state) {
      // True when there is no sequence, or when the sequence's isSimple check passes.
      return state.sequence == null || state.sequence.isSimple((byte)1);
   }

   public static boolean isEmptyOrLoaded(AnimationState state) {
      return state.sequence == null || state.sequence.isSimple((byte)1);
   }

   public void pickRandomFrame() {
      if (this.sequence != null) {
         // Same pick as randomizeFrame but with no guard, so it always runs when a sequence is
         // set.
         if (!AnimationSequence.hasMayaId(this.sequence, -953127569)) {
            this.frame = (int)(Math.random() * this.sequence.primaryFrameIds.length) * 948776379;
            this.frameCycle = (int)(Math.random() * this.sequence.frameLengths[2131464051 * this.frame]) * -126549219;
         } else {
            this.frame = (int)(Math.random() * this.sequence.getMayaDuration()) * 948776379;
         }
      }
   }

   public void resetLoopCount(byte guard) {
      try {
         // Zero needs no scaling, because zero times any factor is still zero.
         this.loopCount = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ay(" + ')');
      }
   }

   /**
    * Same test as isDelayActive; when a sequence is loaded, guard 1 throws IllegalStateException.
    * checkDelayed passes 6 so that it does not throw.
    */
   public boolean isDelayed(int limit, byte guard) {
      try {
         if (isActive(this, -1439092446)) {
            if (guard == 1) {
               throw new IllegalStateException();
            }

            if (this.delay * -1542641117 > 0) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }

               if (-1542641117 * this.delay < limit) {
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.an(" + ')');
      }
   }

   /**
    * Returns true when no sequence is set or the sequence is simple; when a sequence is set, guard
    * 1713499914 throws.
    */
   public boolean isReady(int guard) {
      try {
         if (this.sequence != null) {
            if (guard == 1713499914) {
               throw new IllegalStateException();
            }

            if (!this.sequence.isSimple((byte)1)) {
               return false;
            }

            if (guard == 1713499914) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.af(" + ')');
      }
   }

   /**
    * Changes only the frame and the loop count; frameCycle, delay and the sequence stay as they
    * were.
    */
   void setFrameAndLoop(int frame, int loops) {
      this.frame = 948776379 * frame;
      this.loopCount = 1210568549 * loops;
   }

   void assignFrameAndLoop(int frame, int loops, int guard) {
      try {
         this.frame = 948776379 * frame;
         this.loopCount = 1210568549 * loops;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ab(" + ')');
      }
   }

   int getLoopCount(int guard) {
      try {
         return -1965307283 * this.loopCount;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.am(" + ')');
      }
   }

   /**
    * Same field-for-field copy as copyFrom, with no exception wrapping.
    */
   public void copy(AnimationState other) {
      this.sequence = other.sequence;
      this.sequenceId = other.sequenceId * 1;
      this.frameCycle = other.frameCycle * 1;
      this.frame = other.frame * 1;
      this.loopCount = other.loopCount * 1;
      this.delay = 1 * other.delay;
   }

   public void stop() {
      // Guard 1863109035 passes setSequence's threshold, so the state is cleared and the change is
      // posted.
      setSequence(this, -1, 1863109035);
   }

   /**
    * Runs the same logic as setSequence but posts no event and has no guard. Asking for the
    * current id changes nothing, not even the delay; a negative id clears the id, the sequence and
    * the frame but leaves delay, frameCycle and loopCount alone.
    */
   public void setSequenceId(int id) {
      if (id >= 0) {
         if (id != this.sequenceId * 246254861) {
            this.sequenceId = 1194396101 * id;
            this.sequence = AnimationSequence.loadAnim(id);
            this.delay = 0;
            if (-1 == 2131464051 * this.frame) {
               this.frame = 0;
            }
         }
      } else {
         this.sequenceId = -1194396101;
         this.sequence = null;
         this.frame = -948776379;
      }

   }

   /**
    * Identical to setSequenceId; no event is posted.
    */
   public void changeSequence(int id) {
      if (id >= 0) {
         if (id != this.sequenceId * 246254861) {
            this.sequenceId = 1194396101 * id;
            this.sequence = AnimationSequence.loadAnim(id);
            this.delay = 0;
            if (-1 == 2131464051 * this.frame) {
               this.frame = 0;
            }
         }
      } else {
         this.sequenceId = -1194396101;
         this.sequence = null;
         this.frame = -948776379;
      }

   }

   // Clips the segment from start to end against the offset bounds; returns -1 on a miss,
   // else the distance of the entry point from the origin.
   static int intersectDistance(int boxX, int boxY, int boxZ, int startX, int startY, int startZ, int endX, int endY, int endZ, ModelBounds bounds, byte guard) {
      try {
         // The box is the model bounds shifted by the box origin on each axis.
         int minX = boxX + ModelBounds.getMinX(bounds, -1950385829);
         int maxX = boxX + ModelBounds.getMaxX(bounds, (byte)2);
         int minY = boxY + ModelBounds.getMinY(bounds, -2017323651);
         int maxY = boxY + bounds.getMaxY((byte)23);
         int minZ = boxZ + bounds.getMinZ(2133390083);
         int maxZ = boxZ + bounds.getMaxZ(-1750177780);
         // The segment is treated as start + t * delta for t in [0, 1]; near and far hold the part
         // of that range still inside every slab checked so far.
         float deltaX = endX - startX;
         float deltaY = endY - startY;
         float deltaZ = endZ - startZ;
         float near = 0.0F;
         float far = 1.0F;
         float epsilon = 1.0E-9F;
         // A segment parallel to this axis can only hit if its start lies between the slab's
         // faces; otherwise it is a miss. Any guard other than 1 throws IllegalStateException.
         if (Math.abs(deltaX) < 1.0E-9F) {
            if (startX < minX) {
               return -1;
            }

            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (startX > maxX) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         } else {
            // Gives the t values at which the segment crosses the two faces. For minX 0, maxX 10,
            // start -5 and end 15, delta is 20, so entry is 0.25 and exit is 0.75.
            float inverse = 1.0F / deltaX;
            float entry = (minX - startX) * inverse;
            float exit = inverse * (maxX - startX);
            // When the segment runs toward negative X, the max face is crossed first, so the two
            // values are swapped to keep entry ≤ exit.
            if (entry > exit) {
               float swap = entry;
               entry = exit;
               exit = swap;
            }

            near = Math.max(near, entry);
            far = Math.min(far, exit);
            // If the ranges from the axes checked so far do not overlap, the segment misses the
            // box.
            if (near > far) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         // The Y slab follows the same steps as X: a parallel segment must start inside, otherwise
         // entry and exit narrow near and far.
         if (Math.abs(deltaY) < 1.0E-9F) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (startY < minY) {
               return -1;
            }

            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (startY > maxY) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         } else {
            float inverse = 1.0F / deltaY;
            float entry = (minY - startY) * inverse;
            float exit = (maxY - startY) * inverse;
            if (entry > exit) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               float swap = entry;
               entry = exit;
               exit = swap;
            }

            near = Math.max(near, entry);
            far = Math.min(far, exit);
            if (near > far) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         // The Z slab follows the same steps and is the last test before a hit is accepted.
         if (Math.abs(deltaZ) < 1.0E-9F) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (startZ < minZ) {
               return -1;
            }

            if (guard != 1) {
               throw new IllegalStateException();
            }

            if (startZ > maxZ) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         } else {
            float inverse = 1.0F / deltaZ;
            float entry = inverse * (minZ - startZ);
            float exit = (maxZ - startZ) * inverse;
            if (entry > exit) {
               float swap = entry;
               entry = exit;
               exit = swap;
            }

            near = Math.max(near, entry);
            far = Math.min(far, exit);
            if (near > far) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               return -1;
            }
         }

         // The hit is taken at near; a segment that starts inside the box keeps near at 0, so the
         // hit is the start point itself.
         float hitX = near * deltaX + startX;
         float hitY = near * deltaY + startY;
         float hitZ = startZ + deltaZ * near;
         // The length is measured from the coordinate origin, not from start, and truncated: a hit
         // at (3, 4, 0) returns 5.
         return (int)Math.sqrt(hitY * hitY + hitX * hitX + hitZ * hitZ);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aq(" + ')');
      }
   }

   public boolean hasSequence() {
      return this.sequence != null;
   }

   public AnimationSequence currentSequence() {
      return this.sequence;
   }

   public void resetProgress(int guard) {
      try {
         this.frame = 0;
         this.frameCycle = 0;
         this.loopCount = 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.av(" + ')');
      }
   }

   public int sequenceIdValue() {
      return 246254861 * this.sequenceId;
   }

   public int getFrame() {
      return this.frame * 2131464051;
   }

   public void reset() {
      this.clear((byte)0);
   }

   public int frameValue() {
      return this.frame * 2131464051;
   }

   public boolean isAnimating() {
      return this.sequence != null;
   }

   public int encodedFrame() {
      return this.frame * 2131464051;
   }

   public int frameCycleValue() {
      return -914499787 * this.frameCycle;
   }

   int currentLoopCount() {
      return -1965307283 * this.loopCount;
   }

   int storedLoopCount() {
      return -1965307283 * this.loopCount;
   }

   public int delayValue() {
      return -1542641117 * this.delay;
   }

   public static int frameCycleOf(AnimationState state) {
      return -914499787 * state.frameCycle;
   }

   public void clearProgress() {
      this.frame = 0;
      this.frameCycle = 0;
      this.loopCount = 0;
   }

   public void clearLoopCount() {
      this.loopCount = 0;
   }

   public void zeroLoopCount() {
      this.loopCount = 0;
   }

   /**
    * The id argument plays no part in what is done here.
    */
   public void notifyAnimationChanged(int id) {
      if (this.actor == null) {
         return;
      }

      // While Actor3.deferEvents is set, the change is recorded by ORing 2 into the actor's
      // pendingFlags instead of posting an event.
      if (Actor3.deferEvents) {
         this.actor.pendingFlags |= 2;
      } else {
         AnimationChanged changed = new AnimationChanged();
         changed.setActor(this.actor);
         // Posts an AnimationChanged event for the actor on the client's event callbacks.
         ShapeState.currentClient.getCallbacks().post(changed);
      }

   }

   public boolean checkDelayed(int limit) {
      return this.isDelayed(limit, (byte)6);
   }

   public int frameIndex(int guard) {
      try {
         return this.frame * 2131464051;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.as(" + ')');
      }
   }

   public static void setDelay(AnimationState state, int delay, byte guard) {
      if (state == null) {
         state.assignFrame(delay, guard);
         return;
      }

      try {
         // Stores the delay through -46541429; delayOf and getDelay read it back through
         // -1542641117.
         state.delay = delay * -46541429;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aa(" + ')');
      }
   }

   public int getDelay() {
      return -1542641117 * this.delay;
   }

   public AnimationState() {
      // The frame starts at the stored value that the setSequence family checks against -1, so the
      // first sequence set starts at frame 0.
      this.frame = -948776379;
      this.loopCount = 0;
      this.delay = 0;
   }

   /**
    * Moves a 2D control point, in place, into the region where the curve it shapes stays valid. Y
    * is mirrored as 1 - y at the start and mirrored back at the end, so the tests run in flipped
    * coordinates. Guard must be above 14134867 for the clamping to run; at or below it, the method
    * returns or throws partway through.
    */
   static void clampControlPoint(float[] point, int guard) {
      try {
         point[1] = 1.0F - point[1];
         if (point[0] < 0.0F) {
            if (guard <= 14134867) {
               return;
            }

            point[0] = 0.0F;
         }

         if (point[1] < 0.0F) {
            point[1] = 0.0F;
         }

         // When both coordinates are already inside [0, 1] after clamping the negatives, no
         // further limit applies, and y is only mirrored back.
         if (!(point[0] > 1.0F)) {
            if (guard <= 14134867) {
               throw new IllegalStateException();
            }

            if (!(point[1] > 1.0F)) {
               point[1] = 1.0F - point[1];
               return;
            }

            if (guard <= 14134867) {
               throw new IllegalStateException();
            }
         }

         // The expression expands to x² + xy + y² - 2x - 2y + 1; a point where this (plus epsilon)
         // is positive lies outside the allowed ellipse and is pulled back.
         if (1.0F + ((point[1] - 2.0F) * point[1] + (point[0] - 2.0F + point[1]) * point[0]) + BezierCurves.FLOAT_EPSILON > 0.0F) {
            if (guard <= 14134867) {
               throw new IllegalStateException();
            }

            // For x below 4/3, y is held between the two roots of y² + (x - 2)y + (x - 1)² = 0.
            // With x = 1, shifted is -1, offset is 0 and root is 1, which gives upper 1 and lower
            // 0.
            if (BezierCurves.FLOAT_EPSILON + point[0] < 1.3333334F) {
               if (guard <= 14134867) {
                  throw new IllegalStateException();
               }

               float shifted = point[0] - 2.0F;
               float offset = point[0] - 1.0F;
               float root = (float)Math.sqrt(shifted * shifted - 4.0F * offset * offset);
               float upper = 0.5F * (root + -shifted);
               // A y on or past the upper root is set just below it; for x = 1 and y = 1.5 this
               // gives 1 - epsilon, which is mirrored to epsilon on output.
               if (point[1] + BezierCurves.FLOAT_EPSILON > upper) {
                  if (guard <= 14134867) {
                     return;
                  }

                  point[1] = upper - BezierCurves.FLOAT_EPSILON;
               } else {
                  float lower = 0.5F * (-shifted - root);
                  if (point[1] < lower + BezierCurves.FLOAT_EPSILON) {
                     if (guard <= 14134867) {
                        throw new IllegalStateException();
                     }

                     point[1] = BezierCurves.FLOAT_EPSILON + lower;
                  }
               }
            } else {
               // At x of 4/3 or more, no y fits, so the point snaps near (4/3, 1/3). For example,
               // the input (2, 0.5) mirrors to y 0.5, the expression is 1.25, and the output is
               // (4/3 - eps, 2/3 + eps).
               point[0] = 1.3333334F - BezierCurves.FLOAT_EPSILON;
               point[1] = 0.33333334F - BezierCurves.FLOAT_EPSILON;
            }
         }

         point[1] = 1.0F - point[1];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.au(" + ')');
      }
   }

   public static void applyProgress(AnimationState state, int frame, int cycle, int loops) {
      if (state == null) {
         state.clearLoopCount();
      }

      // Sets the frame, cycle and loops together; the sequence, its id and the delay are left
      // unchanged.
      state.frame = frame * 948776379;
      state.frameCycle = -126549219 * cycle;
      state.loopCount = loops * 1210568549;
   }

   void updateDelay(int delay) {
      this.delay = delay * -46541429;
   }

   public static int delayOf(AnimationState state, int guard) {
      if (state == null) {
         state.rawLoopCount(guard);
      }

      try {
         return -1542641117 * state.delay;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aj(" + ')');
      }
   }

   public void playSequence(int id) {
      // Guard 1901067043 passes setSequence's threshold, so a new sequence is loaded and the
      // change is posted.
      setSequence(this, id, 1901067043);
   }

   void assignDelay(int delay) {
      this.delay = delay * -46541429;
   }

   public void set(AnimationState other) {
      this.sequence = other.sequence;
      this.sequenceId = other.sequenceId * 1;
      this.frameCycle = other.frameCycle * 1;
      this.frame = other.frame * 1;
      this.loopCount = other.loopCount * 1;
      this.delay = 1 * other.delay;
   }

   public boolean isWaiting(int limit) {
      return isActive(this, 262822070) && this.delay * -1542641117 > 0 && -1542641117 * this.delay < limit;
   }

   public int currentDelay() {
      return -1542641117 * this.delay;
   }

   void setProgress(int frame, int cycle, int loops) {
      this.frame = frame * 948776379;
      this.frameCycle = -126549219 * cycle;
      this.loopCount = loops * 1210568549;
   }

   /**
    * Same writes as setProgress and updateProgress.
    */
   void assignProgress(int frame, int cycle, int loops) {
      this.frame = frame * 948776379;
      this.frameCycle = -126549219 * cycle;
      this.loopCount = loops * 1210568549;
   }

   public static void applySequence(AnimationState state, int id) {
      if (state == null) {
         state.swapSequence(id);
      }

      // Same as setSequenceId on the given state; no event is posted.
      if (id >= 0) {
         if (id != state.sequenceId * 246254861) {
            state.sequenceId = 1194396101 * id;
            state.sequence = AnimationSequence.loadAnim(id);
            state.delay = 0;
            if (-1 == 2131464051 * state.frame) {
               state.frame = 0;
            }
         }
      } else {
         state.sequenceId = -1194396101;
         state.sequence = null;
         state.frame = -948776379;
      }

   }

   void updateProgress(int frame, int cycle, int loops) {
      this.frame = frame * 948776379;
      this.frameCycle = -126549219 * cycle;
      this.loopCount = loops * 1210568549;
   }

   void updateFrameAndLoop(int frame, int loops) {
      this.frame = 948776379 * frame;
      this.loopCount = 1210568549 * loops;
   }

   public void shuffleFrame() {
      if (this.sequence != null) {
         // Same random pick as pickRandomFrame.
         if (!AnimationSequence.hasMayaId(this.sequence, -953127569)) {
            this.frame = (int)(Math.random() * this.sequence.primaryFrameIds.length) * 948776379;
            this.frameCycle = (int)(Math.random() * this.sequence.frameLengths[2131464051 * this.frame]) * -126549219;
         } else {
            this.frame = (int)(Math.random() * this.sequence.getMayaDuration()) * 948776379;
         }
      }

   }

   public int currentFrame() {
      return this.frame * 2131464051;
   }

   /**
    * Finds the world position of an entity, or of a local tile when there is no entity. A nonzero
    * entityIndex selects an actor, and Y is always filled in from the tile height at the end. Any
    * guard of 1 or below throws IllegalStateException; resolveLocation passes 2.
    */
   static Vector3 computeWorldPosition(int entityIndex, int localX, int localY, int heightOffset, WorldViewManager view, byte guard) {
      try {
         Vector3 vector = null;
         SceneNode node = null;
         boolean hasEntity;
         if (0 != entityIndex) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            hasEntity = true;
         } else {
            hasEntity = false;
         }

         if (hasEntity) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            boolean positive;
            if (entityIndex > 0) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               positive = true;
            } else {
               positive = false;
            }

            Actor3 entity;
            if (positive) {
               // Positive indices are stored one lower, so index 1 looks up actor 0 in the
               // matching node's actorTable.
               int index = entityIndex - 1;
               node = MemberInsertRecord.findMatching(index, view, 794730887);
               entity = (Actor3)node.actorTable.get(index);
            } else {
               // Negative indices go through CubicSolver.decodeIndex and node.getActor instead of
               // actorTable.
               int decoded = CubicSolver.decodeIndex(entityIndex, (byte)65);
               node = ChatMode.findMatchingEntry(decoded, view, 1825604737);
               entity = node.getActor(decoded, 1806643731);
            }

            if (null != entity) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               Position2 position = entity.toPosition(node, (short)20509);
               vector = ActorSpotAnimation.acquire(1263905796);
               // Only X and Z come from the entity's position; Y is filled in below from the tile
               // height.
               vector.x = -1474767161 * position.tileX;
               vector.z = position.tileY * -130746461;
            }
         }

         // Index 0, or an index with no actor found, falls back to the given local tile.
         if (null == vector) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            node = view.nodeAt(localX, localY, (byte)116);
            // Offsets are taken relative to the node's base, so they are local to the node that
            // holds the tile.
            int offsetX = localX - node.baseX * 1765402079;
            int offsetY = localY - -520787235 * node.baseY;
            WorldEntity owner = (WorldEntity)view.getRegistry((byte)-100).entries.lookup(210542743 * node.id);
            if (owner != null) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               // When the registry holds a WorldEntity for this node's id, that entity converts
               // the offsets into the vector; otherwise a plain vector is built with Y 0.
               vector = owner.toVector(Position2.toLocal(offsetX, -1997416109), Position2.toLocal(offsetY, -949315282), 558191783);
            } else {
               vector = SpriteOrderComparator.createVector(Position2.toLocal(offsetX, -1011054671), 0.0F, Position2.toLocal(offsetY, -1559146097), -2063581201);
            }
         }

         // Needs node set on every path: the entity path sets it during the lookup, and the
         // fallback sets it from nodeAt.
         vector.y = HttpRequester.getTileHeight(node, (int)vector.x, (int)vector.z, heightOffset, 12045);
         return vector;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.as(" + ')');
      }
   }

   /**
    * Returns whether a sequence is loaded; guard 991132486 throws when one is. checkSequence
    * passes 0.
    */
   public static boolean isActive(AnimationState state, int guard) {
      if (state == null) {
         state.checkActive(guard);
      }

      try {
         boolean active;
         if (state.sequence != null) {
            if (guard == 991132486) {
               throw new IllegalStateException();
            }

            active = true;
         } else {
            active = false;
         }

         return active;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ag(" + ')');
      }
   }

   public static AnimationSequence sequenceOf(AnimationState state, int guard) {
      if (state == null) {
         state.fetchSequence(guard);
      }

      try {
         return state.sequence;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.al(" + ')');
      }
   }

   public int delayTicks() {
      return -1542641117 * this.delay;
   }

   /**
    * Only the id changes and no sequence is loaded, so a later setSequence with this same id sees
    * no change and does not load it.
    */
   void setDelayLoopAndId(int delay, int loops, int id, int guard) {
      try {
         this.delay = delay * -46541429;
         this.loopCount = 1210568549 * loops;
         this.sequenceId = id * 1194396101;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aw(" + ')');
      }
   }

   public AnimationSequence fetchSequence(int guard) {
      try {
         return this.sequence;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.al(" + ')');
      }
   }

   public int rawLoopCount(int guard) {
      try {
         return -1965307283 * this.loopCount;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aj(" + ')');
      }
   }

   public static void setStateStatic(AnimationState state, int frame, int cycle, int loops, int guard) {
      if (state == null) {
         state.setDelayLoopAndId(frame, frame, frame, frame);
      }

      try {
         state.frame = frame * 948776379;
         state.frameCycle = -126549219 * cycle;
         state.loopCount = loops * 1210568549;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aw(" + ')');
      }
   }

   void assignFrame(int frame, byte guard) {
      try {
         this.frame = frame * 948776379;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.aa(" + ')');
      }
   }

   /**
    * Like setDelayLoopAndId, this writes the id without loading a sequence, so sequence may not
    * match the id that is read back.
    */
   public void setIdAndDelay(int id, int delay) {
      this.sequenceId = 1194396101 * id;
      this.delay = -46541429 * delay;
   }

   public static void setSequence(AnimationState state, int id, int guard) {
      if (state == null) {
         state.setIdAndDelay(id, id);
         return;
      }

      try {
         // A non-negative id needs a guard above 1802108485; any lower guard throws
         // IllegalStateException.
         if (id >= 0) {
            if (guard <= 1802108485) {
               throw new IllegalStateException();
            }

            if (id != state.sequenceId * 246254861) {
               if (guard <= 1802108485) {
                  throw new IllegalStateException();
               }

               // The id is written before the load, so if loadAnim throws, the exception is
               // wrapped and sequenceId already holds the new id.
               state.sequenceId = 1194396101 * id;
               state.sequence = AnimationSequence.loadAnim(id);
               state.delay = 0;
               if (-1 == 2131464051 * state.frame) {
                  if (guard <= 1802108485) {
                     state.notifyAnimationChanged(id);
                     return;
                  }

                  state.frame = 0;
               }
            }
         } else {
            // A negative id clears the sequence, its id and the frame, but delay, frameCycle and
            // loopCount keep their values.
            state.sequenceId = -1194396101;
            state.sequence = null;
            state.frame = -948776379;
         }

         // Reached even when the id equals the current one and nothing changed, so the event is
         // posted anyway.
         state.notifyAnimationChanged(id);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ai(" + ')');
      }
   }

   /**
    * Same as setSequenceId; no event is posted.
    */
   public void swapSequence(int id) {
      if (id >= 0) {
         if (id != this.sequenceId * 246254861) {
            this.sequenceId = 1194396101 * id;
            this.sequence = AnimationSequence.loadAnim(id);
            this.delay = 0;
            if (-1 == 2131464051 * this.frame) {
               this.frame = 0;
            }
         }
      } else {
         this.sequenceId = -1194396101;
         this.sequence = null;
         this.frame = -948776379;
      }

   }

   public boolean checkActive(int guard) {
      try {
         boolean active;
         if (this.sequence != null) {
            if (guard == 991132486) {
               throw new IllegalStateException();
            }

            active = true;
         } else {
            active = false;
         }

         return active;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "qv.ag(" + ')');
      }
   }

   // The forms other files call; each runs one of the methods above.

   static int counter;
   static Region secondLinkBounds;

   public static boolean checkSequence(AnimationState state, int guard) {
      // Always passes guard 0 whatever guard is given, so isActive cannot throw here.
      return isActive(state, 0);
   }

   public static AnimationSequence getSequenceOf(AnimationState state, int guard) {
      return sequenceOf(state, guard);
   }

   public static void setSequenceStatic(AnimationState state, int id, int guard) {
      // Always passes 1997936340, so the sequence is changed and the event is posted.
      setSequence(state, id, 1997936340);
   }

   public static void setDelayStatic(AnimationState state, int delay, byte guard) {
      setDelay(state, delay, guard);
   }

   public static int getDelayOf(AnimationState state, int guard) {
      return delayOf(state, guard);
   }

   public static Vector3 resolveLocation(int entityIndex, int localX, int localY, int heightOffset, WorldViewManager view, byte guard) {
      // Always passes guard 2, which is above the 1 that computeWorldPosition rejects.
      return computeWorldPosition(entityIndex, localX, localY, heightOffset, view, (byte) 2);
   }

   public int getFrameAt(int guard) {
      return this.frame * 2131464051;
   }

   public int getFrameIndex(int guard) {
      return this.frame * 2131464051;
   }

   public int getSubframeAt(int guard) {
      return this.frameCycle * -914499787;
   }

   public int getCycle(int guard) {
      return this.loopCount * -1965307283;
   }

   public int getCycleCopy() {
      return this.loopCount * -1965307283;
   }

   public int getDelayRaw() {
      return this.getDelay();
   }

   public boolean isDelayReady(int limit, byte guard) {
      // Passes guard 0 rather than 1, so isDelayed does not throw; isPastFrame does the same.
      return this.isDelayed(limit, (byte) 0);
   }

   public boolean isPastFrame(int limit, byte guard) {
      return this.isDelayed(limit, (byte) 0);
   }

   public void setFrameCycle(int frame, int loops, int guard) {
      // Sets the frame and the loop count; frameCycle is not changed.
      this.assignFrameAndLoop(frame, loops, guard);
   }

   public void clearSequence(byte guard) {
      this.clear(guard);
   }

   /**
    * Back to the first frame with no progress and no loops.
    */
   public void restart() {
      this.resetProgress(0);
   }

   public void restart(int guard) {
      this.resetProgress(guard);
   }

   public void clearFrameState(int guard) {
      this.resetProgress(guard);
   }

   /**
    * Clears the loop count only.
    */
   public void rewind(byte guard) {
      this.resetLoopCount(guard);
   }

   public void resetCycle(byte guard) {
      this.resetLoopCount(guard);
   }

   public void randomizeFrameAlt() {
      // Guard 0 is not 2, so the random pick runs whenever a sequence is loaded.
      this.randomizeFrame((byte) 0);
   }

   public static AnimationSequence getSequence(AnimationState state, int guard) {
      return sequenceOf(state, guard);
   }
    /**
     * Projects the camera-relative point (x, y across, z up) onto the screen, as
     * SceneRenderer2.computeScreenPosition does: turned by the yaw, then the pitch (sines and
     * cosines in 16-bit fixed point), divided by depth and scaled by zoom about the screen centre.
     * Returns x << 16 | y, or -1 for a point less than 50 units in front of the camera. (Only
     * ScreenUtil.computeRender calls it, and nothing calls that.)
     */
    static int computeFrame(int x, int y, int z, int yawSin, int yawCos, int pitchSin, int pitchCos, int centerX, int centerY, int zoom, byte unused) {
        int rotX = y * yawSin + x * yawCos >> 16;
        int rotZ = y * yawCos - x * yawSin >> 16;
        int rotY = z * pitchCos - rotZ * pitchSin >> 16;
        int depth = rotZ * pitchCos + z * pitchSin >> 16;
        // For example, with rotX 100, zoom 512 and depth 512, the screen x is centerX + 100, so a
        // centre of 256 gives 356.
        if (depth < 50) {
            return -1;
        }
        // Y is masked to 16 bits before the OR, so a negative y does not overwrite the x bits.
        return (centerX + rotX * zoom / depth) << 16 | (centerY + rotY * zoom / depth) & 0xffff;
    }

    /**
     * Projects the point as computeFrame does, at the scale TextureProvider.applyScale set
     * (perspectiveX), and plots colour there. Returns the position, -1 when it is not drawn.
     * (Only ItemEntry.drawSprite calls it, and nothing calls that.)
     */
    static int drawFrame(int x, int y, int z, int yawSin, int yawCos, int pitchSin, int pitchCos, int centerX, int centerY, int colour, byte unused) {
        // Uses TextureProvider.perspectiveX, truncated to an int, as the zoom.
        int position = computeFrame(x, y, z, yawSin, yawCos, pitchSin, pitchCos, centerX, centerY, (int) TextureProvider.perspectiveX, unused);
        if (position != -1) {
            // The shift by 16 recovers x; the short cast recovers y with its sign.
            DrawHelper.plotPoint(position >> 16, (short) position, 1, colour);
        }
        return position;
    }
}
