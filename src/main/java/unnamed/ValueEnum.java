/*
 * Defines four fixed byte-valued constants, NONE at -1 and FIRST to THIRD at 0 to 2, and exposes
 * their value through the Indexable methods. Two helpers turn 16.16 fixed-point results into
 * doubles.
 */
package unnamed;

public class ValueEnum implements Indexable {

   public static final ValueEnum NONE = new ValueEnum((byte)-1);
   public static final ValueEnum FIRST;
   public static final ValueEnum SECOND;
   public static final ValueEnum THIRD;
   final byte value;
   static final String CACHE_INDEX_FILE_NAME = "main_file_cache.idx255";
   static final int DEFAULT_LIMIT = 50;

   static {
      FIRST = new ValueEnum((byte)0);
      SECOND = new ValueEnum((byte)1);
      THIRD = new ValueEnum((byte)2);
   }

   ValueEnum(byte value) {
      this.value = value;
   }

   public static double fixedToDouble(int q, byte padding) {
      try {
         // Dividing by 65536 converts the lookup result to a double, so 65536 becomes 1.0 and
         // 32768 becomes 0.5.
         return (double)ResultCode.lookupCrc(q, -576529385) / 65536.0D;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ga.al(" + ')');
      }
   }

   public static double bitsToFixedDouble(int bits, int byteBits) {
      try {
         // Applies the same scaling to the HealthBar.cos result; -65536 gives -1.0.
         return (double)HealthBar.cos(bits, 2041578367) / 65536.0D;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ga.ag(" + ')');
      }
   }

   @Override
   public int getIndex() {
      // The byte widens with its sign, so NONE yields -1 here and in the other getters.
      return this.value;
   }

   @Override
   public int getRawValue() {
      return this.value;
   }

   @Override
   public int getFlaggedValue(byte padding) {
      try {
         return this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ga.ao(" + ')');
      }
   }

   @Override
   public int getKey(byte guard) {
      // Delegating keeps getKey equal to getFlaggedValue for every constant.
      return this.getFlaggedValue(guard);
   }
}
