/*
 * Defines four fixed alignment constants, and the constructor stores each one's X and Y codes
 * multiplied by constants. getValue, getRawValue, getValueChecked and getKey all return alignY
 * times one fixed constant, so Indexable lookups key each mode by its Y field.
 */
package unnamed;

public class AlignmentMode implements Indexable {
   @Override
   public int getValueChecked(byte unused) {
      try {
         return this.alignY * 2087386981;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ua.ao(" + ')');
      }
   }

   final int alignX;
   final int alignY;

   /**
    * Builds a new array on each call, in the order NONE, START, END, CENTER, so callers can change
    * it without touching the constants.
    */
   static AlignmentMode[] allModes() {
      return new AlignmentMode[]{NONE, START, END, CENTER};
   }

   @Override
   public int getRawValue() {
      return this.alignY * 2087386981;
   }

   public static int readCount(WorldMapView entity) {
      return entity.count * -853479883;
   }

   AlignmentMode(int alignX, int alignY) {
      this.alignX = -1658254143 * alignX;
      this.alignY = 1491933805 * alignY;
   }

   @Override
   public int getValue() {
      return this.alignY * 2087386981;
   }

   static final int GAP_SIZE = 32;
   static final AlignmentMode START = new AlignmentMode(1, 1);
   static final AlignmentMode END = new AlignmentMode(3, 2);
   static final AlignmentMode CENTER = new AlignmentMode(2, 3);
   static final AlignmentMode NONE = new AlignmentMode(0, 10);

   static AlignmentMode[] valuesCopy() {
      return new AlignmentMode[]{NONE, START, END, CENTER};
   }

   @Override
   public int getKey(byte guard) {
      return this.getValueChecked(guard);
   }
}
