/*
 * Holds MAX_SLOTS; its constructor throws Error, so construction always fails.
 */
package unnamed;

public class ObjectDefinitionConstants extends OpcodeConstants {
   public static final int MAX_SLOTS = 8;

   ObjectDefinitionConstants() throws Throwable {
      throw new Error();
   }
}
