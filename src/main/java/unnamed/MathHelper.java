/*
 * Static numeric and lookup helpers: the version string held by HealthBar, a float clamp, and a
 * long sum over an integer script array. The constructor throws, so the class cannot be
 * instantiated.
 */
package unnamed;

public class MathHelper {

   public static final int SIZE_MINI = 3;
   static final int LIMIT_LOW = 89;
   public static final int SIZE_TINY = 4;
   public static final int SIZE_MEDIUM = 5;
   public static final int SIZE_SMALL = 8;
   static final int LIMIT_HIGH = 88;
   public static final int MASK_BITS = 31;
   public static final int SIZE_HUGE = 12;
   public static final int SIZE_LARGE = 22;

   public static String getVersionString(byte check) {
      try {
         // Returns HealthBar.versionString as stored; check is ignored.
         return HealthBar.versionString;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ma.iw(" + ')');
      }
   }

   /**
    * Example: min 0, max 1 and value 1.5 give 1.0. When max is lower than min, the
    * IllegalArgumentException is wrapped like any other RuntimeException. A NaN value passes
    * through Math.min and Math.max as NaN.
    */
   public static float clampFloat(float min, float max, float value, int check) {
      try {
         if (max < min) {
            throw new IllegalArgumentException("max: " + max + " can not be lower than min: " + min);
         } else {
            return Math.max(min, Math.min(value, max));
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ma.an(" + ')');
      }
   }

   /**
    * Sums into a long so totals past int range do not wrap; example: two values of 2147483647 give
    * 4294967294. An empty array returns 0. Any check other than 1 makes a nonempty array throw.
    */
   public static long sumIntArray(ScriptArray array, byte check) {
      try {
         // The type check runs first, so getIntArray is reached only for INTEGER arrays.
         Validator.checkType(array, ValueType.INTEGER, -1235775598);
         int[] values = array.getIntArray((byte)97);
         // The loop bound comes from array.length(), not from values.length.
         int counts = array.length(1419980719);
         long sum = 0L;

         for (int i = 0; i < counts; i++) {
            if (check != 1) {
               throw new IllegalStateException();
            }

            sum += (long)values[i];
         }

         return sum;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ma.af(" + ')');
      }
   }

   MathHelper() throws Throwable {
      throw new Error();
   }
}
