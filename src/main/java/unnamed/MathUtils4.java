/*
 * Groups numeric and text helpers: barycentric interpolation over a triangle, splitting a string
 * into a string ScriptArray, two identical normal-density functions, a Gaussian kernel builder and
 * an email-style name matcher. The class cannot be instantiated, because its constructor always
 * throws.
 */
package unnamed;

public class MathUtils4 {
   // Interpolates three vertex values at (px, py) using barycentric weights
   public static float interpolateTriangle(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3, byte unused) {
      try {
         // The denominator is twice the signed triangle area. Collinear vertices make it zero, and
         // float division then yields infinity or NaN rather than throwing.
         float denominator = (float)((x1 - x3) * (y2 - y3) + (x3 - x2) * (y1 - y3));
         float weight1 = (float)((px - x3) * (y2 - y3) + (py - y3) * (x3 - x2)) / denominator;
         float weight2 = (float)((py - y3) * (x1 - x3) + (px - x3) * (y3 - y1)) / denominator;
         // At a vertex the weights pick that vertex's value: with px=x1 and py=y1, weight1 is 1
         // and weight2 is 0, so the result is value1.
         return value3 * (1.0F - weight1 - weight2) + (value1 * weight1 + value2 * weight2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uc.af(" + ')');
      }
   }

   /**
    * Works in two passes: the first counts delimiter hits to size the array, and the second fills
    * it. Adjacent delimiters give empty strings, so "a,,b" split on "," gives "a", "", "b". A
    * guard other than the expected constant throws once a delimiter is found.
    */
   public static ScriptArray splitString(String text, String delimiter, int guard) {
      try {
         if (null != delimiter) {
            if (!delimiter.isEmpty()) {
               int delimiterLength = delimiter.length();
               int partCount = 1;

               int found;
               // from moves past the whole delimiter, so overlapping matches are not counted:
               // "aaa" split on "aa" finds one hit and gives two parts, "" and "a".
               for(int from = 0; (found = text.indexOf(delimiter, from)) != -1; from = found + delimiterLength) {
                  if (guard != 1637266668) {
                     throw new IllegalStateException();
                  }

                  ++partCount;
               }

               ScriptArray parts = new ScriptArray(ValueType.STRING, null, partCount, partCount);
               int partStart = 0;
               int searchFrom = 0;
               int partIndex = 0;
               int next;

               while ((next = text.indexOf(delimiter, searchFrom)) != -1) {
                  if (guard != 1637266668) {
                     throw new IllegalStateException();
                  }

                  ScriptArray.getArray(parts, (short)-17400)[partIndex++] = text.substring(partStart, next);
                  searchFrom = next + delimiterLength;
                  partStart = searchFrom;
               }

               // The text after the last delimiter fills the final slot, or the whole text does
               // when there is no delimiter, so partIndex here equals partCount minus one.
               ScriptArray.getArray(parts, (short)-29442)[partIndex] = text.substring(partStart);
               return parts;
            }

            if (guard != 1637266668) {
               throw new IllegalStateException();
            }
         }

         // Reached for a null delimiter, or for an empty one with the expected guard. The outer
         // handler wraps this exception.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uc.ab(" + ')');
      }
   }

   static DrawBuffer createBlankBuffer(byte unused) {
      try {
         return new DrawBuffer();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "uc.ao(" + ')');
      }
   }

   static double gaussianWeight(double x) {
      // Standard normal density exp(-x²/2)/sqrt(2π), which is about 0.3989 at x=0 and is symmetric
      // in x.
      return Math.exp(x * -x / 2.0D) / Math.sqrt(6.283185307179586D);
   }

   MathUtils4() throws Throwable {
      throw new Error();
   }

   static final int SIZE_HINT = 24;
   static byte[][][] tileData;
   static VolumePreferences preferences;
   /**
    * Tells an email login name (name@domain.tld) from a plain user name.
    */
   static final LoginNameMatcher matcher = new LoginNameMatcher();

   static final class LoginNameMatcher {
      final java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

      boolean matches(String name, int check) {
         return name != null && this.pattern.matcher(name).matches();
      }
   }

   static double gaussianWeightAlt(double x) {
      return Math.exp(x * -x / 2.0D) / Math.sqrt(6.283185307179586D);
   }

   /**
    * Holds 2*radius+1 entries for offsets -radius through radius, each being
    * gaussianPdf((offset-mean)/sigma)/sigma. Radius 0 gives a single entry, and a negative radius
    * makes the array size negative, which throws.
    */
   public static double[] buildGaussianKernel(double mean, double sigma, int radius) {
      double[] kernel = new double[1 + 2 * radius];
      int offset = -radius;

      for(int index = 0; offset <= radius; ++index) {
         kernel[index] = QueueDrainer.gaussianPdf(((double)offset - mean) / sigma) / sigma;
         ++offset;
      }

      return kernel;
   }
}
