/*
 * Turns arrays of codes into argument values, and holds a record built from a definition's three
 * key lists. Each decodeArgs variant looks up a type for every code and fills one slot. Types 0
 * and 3 give null, 1 gives an empty string, 2 gives the checkState result and 4 gives that result
 * widened to long. The constructor fetches a definition by regionB and converts its three key
 * arrays through CounterHolder.convertValues.
 */
package unnamed;

public class ScriptArgs {

   public final int regionX;
   public final int regionY;
   public final Object[] stringArgs;
   public final Object[] intArgs;
   static String ignoredString;
   public final Object[] objectArgs;
   static final String OAUTH_TOKEN_PATH = "shield/oauth/token";
   public final long timestamp;

   static Object[] decodeArgsA(int[] codes) {
      Object[] values = new Object[codes.length];

      for(int i = 0; i < codes.length; ++i) {
         // The type is the lookup's typeCode times a constant, and any result outside 0 to 4
         // matches no case, so that slot keeps its default null.
         switch(Checksums.lookup(codes[i], (byte)14).typeCode * -1381808587) {
         case 0:
         case 3:
            values[i] = null;
            break;
         case 1:
            values[i] = "";
            break;
         case 2:
            values[i] = Tween.checkState(codes[i], 66097427);
            break;
         case 4:
            // Case 4 has no break, but it is the last case, so nothing falls through.
            values[i] = (long)Tween.checkState(codes[i], 66097427);
         }
      }

      return values;
   }

   public static double getDoubleValue(VolumePreferences preferences) {
      return preferences.volume;
   }

   static Object[] decodeArgsB(int[] codes) {
      // The same mapping as decodeArgsA, step for step.
      Object[] values = new Object[codes.length];

      for(int i = 0; i < codes.length; ++i) {
         switch(Checksums.lookup(codes[i], (byte)14).typeCode * -1381808587) {
         case 0:
         case 3:
            values[i] = null;
            break;
         case 1:
            values[i] = "";
            break;
         case 2:
            values[i] = Tween.checkState(codes[i], 66097427);
            break;
         case 4:
            values[i] = (long)Tween.checkState(codes[i], 66097427);
         }
      }

      return values;
   }

   static Object[] decodeArgsC(int[] codes) {
      // The same mapping as decodeArgsA, step for step.
      Object[] values = new Object[codes.length];

      for(int i = 0; i < codes.length; ++i) {
         switch(Checksums.lookup(codes[i], (byte)14).typeCode * -1381808587) {
         case 0:
         case 3:
            values[i] = null;
            break;
         case 1:
            values[i] = "";
            break;
         case 2:
            values[i] = Tween.checkState(codes[i], 66097427);
            break;
         case 4:
            values[i] = (long)Tween.checkState(codes[i], 66097427);
         }
      }

      return values;
   }

   ScriptArgs(int regionA, int regionB, long timestamp) {
      // The definition is chosen by regionB alone, while regionA only feeds regionY.
      ArrayDefinition definition = ConfigInfo.getDefinition(regionB, (byte)-64);
      this.regionY = 1845087349 * regionA;
      this.regionX = 1560602385 * regionB;
      // The timestamp is stored multiplied by a long constant rather than as passed.
      this.timestamp = timestamp * -4427939406054360341L;
      this.intArgs = CounterHolder.convertValues(definition.intKeysA, -620436236);
      this.stringArgs = CounterHolder.convertValues(definition.intKeysB, -244565187);
      this.objectArgs = CounterHolder.convertValues(definition.intKeysC, -1228786029);
   }

   public static boolean applyStrings(CacheEntry entry, TextEditor editor) {
      if(entry == null) {
         entry.refresh();
      }

      boolean changed = false;
      // Pending typed text is normalized, typed into the editor, then set to an empty string so
      // the same text is not applied on a later call.
      if(null != entry.pendingTyped && !entry.pendingTyped.isEmpty()) {
         // The result becomes true if either the type or the paste call reports a change.
         changed |= editor.typeText(TextUtil.normalize(entry.pendingTyped, (byte)-7), (byte)28);
         entry.pendingTyped = "";
      }

      if(entry.pendingPasted != null && !entry.pendingPasted.isEmpty()) {
         changed |= editor.pasteText(TextUtil.normalize(entry.pendingPasted, (byte)-19), -53232026);
         entry.pendingPasted = "";
      }

      return changed;
   }

   public static long getLongValue(int i, byte b) {
      try {
         // i is not range-checked here, so an out-of-range index raises
         // ArrayIndexOutOfBoundsException, which the catch wraps.
         return TimeTable.entries[i];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "xd.ax(" + ')');
      }
   }
}
