/*
 * Declares a level setter and a begin and end pair of callbacks.
 */
package unnamed;

public interface StateListener {

   void setLevel(int level);

   void begin();

   void end();
}
