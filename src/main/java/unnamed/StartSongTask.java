/*
 * Starts queued channels as a task step and carries a static handler for wheel and click input
 * over a map area. Each of the five pass methods walks MatrixFactory.channels. For every channel
 * that is not started and has a stream, a pass resets the stream, seeks to 0, loads the queued
 * name if one is set, clears the queued fields and marks the channel started. The first failure is
 * reported, passed to fail, and ends that pass. A full pass sets finished, and processTasksChecked
 * routes to runGuarded.
 */
package unnamed;

import com.google.common.primitives.Doubles;

import java.util.Iterator;

public class StartSongTask extends Task {

   static final int MAX_MENU_ITEMS = 6;
   static final int SONG_DELAY = 30;
   static String[] songNames;
   static int songIndex;
   static ResourceLoader songQueue;

   public static NodeList getRootSong(Actor3 actor) {
      return actor.nodes;
   }

   /**
    * Acts only when the map mode reads as 0 or 3 and no menu is open. Click state 0 handles the
    * wheel. Any other state first resolves the clicked layer and requires the click to fall inside
    * it. Then state 1, or 4 while InstanceHolder.ready is false, walks or turns depending on the
    * ground state, and state 2 resets the zoom.
    */
   public static final void handleSongClick(CacheEntry entry, int x, int buttonIndex, int state) {
      if(PreferencesStorage.mapMode * -739749989 == 0 || PreferencesStorage.mapMode * -739749989 == 3) {
         if(!ShapeState.currentClient.isMenuOpen()) {
            int clickType = ClientState2.clickStateA * -1175957895;
            int wheel;
            if(clickType == 0) {
               // Mouse wheel over the area changes the zoom
               wheel = client.wheelRotation * -423880575;
               // The pointer must lie in the half-open box from x to x plus width and from
               // buttonIndex to buttonIndex plus height.
               if(client.mapZoomEnabled && wheel != 0 && ClientState2.pendingB * 522692469 >= x && ClientState2.idleTicks * -136891291 >= buttonIndex && ClientState2.pendingB * 522692469 < x + entry.getWidth() && ClientState2.idleTicks * -136891291 < buttonIndex + entry.getHeight()) {
                  // Each wheel step moves the zoom by 0.25 against the wheel's sign, clamped to 2
                  // through 8. For example, zoom 4.0 with wheel 1 becomes 3.75, and with wheel -20
                  // it becomes 8.0.
                  client.mapZoom = Doubles.constrainToRange(client.mapZoom + (double)(-wheel) * 0.25D, 2.0D, 8.0D);
               }
            } else {
               SpriteMask clickedComponent = CacheEntry.resolveLayer(entry, ChatIndex.current, true, 0);
               if(clickedComponent == null) {
                  return;
               }

               // wheel is reused here to hold the click's x offset from the entry's left edge.
               wheel = (ClientState2.clickStateB * -98652433 - x);
               int offsetY = ClientState2.focusCount * -1702000847 - buttonIndex;
               // Clicks outside the resolved layer's shape are ignored.
               if(!clickedComponent.contains(wheel, offsetY)) {
                  return;
               }

               if(clickType == 1 || !InstanceHolder.ready && clickType == 4) {
                  GroundState currentGroundState = client.worldViews.getGroundState(-1);
                  if(currentGroundState == GroundState.WALK) {
                     // Rotate the click offset by the camera yaw and scale it by the zoom
                     int clickX = wheel - clickedComponent.getDrawWidth() / 2;
                     int clickY = offsetY - clickedComponent.getDrawHeight() / 2;
                     // The yaw is masked to 0 through 16383 so it can index the angle tables.
                     int camYaw = client.cameraYaw.value * -495569069 & 16383;
                     int yawSin = AngleTable.sine[camYaw];
                     int yawCos = AngleTable.cosine[camYaw];
                     // Both rotated products are shifted right by 16, which divides them by 65536.
                     int rotatedX = clickX * yawCos + clickY * yawSin >> 16;
                     int rotatedY = clickY * yawCos - clickX * yawSin >> 16;
                     // zoom is mapZoom divided by 128. For example, mapZoom 4.0 gives 0.03125, so
                     // a rotated offset of 1 becomes 32.
                     float zoom = (float)client.mapZoom / 128.0F;
                     int deltaX = (int)((float)rotatedX / zoom);
                     int deltaY = (int)((float)rotatedY / zoom);
                     // Each result is the camera position plus the scaled offset, with the y
                     // offset subtracted, then shifted right by 7, that is, divided by 128.
                     client.handleMapClick(client.cameraX * -67857007 + deltaX >> 7, client.cameraY * -91508829 - deltaY >> 7, clickX, clickY);
                  } else if(currentGroundState == GroundState.ROTATE) {
                     int componentCenterX = x + clickedComponent.getDrawWidth() / 2;
                     int componentCenterY = buttonIndex + clickedComponent.getDrawHeight() / 2;
                     int compassDeltaX = 522692469 * ClientState2.pendingB - componentCenterX;
                     int compassDeltaY = -136891291 * ClientState2.idleTicks - componentCenterY;
                     // Angle from the component centre to the pointer, converted by
                     // radiansToAngle.
                     int compassAngle = client.radiansToAngle((float)Math.atan2((double)compassDeltaY, (double)compassDeltaX));
                     // Subtracts 512 and the yaw shifted right by 3, adds 64 (half of 128), masks
                     // to 0 through 2047 and divides by 128, giving 0 through 15. For example,
                     // angle 1024 with yaw 0 gives 576, and 576 / 128 gives 4.
                     int heading = ((compassAngle - 512 - (client.cameraYaw.value * -495569069 >> 3) + 64 & 2047) / 128);
                     client.markerValue = heading * 1371047511;
                     client.markerFlag = SONG_DELAY * 449013209;
                     client.turnTo(heading);
                  }
               } else if(clickType == 2) {
                  client.mapZoom = 4.0D;
                  // The click state is cleared after the zoom is reset to 4.0.
                  ClientState2.clickStateA = 0 * 529054665;
               }
            }

         }
      }
   }

   @Override
   public boolean runGuarded(int code) {
      try {
         // With code at or below 2083451977 and a non-empty channel list, the first check throws
         // before any channel is touched, and the catch below wraps it.
         Iterator iterator = MatrixFactory.channels.iterator();
         while(iterator.hasNext()) {
            if(code <= 2083451977) {
               throw new IllegalStateException();
            }

            Channel channel = (Channel)iterator.next();
            if(null != channel && !channel.started) {
               if(code <= 2083451977) {
                  throw new IllegalStateException();
               }

               // Channels without a stream stay unstarted, so a later pass handles them again.
               if(null == channel.stream) {
                  if(code <= 2083451977) {
                     throw new IllegalStateException();
                  }

                  continue;
               }

               try {
                  channel.stream.reset(-2053076238);
                  channel.stream.seek(0, -292078826);
                  if(null != channel.queuedName) {
                     if(code <= 2083451977) {
                        throw new IllegalStateException();
                     }

                     // Position 0 is set before the queued name is loaded.
                     channel.stream.load(channel.queuedName, channel.queuedData, -2082520654);
                  }

                  // Queued fields are cleared whether or not a name was loaded. started is set
                  // last, so a throwing load leaves the channel unstarted.
                  channel.queuedName = null;
                  channel.queuedArchive = null;
                  channel.queuedRequest = null;
                  channel.started = true;
               } catch (Exception e) {
                  ScriptFile.reportClientError(null, e, -247372113);
                  this.fail(e.getMessage(), 1228568078);
                  // Returns true without setting finished, and channels after the failing one are
                  // not handled in this pass.
                  return true;
               }
            }
         }

         // finished is set only after every channel was either skipped or started without an
         // exception.
         this.finished = true;
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, (new StringBuilder()).append("xe.ax(").append(')').toString());
      }
   }

   @Override
   public boolean run() {
      // The same pass as runGuarded, without the code checks.
      Iterator iterator = MatrixFactory.channels.iterator();

      while(iterator.hasNext()) {
         Channel channel = (Channel)iterator.next();
         if(null != channel && !channel.started && null != channel.stream) {
            try {
               channel.stream.reset(-335901839);
               channel.stream.seek(0, -2133582940);
               if(null != channel.queuedName) {
                  channel.stream.load(channel.queuedName, channel.queuedData, -2066970129);
               }

               channel.queuedName = null;
               channel.queuedArchive = null;
               channel.queuedRequest = null;
               channel.started = true;
            } catch (Exception e) {
               ScriptFile.reportClientError(null, e, -1935742204);
               this.fail(e.getMessage(), 1853046216);
               return true;
            }
         }
      }

      this.finished = true;
      return true;
   }

   public StartSongTask(Task next) {
      super(next);
      this.name = "StartSongTask";
   }

   @Override
   public boolean execute() {
      // The same pass as run.
      Iterator iterator = MatrixFactory.channels.iterator();

      while(iterator.hasNext()) {
         Channel channel = (Channel)iterator.next();
         if(null != channel && !channel.started && null != channel.stream) {
            try {
               channel.stream.reset(-224169161);
               channel.stream.seek(0, -356247621);
               if(null != channel.queuedName) {
                  channel.stream.load(channel.queuedName, channel.queuedData, -2073994224);
               }

               channel.queuedName = null;
               channel.queuedArchive = null;
               channel.queuedRequest = null;
               channel.started = true;
            } catch (Exception e) {
               ScriptFile.reportClientError(null, e, 36274053);
               this.fail(e.getMessage(), 1308223662);
               return true;
            }
         }
      }

      this.finished = true;
      return true;
   }

   public static void flagRegion(CollisionMap2 currentMap, int x, int y, int z, int plane, boolean flag) {
      if(currentMap == null) {
         currentMap.flagArea(x, x, x, x, flag);
      } else {
         // With a non-null map, delegates to CollisionMap2.flagRegion with 0 as the extra
         // argument.
         CollisionMap2.flagRegion(currentMap, x, y, z, plane, 0, flag, (byte)78);
      }

   }

   @Override
   public boolean perform() {
      // The same pass as run.
      Iterator iterator = MatrixFactory.channels.iterator();

      while(iterator.hasNext()) {
         Channel channel = (Channel)iterator.next();
         if(null != channel && !channel.started && null != channel.stream) {
            try {
               channel.stream.reset(1066995933);
               channel.stream.seek(0, -949864122);
               if(null != channel.queuedName) {
                  channel.stream.load(channel.queuedName, channel.queuedData, -2135049524);
               }

               channel.queuedName = null;
               channel.queuedArchive = null;
               channel.queuedRequest = null;
               channel.started = true;
            } catch (Exception e) {
               ScriptFile.reportClientError(null, e, -2048802631);
               this.fail(e.getMessage(), 1951230592);
               return true;
            }
         }
      }

      this.finished = true;
      return true;
   }

   @Override
   public boolean process() {
      // The same pass as run.
      Iterator iterator = MatrixFactory.channels.iterator();

      while(iterator.hasNext()) {
         Channel channel = (Channel)iterator.next();
         if(null != channel && !channel.started && null != channel.stream) {
            try {
               channel.stream.reset(-929426084);
               channel.stream.seek(0, -1273807661);
               if(null != channel.queuedName) {
                  channel.stream.load(channel.queuedName, channel.queuedData, -2068133559);
               }

               channel.queuedName = null;
               channel.queuedArchive = null;
               channel.queuedRequest = null;
               channel.started = true;
            } catch (Exception e) {
               ScriptFile.reportClientError(null, e, -1097310612);
               this.fail(e.getMessage(), 1326334813);
               return true;
            }
         }
      }

      this.finished = true;
      return true;
   }

    @Override
    public boolean processTasksChecked(int guard) {
        // Delegates to runGuarded, so its code checks apply here too.
        return this.runGuarded(guard);
    }
}
