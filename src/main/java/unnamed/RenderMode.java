/*
 * Defines nine fixed constants, each built from an id and a code that are kept multiplied by fixed
 * constants. getKey, getId and getIndex all return the stored code times the same second
 * multiplier, so the three keys always agree. The three static array builders each return a new
 * array in one fixed order that differs from declaration order.
 */
package unnamed;

public class RenderMode implements KeyedConstant {
   static final RenderMode NONE;
   final int id;
   static final RenderMode OPCODE_A;
   static final RenderMode OPCODE_B;
   static final RenderMode OPCODE_C;
   static final RenderMode OPCODE_D;
   static final RenderMode OPCODE_E;
   static final RenderMode OPCODE_F;
   static final RenderMode OPCODE_G;
   static final RenderMode OPCODE_H;
   final int code;
   public static RandomAccessBuffer[] indexFiles;
   static final int DEFAULT_PRIORITY = 90;

   @Override
   public int getKey(byte dummy) {
      try {
         return this.code * -1951648421;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bj.ao(" + ')');
      }
   }

   static RenderMode[] values() {
      // A new array is built on every call, so a caller may reorder or overwrite it without
      // affecting the constants.
      return new RenderMode[]{OPCODE_A, OPCODE_H, OPCODE_E, NONE, OPCODE_F, OPCODE_G, OPCODE_D, OPCODE_B, OPCODE_C};
   }

   static {
      NONE = new RenderMode(0, -1);
      OPCODE_C = new RenderMode(1, 2);
      OPCODE_A = new RenderMode(2, 3);
      OPCODE_B = new RenderMode(3, 4);
      OPCODE_H = new RenderMode(4, 5);
      OPCODE_D = new RenderMode(5, 6);
      OPCODE_E = new RenderMode(6, 14);
      OPCODE_F = new RenderMode(7, 19);
      OPCODE_G = new RenderMode(8, 22);
   }

   RenderMode(int id, int code) {
      // Both arguments are kept only in scaled form; read the code through getKey rather than the
      // field.
      this.id = -1133844915 * id;
      this.code = code * -438242605;
   }

   @Override
   public int getId() {
      return this.code * -1951648421;
   }

   static RenderMode[] copyValues() {
      return new RenderMode[]{OPCODE_A, OPCODE_H, OPCODE_E, NONE, OPCODE_F, OPCODE_G, OPCODE_D, OPCODE_B, OPCODE_C};
   }

   static RenderMode[] cloneValues() {
      return new RenderMode[]{OPCODE_A, OPCODE_H, OPCODE_E, NONE, OPCODE_F, OPCODE_G, OPCODE_D, OPCODE_B, OPCODE_C};
   }

   public static int getShortStackTop(ItemBuffer buffer) {
      return buffer.shortStackTop * 1499329405;
   }

   @Override
   public int getIndex() {
      return this.code * -1951648421;
   }
}
