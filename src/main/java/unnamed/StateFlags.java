/*
 * Holds integer bit constants and two static helpers; the constructor throws, so the class is
 * never instantiated. clearPending processes the pending menu entry, clears it, then refreshes the
 * client. getPriorityValue returns a handler's drag tick count after multiplying it by a fixed
 * constant.
 */
package unnamed;

public class StateFlags {

   static final int FLAG_A = 2;
   static final int FLAG_C = 1;
   static final int FLAG_B = 32;
   static final int FLAG_D = 64;
   static final int FLAG_E = 128;
   static final int FLAG_F = 256;
   static final int FLAG_G = 338;

   StateFlags() throws Throwable {
      throw new Error();
   }

   public static void clearPending(int first, int second, int guard) {
      try {
         // The entry is processed before the field is nulled, so processMenuEntry still sees the
         // pending entry while it runs.
         ScriptFile.processMenuEntry(SoundDecoder.pendingMenuEntry, first, second, 1874150401);
         SoundDecoder.pendingMenuEntry = null;
         client.refresh(-1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ts.fl(" + ')');
      }
   }

   public static int getPriorityValue(ClickHandler handler) {
      if(handler == null) {
         handler.validate();
      }

      // dragTicks is stored multiplied by a fixed constant and is multiplied by this constant when
      // read.
      return 1789731805 * handler.dragTicks;
   }
}
