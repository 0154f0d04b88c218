/*
 * Callback contract for three-value updates, two-value moves and width-height resizes.
 */
package unnamed;

public interface ChangeListener {
   void onUpdate(int x, int y, int z);

   void onMove(int x, int y);

   void onResize(int width, int height);
}
