/*
 * Single accessor that returns a ScriptEvent's text field.
 */
package unnamed;

public interface NameUtils {
   static String getText(ScriptEvent codes) {
      return codes.text;
   }
}
