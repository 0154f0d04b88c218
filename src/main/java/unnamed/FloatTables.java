/*
 * Static-only holder of integer flag constants, a wrapped read from AngleTable.floatTable, and a
 * helper that empties a PlayerRegistry's health bar, flag table, overlay and player list.
 */
package unnamed;

public class FloatTables {
   static final int FLAG_14 = 14;
   public static final int FLAG_64 = 64;
   public static final int FLAG_1 = 1;
   public static final int FLAG_2 = 2;
   public static final int FLAG_32 = 32;
   public static final int FLAG_8192 = 8192;
   public static final int FLAG_512 = 512;
   public static final int FLAG_16384 = 16384;
   public static final int FLAG_51 = 51;
   public static final int FLAG_16 = 16;
   static final int OFFSET_NEG10 = -10;
   public static final int FLAG_1_ALT = 1;
   public static final int FLAG_131072 = 131072;

   /**
    * Always throws, so only the static members are usable.
    */
   FloatTables() throws Throwable {
      throw new Error();
   }

   public static void resetCache(PlayerRegistry registry) {
      if(registry == null) {
         registry.clearEntries();
      }

      registry.healthBar = null;
      registry.flagTable.reset();
      registry.overlay = null;
      registry.players.clear();
   }

   static float floatTableValue(int index, int guard) {
      try {
         // An index outside the table throws ArrayIndexOutOfBoundsException, rethrown wrapped with
         // the tag "mj.ao()".
         return AngleTable.floatTable[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mj.ao(" + ')');
      }
   }
}
