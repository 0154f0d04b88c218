/*
 * Holds two integer constants in a class that implements ArrayHelpers.
 */
package unnamed;

public class ConfigConstants implements ArrayHelpers {
   public static final int DEFAULT_LEVEL = 5;

   static final int BUFFER_SIZE = 32;
}
