// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import net.runelite.api.MainBufferProvider;

/** What the game client calls back into the host. */
public interface Callbacks
{
	void post(Object event);

	/** Posts the event at the end of the current client tick. */
	void postDeferred(Object event);

	void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y);

	void error(String message, Throwable cause);

	MouseEvent mousePressed(MouseEvent event);

	MouseEvent mouseReleased(MouseEvent event);

	MouseEvent mouseClicked(MouseEvent event);

	MouseEvent mouseEntered(MouseEvent event);

	MouseEvent mouseExited(MouseEvent event);

	MouseEvent mouseDragged(MouseEvent event);

	MouseEvent mouseMoved(MouseEvent event);

	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
