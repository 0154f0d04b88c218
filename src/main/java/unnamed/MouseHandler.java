/*
 * Marks popup-trigger mouse events as consumed, and declares lookups of a value or cell by
 * coordinates.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface MouseHandler {

	static void handlePopup(ClientState2 handler, MouseEvent event) {
		if (handler == null) {
			handler.consumePopup(event);
		}

		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	Object valueAt(int y);

	Object cellAt(int x, int y);

}
