package unnamed;

public interface Descriptor {
   CacheManager getByIndex(int index);
   CacheManager getPrimary();
   CacheManager getSecondary();

   static long[] extractLongs(ScriptArray archive) {
      return archive.longValues;
   }
   static int extractCount(RegionDecoder decoder) {
      // The multiplication wraps on overflow, so any int may result.
      return decoder.revision * -1406365963;
   }

   CacheManager getTertiary();
   CacheManager getDefault();

   /**
    * The sound device made for the index, as getByIndex.
    */
   default CacheManager create(int index) {
      return getByIndex(index);
   }
}
