/*
 * Static helpers: one adds an offset to each of a model's first count values, and the other sets
 * the shared client focus flag along with the given client's focused flag.
 */
package unnamed;

import java.awt.event.FocusEvent;

public interface FrameUtils extends Iterable {
   static void shiftArray(Model model, int offset) {
      if (model == null) {
         model.transform(offset, offset, offset, offset, offset, offset, offset, offset);
      }

      // A zero offset skips the loop, because adding zero would leave every value as it is.
      if (offset != 0) {
         for(int i = 0; i < model.count; ++i) {
            model.values[i] = model.values[i] + offset;
         }

      }
   }

   /**
    * Sets the shared client.focusDirty flag as well as this instance's focused flag.
    */
   static void markFocused(client data, FocusEvent event) {
      if (data == null) {
         data.onFocus();
      } else {
         client.focusDirty = true;
         data.focused = true;
      }

   }
}
