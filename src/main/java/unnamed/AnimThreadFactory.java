/*
 * Hands out threads named for animation loading, both through the ThreadFactory method newThread
 * and through four more methods that build the same thread without starting it, and keeps shared
 * static fields plus small helpers. The helpers turn a loaded vector into a Position2, handle
 * script opcode 5630 and read an item holder's definition; the wrapped ones rethrow runtime errors
 * through ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class AnimThreadFactory implements ThreadFactory {
   static FileSystem modelCache;
   /** The current clan settings; the 38xx script opcodes select it. */
   static ClanRoster clanSettings;
   static final int priorityLimit = 116;
   static String animName;

   @Override
   public Thread newThread(Runnable runnable) {
      try {
         return new Thread(runnable, "OSRS Maya Anim Load");
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tq.newThread(" + ')');
      }
   }

   /**
    * A zero vector yields an empty Position2 and requires check to be 1; otherwise x and z go
    * through decodeAxis while y is passed unchanged.
    */
   static Position2 readAnimFrame(byte check) {
      try {
         Vector3 vector = SpriteState.loadSelectedEntry((byte)62);
         if (vector.checkZero((byte)7)) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            return new Position2();
         }

         int first = Position2.decodeAxis((int)vector.x, (byte)-1);
         int second = Position2.decodeAxis((int)vector.z, (byte)-1);
         return new Position2((int)vector.y, first, second);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tq.ez(" + ')');
      }
   }

   public Thread newAnimThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   public Thread spawnAnimThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   public Thread startAnimThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   /**
    * Only opcode 5630, with check -1, sets client.resetFlag and returns 1; every other opcode
    * returns 2 and changes nothing.
    */
   static int runResetOpcode(int opcode, ScriptFile script, boolean flag, byte check) {
      try {
         if (5630 == opcode) {
            if (check != -1) {
               throw new IllegalStateException();
            }

            client.resetFlag = 1559601378;
            return 1;
         }

         return 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "tq.bk(" + ')');
      }
   }

   public static ItemDefinition getDefinition(ItemHolder holder) {
      return holder.definition;
   }

   public Thread createAnimThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }
}
