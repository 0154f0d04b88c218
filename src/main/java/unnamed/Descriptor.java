/*
 * Gives sound players by index or by named slot, and holds two static readers: a ScriptArray's
 * long array and a RegionDecoder's revision multiplied by a constant.
 */
package unnamed;

public interface Descriptor {
   PcmPlayer getByIndex(int index);
   PcmPlayer getPrimary();
   PcmPlayer getSecondary();

   static long[] extractLongs(ScriptArray array) {
      return array.longValues;
   }
   static int extractCount(RegionDecoder decoder) {
      return decoder.revision * -1406365963;
   }

   PcmPlayer getTertiary();
   PcmPlayer getDefault();

   /**
    * The sound device made for the index, as getByIndex.
    */
   default PcmPlayer create(int index) {
      return getByIndex(index);
   }
}
