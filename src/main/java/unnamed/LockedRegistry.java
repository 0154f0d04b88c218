/*
 * Pairs a BlockData with a PcmSound under a ReentrantLock made per instance, and carries static
 * helpers: packFields packs several small fields into one long, and baseTypeOf maps a two-bit
 * field of an int onto one of four ValueType constants. The other statics add two vectors, set an
 * entity's connection and multiply a cache key by a constant. Each try block rethrows a
 * RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class LockedRegistry {
   BlockData config;
   PcmSound source;
   public static final int DEFAULT_SIZE = 99;
   ReentrantLock lock;
   public static final int WIDTH_BITS = 12;
   static final int MAX_ENTRIES = 10;

   public static int hashKey(Cache cache) {
      return -1842441621 * cache.encodedKey;
   }

   // Bits 0-6 low7, 7-13 mid7, 14-15 baseType, 16-18 group, 19 highFlag, 20+ wide, 52-63 top.
   public static long packFields(int baseType, int low7, int mid7, int group, boolean highFlag, int wide, int top, int extra) {
      try {
         // Each field is masked before its shift, so an oversized argument cannot spill into its
         // neighbour; wide is widened to long first, so all 32 of its bits land at 20-51. Example:
         // baseType 2, low7 5 and all else zero give 5 | 2<<14 = 32773.
         long l = (long) (low7 & 127) << 0 | (long) ((mid7 & 127) << 7) | (long) ((baseType & 3) << 14) | (long) ((group & 7) << 16) | (wide & 0xffffffffL) << 20 | (long) (top & 4095) << 52;
         if(highFlag) {
            l |= 524288L;
         }

         return l;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("dt.as(").append(')').toString());
      }
   }
   LockedRegistry(BlockData config, PcmSound source) {
      this.config = config;
      this.source = source;
      this.lock = new ReentrantLock();
   }
   public static final Vector3 addCopy(Vector3 first, Vector3 second, int extra) {
      try {
         // The sum is built on the object copyOf returns, and that same object is returned.
         Vector3 result = CanvasHolder.copyOf(first, -1660593396);
         result.add(second, -1968804330);
         return result;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("dt.al(").append(')').toString());
      }
   }
   public static void setPayload(WorldEntity holder, Connection connection) {
      if(holder == null) holder.validate();
      holder.connection = connection;
   }
   public static ValueType baseTypeOf(int packed, int extra) {
      try {
         // Reads bits 16-17, so packed 0x20000 yields 2 and THIRD.
         switch(packed >> 16 & 3) {
            case 0:
               return ValueType.FIRST;
            case 1:
               return ValueType.SECOND;
            case 2:
               return ValueType.THIRD;
            case 3:
               return ValueType.FOURTH;
            default:
               throw new IllegalArgumentException("invalid base type");
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("dt.ai(").append(')').toString());
      }
   }

   /**
    * The value type a var descriptor names (its base type, bits 16-17).
    */
   public static ValueType typeOf(int varDesc, int extra) {
      return baseTypeOf(varDesc, extra);
   }
}
