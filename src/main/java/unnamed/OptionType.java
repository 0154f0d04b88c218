/*
 * Defines nine fixed option constants, and the constructor stores each one's code and value
 * multiplied by constants. The Indexable accessors return value times one fixed constant. forCode,
 * forOrdinal, forSlot and forKey are identical: each searches a new array of the nine constants
 * through PlayerEntity.findByIndex and falls back to EIGHT when nothing matches. Two further
 * statics read an IntList slot and pull a parameter from header strings.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class OptionType implements Indexable {
   @Override
   public int getKey(byte guard) {
      return this.getValueChecked(guard);
   }

   @Override
   public int getValueChecked(byte unused) {
      try {
         return 412446901 * this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ty.ao(" + ')');
      }
   }

   // Both fields hold values scrambled by multiplicative constants
   final int code;
   final int value;
   static final int HEADER_SIZE = 12;
   static final int SLOT_COUNT = 2;
   static final boolean enabledFlag = false;
   public static final int MODE_FLAG = 2;

   OptionType(int code, int value) {
      this.code = code * 614589911;
      this.value = value * -511967843;
   }

   @Override
   public int getRawValue() {
      return 412446901 * this.value;
   }

   static final OptionType ZERO = new OptionType(0, 0);
   static final OptionType ONE = new OptionType(1, 1);
   static final OptionType TWO = new OptionType(2, 2);
   static final OptionType THREE = new OptionType(3, 3);
   static final OptionType FOUR = new OptionType(4, 4);
   static final OptionType FIVE = new OptionType(5, 5);
   static final OptionType SIX = new OptionType(6, 6);
   static final OptionType SEVEN = new OptionType(7, 7);
   static final OptionType EIGHT = new OptionType(8, 8);

   static OptionType forCode(int index) {
      // A null result from findByIndex becomes EIGHT, so this method never returns null.
      OptionType type = (OptionType)PlayerEntity.findByIndex(new OptionType[]{ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT}, index, (byte)32);
      if (type == null) {
         type = EIGHT;
      }

      return type;
   }

   public static int readSlot(IntList list, int index) {
      // Reads straight from the backing array, so the only bounds check is the array's own length.
      return list.values[index];
   }

   @Override
   public int getValue() {
      return 412446901 * this.value;
   }

   static OptionType forOrdinal(int index) {
      OptionType type = (OptionType)PlayerEntity.findByIndex(new OptionType[]{ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT}, index, (byte)32);
      if (type == null) {
         type = EIGHT;
      }

      return type;
   }

   static OptionType forSlot(int index) {
      OptionType type = (OptionType)PlayerEntity.findByIndex(new OptionType[]{ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT}, index, (byte)32);
      if (type == null) {
         type = EIGHT;
      }

      return type;
   }

   /**
    * Scans each header string in the entry's value, which is cast to a List of String, for the
    * first occurrence of key. It returns the trimmed text after the key up to the next ';' or the
    * end of the string, or null if no header contains the key. For example, key "id=" in "x=1; id=
    * 42 ; y=2" gives "42". Matching is plain substring, so "id=" also matches inside "uid=".
    */
   public static String findParamValue(WaitingRoomSession session, String key, Map.Entry entry) {
      if (session == null) {
         session.parseSetCookieStrict(entry);
      }

      for (String header : (List<String>)entry.getValue()) {
         int start = header.indexOf(key);
         if (start < 0) {
            continue;
         }

         start += key.length();
         int end = header.indexOf(';', start);
         if (end < 0) {
            end = header.length();
         }

         return header.substring(start, end).trim();
      }

      return null;
   }

   static OptionType forKey(int index) {
      OptionType type = (OptionType)PlayerEntity.findByIndex(new OptionType[]{ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT}, index, (byte)32);
      if (type == null) {
         type = EIGHT;
      }

      return type;
   }

   static final int PACKET_LENGTH = 148;
}
