/*
 * A chat-list name entry that also records a world and a plane, and exposes the world through
 * RuneLite's ChatPlayer interface. Both fields are multiplied by one constant when written and by
 * another when read. So writes go through setLocation, setWorldAndPlane or setLocationOf, and
 * reads go through the getters. The predicates hasWorld, isInWorld, isOnWorld and isWorldSet each
 * report whether the read world is positive.
 */
package unnamed;

import net.runelite.api.ChatPlayer;

public class WorldPlayer extends NameEntry implements ChatPlayer {
   public static final int TYPE_ID = 97;
   /**
    * Holds the stored, multiplied form rather than the world number itself; read it through
    * getWorld.
    */
   public int world = -2117123201;
   public int baseLevel;
   public int plane;

   public static void setLocationOf(WorldPlayer worldPlayer, int world, int plane) {
      // Dereferences null on purpose so a null argument throws here
      if (worldPlayer == null) {
         worldPlayer.getBaseLevel();
      }
      worldPlayer.world = 2117123201 * world;
      worldPlayer.plane = 324424457 * plane;
   }

   @Override
   public int getWorld() {
      return world * 1736147841;
   }

   public boolean hasWorld() {
      return (world * 1736147841) > 0;
   }

   void setWorldAndPlane(int world, int plane, int unused) {
      try {
         this.world = 2117123201 * world;
         this.plane = 324424457 * plane;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "sv.bi(" + ')');
      }
   }

   public int getBaseLevel() {
      return baseLevel * -1804128357;
   }

   WorldPlayer() {
   }

   /**
    * When the world is set and check reaches 1111684543, the IllegalStateException is caught by
    * the surrounding handler and rethrown through ErrorWrapper. With no world set, check is never
    * compared and false is returned.
    */
   public static boolean isWorldSetFor(WorldPlayer worldPlayer, int check) {
      if (worldPlayer == null) {
         return worldPlayer.isPlaneSet(check);
      }
      try {
         boolean set;
         if ((worldPlayer.world * 1736147841) > 0) {
            if (check >= 1111684543) {
               throw new IllegalStateException();
            }
            set = true;
         } else {
            set = false;
         }
         return set;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "sv.bq(" + ')');
      }
   }

   void setLocation(int world, int plane) {
      this.world = 2117123201 * world;
      this.plane = 324424457 * plane;
   }

   public int getWorldId() {
      return world * 1736147841;
   }

   public boolean isInWorld() {
      return (world * 1736147841) > 0;
   }

   public boolean isOnWorld() {
      return (world * 1736147841) > 0;
   }

   /**
    * The argument is not used; the result matches getWorld.
    */
   public int getWorldIdChecked(short unused) {
      try {
         return world * 1736147841;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "sv.bv(" + ')');
      }
   }

   public boolean isWorldSet() {
      return (world * 1736147841) > 0;
   }

   /**
    * Writes a fixed constant into the holder's component counter. A null component throws
    * NullPointerException.
    */
   public static void clearCounter(ComponentHolder holder) {
      holder.component.counter = -1172184269;
   }

   /**
    * Same logic as isWorldSetFor, applied to this instance; it tests the world field, not the
    * plane.
    */
   public boolean isPlaneSet(int check) {
      try {
         boolean set;
         if ((this.world * 1736147841) > 0) {
            if (check >= 1111684543) {
               throw new IllegalStateException();
            }
            set = true;
         } else {
            set = false;
         }
         return set;
      } catch (RuntimeException runtimeException) {
         throw ErrorWrapper.wrap(runtimeException, "sv.bq(" + ')');
      }
   }
}
