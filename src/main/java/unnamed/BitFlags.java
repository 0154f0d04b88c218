/*
 * Reads single bits and small bit fields from packed int flags and also holds a few unrelated
 * static helpers. Bit 20 is read by three predicates, bit 21 by three, and bit 22 by two. The
 * 6-bit field at bit 11 and the 10-bit field at bit 1 each have more than one extractor. The class
 * cannot be instantiated.
 */
package unnamed;

public class BitFlags{

   static byte[][] buffers;

   public static boolean isVisibleFlag(int flags) {
      // Example: flags 0x100000 has bit 20 set, so this returns true.
      return 0 != (flags >> 20 & 1);
   }

   public static int extractType(int flags) {
      // Bits 11 to 16; for example, flags 0x1800 gives 3.
      return flags >> 11 & 63;
   }

   /**
    * Java masks an int shift count to its low five bits, so bit 32 reads bit 0.
    */
   public static boolean testBit(int flags, int bit) {
      return 0 != (flags >> bit & 1);
   }

   public static int extractIndex(int mask) {
      // Bits 1 to 10; for example, 0x7FE gives 1023.
      return mask >> 1 & 1023;
   }

   public static int extractOffset(int slotDef) {
      return slotDef >> 1 & 1023;
   }

   public static int extractSlot(int flags) {
      // 8 * 8 - 1 is 63, so this reads the same field as extractType.
      return flags >> 11 & 8 * 8 - 1;
   }

   static void setCurrentIndex(int index, int check) {
      try {
         SpriteOrderComparator.setClientIndex(14, (byte)0);
         // Runs after setClientIndex(14); the check argument is ignored.
         ChatStore.messageType = index * -1329313937;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lx.bd(" + ')');
      }
   }

   public static boolean checkBit(int flags, int bit) {
      return 0 != (flags >> bit & 1);
   }

   public static boolean isEnabledFlag(int flags) {
      return (flags >> 20 & 1) != 0;
   }

   public static boolean isHiddenFlag(int flags) {
      return 0 != (flags >> 22 & 1);
   }

   public static boolean isLevelFlag(int flags) {
      return (flags >> 20 & 1) != 0;
   }

   public static boolean isSolidFlag(int flags) {
      return 0 != (flags >> 21 & 1);
   }

   public static boolean isFrozenFlag(int flags) {
      return 0 != (flags >> 21 & 1);
   }

   public static boolean isActiveFlag(int flags) {
      return 0 != (flags >> 21 & 1);
   }

   static RecordBuffer fetchRecord(ArchiveIndex index, byte check) {
      try {
         // The index argument is ignored, and a blank buffer is always returned.
         return MathUtils4.createBlankBuffer((byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lx.ai(" + ')');
      }
   }

   BitFlags() throws Throwable {
      // Throws on construction, so only the static members can be used.
      throw new Error();
   }

   static RenderMode[] buildRenderModes(byte check) {
      try {
         // A new array is built on each call, in this fixed order.
         return new RenderMode[]{RenderMode.OPCODE_A, RenderMode.OPCODE_H, RenderMode.OPCODE_E, RenderMode.NONE, RenderMode.OPCODE_F, RenderMode.OPCODE_G, RenderMode.OPCODE_D, RenderMode.OPCODE_B, RenderMode.OPCODE_C};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lx.ax(" + ')');
      }
   }

   static final int FLAG_END = 32 + 13;
   static final int FLAG_START = 1;

   public static boolean isBitSet(int flags, int bit) {
      return 0 != (flags >> bit & 1);
   }

   public static boolean isLockedFlag(int flags) {
      return 0 != (flags >> 22 & 1);
   }

   public static int extractGroup(int flags) {
      return flags >> 11 & 63;
   }
}
