/*
 * Parses a header from a BitBuffer into per-table value and length arrays. Several fields are read
 * and discarded. A flag bit chooses between a single table and a 4-bit count plus one, so 1 to 16
 * tables. shift is read only when there is more than one table, so it stays 0 otherwise.
 */
package unnamed;

public class TableHeader {
   int tableCount;
   int shift;
   int[] values;
   int[] lengths;

   TableHeader(BitBuffer buffer) {
      buffer.readBitsChecked(16, 1657955843);
      // Example: flag 1 followed by a count field of 3 gives 4 tables.
      this.tableCount = buffer.readBitChecked((byte) 14) != 0 ? buffer.readBitsChecked(4, 1278631973) + 1 : 1;
      if (buffer.readBitChecked((byte) 14) != 0) {
         buffer.readBitsChecked(8, 859666567);
      }

      buffer.readBitsChecked(2, 1422490321);
      if (this.tableCount > 1) {
         this.shift = buffer.readBitsChecked(4, 241712204);
      }

      this.values = new int[this.tableCount];
      this.lengths = new int[this.tableCount];

      for (int i = 0; i < this.tableCount; i++) {
         buffer.readBitsChecked(8, 1269428334);
         this.values[i] = buffer.readBitsChecked(8, 1176947936);
         this.lengths[i] = buffer.readBitsChecked(8, 1214111791);
      }

   }
}
