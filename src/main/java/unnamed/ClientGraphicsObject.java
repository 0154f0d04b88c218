/*
 * Models a scene object placed at local coordinates in a world view, with a level and a height.
 * Its animation lives in an AnimationState seeded from the definition that
 * ScriptOps.loadCachedSprite returns for its id. The full constructor stores every value scaled,
 * sets the sequence from that definition, and only then posts a GraphicsObjectCreated event
 * through the client callbacks. The animate methods advance the AnimationState by one step while
 * the shared sound player is bound to this object's position, and they clear the sequence when the
 * runner reports completion, which is what finished() reports. The model getters ask the same
 * definition for the current frame's model, and two static helpers handle script opcode 7463 and a
 * TileScene's camera clip rectangle.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class ClientGraphicsObject extends AbstractRenderable implements GraphicsObject {
   /**
    * Stored scaled, not raw; write it through setLocalX and read it through getLocalX, whose
    * constant the animate methods also use when they pass the position to the sound player.
    */
   int localX;
   SceneNode worldView;
   int plane;
   int localZ;
   int localY;
   /**
    * Scaled sum of the two start arguments given to the full constructor; getStartCycle reads it
    * back.
    */
   int startCycle;
   int id;
   /**
    * Owns the current sequence and frame, and a null sequence is what finished() reports as done.
    * Only the full constructor creates it.
    */
   AnimationState animationState;
   public static final int MAX_FRAME_STEPS = 69;

   /**
    * Returns null while animationState.isDelayReady(30, ...) holds. Otherwise it loads the
    * definition for the unscaled id and asks it for the model at the current frame, which may
    * itself be null. getModel and getModelForFrame both return this.
    */
   public Model getModelInternal() {
      try {
         Model model;
         if(!this.animationState.isDelayReady(30, (byte) 6)) {
            Model loaded = ScriptOps.loadCachedSprite(this.id * -1267602925, 391930119).loadModel(this.animationState.getFrameAt(667847662), (byte) 64);
            if (loaded != null)
               model = loaded;
            else
               model = null;
         } else
            model = null;
         return model;
      } catch (RuntimeException e) {
         // Any runtime failure from the definition lookup or the model load is rethrown through
         // ErrorWrapper.wrap with a fixed tag string.
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.ai(").append(')').toString());
      }
   }

   /**
    * The frame argument is ignored, so the model always follows animationState's own frame.
    */
   protected final Model getModelForFrame(int frame) {
      return this.getModelInternal();
   }

   /**
    * True when AnimationState.checkSequence reports no usable sequence for this object.
    */
   boolean isPaused() {
      return !AnimationState.checkSequence(this.animationState, 1993566005);
   }

   /**
    * The guard argument is ignored and the step is passed straight on.
    */
   final void processAnimation(int step, int guard) {
      this.processAnimationSteps(step);
   }

   /**
    * Only true is accepted, and it restarts the animation state; false throws
    * UnsupportedOperationException.
    */
   @Override
   public void setFinished(boolean finished) {
      if(!finished) {
         throw new UnsupportedOperationException();
      } else {
         this.animationState.restart();
      }
   }

   @Override
   public boolean finished() {
      // Becomes true once an animate call sees bit 0 in the runner's result and clears the
      // sequence.
      return this.animationState.sequence == null;
   }

   @Override
   public int getLevel() {
      return this.plane * -2028823047;
   }

   /**
    * Does nothing when isAnimationActive returns true, that is when checkSequence finds no
    * sequence. Otherwise it runs one AnimationRunner step. The same body appears in animateAlt,
    * animateFrame, processAnimationSteps and the static animateObject.
    */
   final void animate(int step) {
      if(!isAnimationActive(this, 1751454149)) {
         // The bind and clear calls bracket runAnimation, so the shared sound player carries this
         // object's world view and unscaled x and y only for that call.
         EntryComparator.soundPlayer.setSourceChecked(this.worldView, 861716589 * this.localX, this.localY * 2014192485, false, -1149219736);
         int result = AnimationRunner.runAnimation(this.animationState, step, EntryComparator.soundPlayer, (byte) 105);
         EntryComparator.soundPlayer.clearSourceChecked(-1008339124);
         // Bit 0 of the result ends the animation. Example: a result of 3 gives 3 & 1 = 1, so the
         // sequence is cleared and finished() turns true; a result of 2 leaves the animation
         // running.
         if((result & 1) != 0) {
            this.animationState.clearSequence((byte) 0);
         }
      }

   }

   /**
    * Returns the current sequence's priority, unscaled, or 0 when checkSequence fails; the
    * argument is ignored. getFrameCount and getRemainingFrames compute the same expression.
    */
   protected int getAnimationLength(int i) {
      try {
         return AnimationState.checkSequence(this.animationState, -1855694820) ? AnimationState.getSequenceOf(this.animationState, -421415200).priority * 1437812491 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.al(").append(')').toString());
      }
   }

   /**
    * Stores i scaled by the same constant the constructor uses for localX.
    */
   public void setLocalX(int i) {
      this.localX = i * 336415077;
   }

   /**
    * Runs the same step as animate, but runtime exceptions are rethrown through ErrorWrapper.wrap.
    */
   public void processAnimationSteps(int step) {
      int stepValue = step;
      ClientGraphicsObject self = this;
      int guard = -1678939726;
      try {
         if(!isAnimationActive(self, 1363443171)) {
            EntryComparator.soundPlayer.setSourceChecked(self.worldView, 861716589 * self.localX, self.localY * 2014192485, false, -1149219736);
            int result = AnimationRunner.runAnimation(self.animationState, stepValue, EntryComparator.soundPlayer, (byte) 31);
            EntryComparator.soundPlayer.clearSourceChecked(-118138125);
            if((result & 1) != 0) {
               self.animationState.clearSequence((byte) 0);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.ao(").append(')').toString());
      }
   }

   @Override
   public int getId() {
      return this.id * -1267602925;
   }

   /**
    * True when there is a sequence and that sequence has the current frame. Otherwise it is true
    * only if the definition's model from getModelByKey exists and has frames. Runtime errors are
    * wrapped.
    */
   protected boolean isReady(int guard) {
      try {
         if(AnimationState.checkSequence(this.animationState, -44506961) && AnimationState.getSequenceOf(this.animationState, -1952150855).hasFrame(this.animationState.getFrameAt(-2117935906), (byte) 0)) {
            if (guard == 263988626) {
               throw new IllegalStateException();
            }
            return true;
         } else {
            Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, 998084963).getModelByKey(-2144407305);
            if(null != model) {
               if (guard == 263988626) {
                  throw new IllegalStateException();
               }
               if(model.frames != null) {
                  return true;
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.ag(").append(')').toString());
      }
   }

   @Override
   public SceneNode getWorldView() {
      return this.worldView;
   }

   /**
    * Built from the unscaled local x and y and the world view; localZ and plane are not included.
    */
   @Override
   public LocalPoint getLocation() {
      return new LocalPoint(this.getLocalX(), this.getLocalY(), this.worldView);
   }

   boolean isStopped() {
      return !AnimationState.checkSequence(this.animationState, 18622763);
   }

   boolean isAnimating() {
      return !AnimationState.checkSequence(this.animationState, 1844595217);
   }

   final void animateAlt(int step) {
      if(!isAnimationActive(this, -744514577)) {
         EntryComparator.soundPlayer.setSourceChecked(this.worldView, 861716589 * this.localX, this.localY * 2014192485, false, -1149219736);
         int result = AnimationRunner.runAnimation(this.animationState, step, EntryComparator.soundPlayer, (byte) 54);
         EntryComparator.soundPlayer.clearSourceChecked(-2054062514);
         if((result & 1) != 0) {
            this.animationState.clearSequence((byte) 0);
         }
      }

   }

   @Override
   public int getAnimationFrame() {
      return this.animationState.frame * 2131464051;
   }

   public int getLocalX() {
      return this.localX * 861716589;
   }

   final void animateFrame(int step) {
      if(!isAnimationActive(this, 954299215)) {
         EntryComparator.soundPlayer.setSourceChecked(this.worldView, 861716589 * this.localX, this.localY * 2014192485, false, -1149219736);
         int result = AnimationRunner.runAnimation(this.animationState, step, EntryComparator.soundPlayer, (byte) 86);
         EntryComparator.soundPlayer.clearSourceChecked(470980443);
         if((result & 1) != 0) {
            this.animationState.clearSequence((byte) 0);
         }
      }

   }

   /**
    * Performs the same lookup as getModelInternal, without exception wrapping; getTertiaryModel
    * and getQuaternaryModel repeat it.
    */
   protected final Model getSecondaryModel() {
      if(this.animationState.isDelayReady(30, (byte) 11)) {
         return null;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, -238174628).loadModel(this.animationState.getFrameAt(812007587), (byte) 48);
         if(model == null) {
            return null;
         } else {
            return model;
         }
      }
   }

   protected final Model getTertiaryModel() {
      if(this.animationState.isDelayReady(30, (byte) 50)) {
         return null;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, -70189213).loadModel(this.animationState.getFrameAt(-1685588995), (byte) 29);
         if(model == null) {
            return null;
         } else {
            return model;
         }
      }
   }

   @Override
   public int getZ() {
      return this.localZ * -688459933;
   }

   /**
    * Handles only opcode 7463. It pops one int from ScriptStack.intStack, turns 1 into true and
    * any other value into false, passes the result to HashCodec.applyFlag, and returns 1. Any
    * other opcode returns 2 without touching the stack, and the script and flag arguments are
    * unused.
    */
   static int handleCommand(int opcode, ScriptFile script, boolean flag, int guard) {
      try {
         if(opcode == 7463) {
            boolean value;
            if (guard == 305397695) {
               throw new IllegalStateException();
            }
            // The compound assignment moves intSp before indexing, so the value is popped even
            // when it is not 1. Example: a top value of 1 applies true, while a top value of 0 or
            // 5 applies false.
            if(ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] == 1) {
               if (guard == 305397695) {
                  throw new IllegalStateException();
               }
               value = true;
            } else {
               value = false;
            }

            boolean boolValue = value;
            HashCodec.applyFlag(boolValue, (byte) 38);
            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.cz(").append(')').toString());
      }
   }

   @Override
   public AnimationSequence getAnimation() {
      return this.animationState.sequence;
   }

   /**
    * Runs the same test as isReady, without the guard check or exception wrapping;
    * isSecondaryModelReady and isTertiaryModelReady repeat it.
    */
   protected boolean isSpotModelReady() {
      if(AnimationState.checkSequence(this.animationState, -595130047) && AnimationState.getSequenceOf(this.animationState, -377988992).hasFrame(this.animationState.getFrameAt(-1343513173), (byte) 0)) {
         return true;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, -424124334).getModelByKey(-2143998003);
         if(null != model && model.frames != null) {
            return true;
         } else {
            return false;
         }
      }
   }

   public int getLocalY() {
      return this.localY * 2014192485;
   }

   protected final Model getQuaternaryModel() {
      if(this.animationState.isDelayReady(30, (byte) 21)) {
         return null;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, -953614880).loadModel(this.animationState.getFrameAt(-62541655), (byte) 58);
         if(model == null) {
            return null;
         } else {
            return model;
         }
      }
   }

   /**
    * Called last in the full constructor, so subscribers receive an object whose position, id and
    * sequence are already set.
    */
   public void postCreatedEvent() {
      GraphicsObjectCreated created = new GraphicsObjectCreated(this);
      ShapeState.currentClient.getCallbacks().post(created);
   }

   protected boolean isSecondaryModelReady() {
      if(AnimationState.checkSequence(this.animationState, -1378979131) && AnimationState.getSequenceOf(this.animationState, 119752463).hasFrame(this.animationState.getFrameAt(223899173), (byte) 0)) {
         return true;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, -1764406941).getModelByKey(-2146936170);
         if(null != model && model.frames != null) {
            return true;
         } else {
            return false;
         }
      }
   }

   protected boolean isTertiaryModelReady() {
      if(AnimationState.checkSequence(this.animationState, -1092598696) && AnimationState.getSequenceOf(this.animationState, 1938581564).hasFrame(this.animationState.getFrameAt(-1670731160), (byte) 0)) {
         return true;
      } else {
         Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, 1201425172).getModelByKey(-2144691485);
         if(null != model && model.frames != null) {
            return true;
         } else {
            return false;
         }
      }
   }

   public void setLocalY(int i) {
      this.localY = i * 1036736109;
   }

   protected int getFrameCount() {
      return AnimationState.checkSequence(this.animationState, 1515032140) ? AnimationState.getSequenceOf(this.animationState, 236552687).priority * 1437812491 : 0;
   }

   /**
    * Static form of animate that works on a given object.
    */
   public static void animateObject(ClientGraphicsObject object, int step) {
      if(object == null) {
         object.getTertiaryModel();
      }

      if(!isAnimationActive(object, -977444109)) {
         EntryComparator.soundPlayer.setSourceChecked(object.worldView, object.localX * 861716589, object.localY * 2014192485, false, -1149219736);
         int result = AnimationRunner.runAnimation(object.animationState, step, EntryComparator.soundPlayer, (byte) 70);
         EntryComparator.soundPlayer.clearSourceChecked(-732734272);
         if((result & 1) != 0) {
            object.animationState.clearSequence((byte) 0);
         }
      }

   }

   protected int getRemainingFrames() {
      return AnimationState.checkSequence(this.animationState, 1525677774) ? AnimationState.getSequenceOf(this.animationState, 1239557382).priority * 1437812491 : 0;
   }

   /**
    * Counts an update and points the tint's render state and the backend renderer at the tint's
    * target. It then optionally recomputes the view bounds. Finally it tints through the static
    * path when the backend mode is 0 and through the dynamic path otherwise.
    */
   public static void updateObjectState(TileScene tint, Matrix4 table, boolean instant, boolean updateBounds) {
      if(tint == null) {
         tint.getWorldViewId();
      }

      ++tint.updateCount;
      tint.renderState.setRenderer(ClientState.backend.renderer);
      ClientState.backend.renderer.setTarget(tint.target);
      if(updateBounds) {
         // The near camera point is used only when the update is not instant and the camera mode
         // is not FIXED; otherwise the far point is used.
         tint.focusX = !instant && tint.type != CameraMode.FIXED?tint.cameraXNear:tint.cameraXFar;
         tint.focusY = !instant && tint.type != CameraMode.FIXED?tint.cameraYNear:tint.cameraYFar;
         if(tint.clipped) {
            // Each clip edge is the focus plus or minus the radius, clamped into the view.
            // Example: focusX 30, radius 50 and viewWidth 500 give a clipLeft of -20, which is
            // clamped to 0, and a clipRight of 80.
            tint.clipLeft = tint.focusX - tint.radius;
            if(tint.clipLeft < 0) {
               tint.clipLeft = 0;
            }

            tint.clipTop = tint.focusY - tint.radius;
            if(tint.clipTop < 0) {
               tint.clipTop = 0;
            }

            tint.clipRight = tint.focusX + tint.radius;
            if(tint.clipRight > tint.viewWidth) {
               tint.clipRight = tint.viewWidth;
            }

            tint.clipBottom = tint.focusY + tint.radius;
            if(tint.clipBottom > tint.viewHeight) {
               tint.clipBottom = tint.viewHeight;
            }
         } else {
            // An unclipped view spans the whole view, with the focus at its centre. Example: a 765
            // by 503 view gives a focus of 382, 251 by integer division and a radius of 382.
            tint.clipLeft = 0;
            tint.clipTop = 0;
            tint.clipRight = tint.viewWidth;
            tint.clipBottom = tint.viewHeight;
            tint.focusX = tint.viewWidth / 2;
            tint.focusY = tint.viewHeight / 2;
            tint.radius = Math.max(tint.focusX, tint.focusY);
         }

         // The offsets always measure from the far camera point, even when the focus came from the
         // near one.
         tint.offsetX = tint.cameraXFar - tint.focusX;
         tint.offsetY = tint.cameraYFar - tint.focusY;
         if(tint.clipped) {
            // clampView runs only for clipped views, and only after the offsets are set.
            tint.clampView();
         }
      }

      if(ClientState.backend.mode == 0) {
         TileScene.applyTint(tint, table, tint.clipped);
      } else {
         tint.applyTintDynamic(table, tint.clipped);
      }
   }

   /**
    * Every coordinate and the id are stored scaled, and startCycle scales the sum of startBase and
    * startOffset. The sequence is set before postCreatedEvent runs.
    */
   ClientGraphicsObject(SceneNode worldView, int idBase, int planeBase, int localXBase, int localYBase, int localZBase, int startBase, int startOffset) {
      this.animationState = new AnimationState();
      this.worldView = worldView;
      this.id = idBase * 1251766299;
      this.plane = planeBase * 1451594825;
      this.localX = localXBase * 336415077;
      this.localY = localYBase * 1036736109;
      this.localZ = localZBase * 1121585739;
      this.startCycle = -538762491 * (startBase + startOffset);
      // The definition's sequenceRef, unscaled, becomes the animation state's sequence.
      AnimationState.setSequenceStatic(this.animationState, ScriptOps.loadCachedSprite(this.id * -1267602925, -563894250).sequenceRef * 1854182517, 1826311541);
      this.postCreatedEvent();
   }

   /**
    * Returns true when checkSequence finds no sequence, which makes every animate method skip its
    * step. Runtime errors are wrapped.
    */
   public static boolean isAnimationActive(ClientGraphicsObject object, int flag) {
      if(object == null) {
         return object.checkModelReady(flag);
      } else {
         try {
            return !AnimationState.checkSequence(object.animationState, -627279377);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.ax(").append(')').toString());
         }
      }
   }

   @Override
   public int getStartCycle() {
      // The unscaled start cycle set by the full constructor.
      return this.startCycle * 1175794125;
   }

   /**
    * Leaves every field at its default, including a null animationState, so the animation and
    * model methods need those fields filled first.
    */
   public ClientGraphicsObject() {
   }

   /**
    * Works like isReady, but it checks the sequence against getSequenceId rather than the current
    * frame and fetches the model through getModelByIndex.
    */
   boolean checkModelReady(int guard) {
      try {
         if(AnimationState.checkSequence(this.animationState, -44506961) && AnimationState.getSequenceOf(this.animationState, -1952150855).hasFrame(this.animationState.getSequenceId(-2117935906), (byte) 0)) {
            if(guard == 263988626) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            Model model = ScriptOps.loadCachedSprite(this.id * -1267602925, 998084963).getModelByIndex(-2144407305);
            if(null != model) {
               if(guard == 263988626) {
                  throw new IllegalStateException();
               }

               if(model.frames != null) {
                  return true;
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ab.ag(").append(')').toString());
      }
   }

   /**
    * The model of the current frame, as the scene draws it.
    */
   @Override
   public Model getModel() {
      // Returns null in the same cases that getModelInternal does.
      return this.getModelInternal();
   }
}
