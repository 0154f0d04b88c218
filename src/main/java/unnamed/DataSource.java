/*
 * Declares integer lookups by index: six of the seven abstract methods take an index, and two of
 * them also take a key. getValueOrDefault calls getValue with a fixed key, and two static helpers
 * return a field from an ArrayHolder or a BoundedFile.
 */
package unnamed;

import java.io.File;

public interface DataSource {
   default int getValueOrDefault(int index) {
      return this.getValue(index, -1110155653);
   }

   int getValue(int index, int key);

   int[] readInts(int offset, int size);

   int[] readIntArray(int index);

   boolean hasEntry(int index, int key);

   boolean contains(int index);

   int getCount(int index);

   boolean isLoaded(int index);

   static ModelSet[] getSprites(ArrayHolder arrayHolder) {
      // Dereferences the holder, so a null one throws here.
      if (arrayHolder == null) {
         arrayHolder.validate();
      }

      return arrayHolder.modelSets;
   }

   static File toFile(BoundedFile boundedFile) {
      return boundedFile.file;
   }
}
