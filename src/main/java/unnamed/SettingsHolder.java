/*
 * Holds the mutable BASE_OFFSET and DEFAULT_MODE; construction always throws Error.
 */
package unnamed;

public class SettingsHolder {
   public static int BASE_OFFSET = -1215496653;
   static final int DEFAULT_MODE = 1;

   SettingsHolder() throws Throwable {
      throw new Error();
   }
}
