// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.events.ClientTick;
import net.runelite.api.hooks.Callbacks;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * What the game client calls back into the host: events go to the event bus, input passes through,
 * and each drawn frame gets the overlays painted over it before it reaches the screen.
 */
public class HostCallbacks implements Callbacks
{
	private final EventBus eventBus;
	private final OverlayManager overlayManager;
	private final List<Object> deferred = new ArrayList<>();

	public HostCallbacks(EventBus eventBus, OverlayManager overlayManager)
	{
		this.eventBus = eventBus;
		this.overlayManager = overlayManager;
	}

	@Override
	public void post(Object event)
	{
		eventBus.post(event);
		if (event instanceof ClientTick)
		{
			// Deferred events go out at the end of the client tick.
			final List<Object> events = new ArrayList<>(deferred);
			deferred.clear();
			events.forEach(eventBus::post);
		}
	}

	@Override
	public void postDeferred(Object event)
	{
		deferred.add(event);
	}

	@Override
	public void draw(MainBufferProvider mainBufferProvider, Graphics graphics, int x, int y)
	{
		final Graphics2D frame = (Graphics2D) mainBufferProvider.getImage().getGraphics();
		overlayManager.render(frame);
		frame.dispose();
		// A client that is not on screen (no window) has no canvas graphics to draw to.
		if (graphics != null)
		{
			graphics.drawImage(mainBufferProvider.getImage(), x, y, null);
		}
	}

	@Override
	public void error(String message, Throwable cause)
	{
		System.err.println(message);
		if (cause != null)
		{
			cause.printStackTrace();
		}
	}

	@Override
	public MouseEvent mousePressed(MouseEvent event)
	{
		// Input passes through untouched; RuneLite's host runs it through its registered mouse
		// listeners, which can consume it.
		return event;
	}

	@Override
	public MouseEvent mouseReleased(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseEvent mouseClicked(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseEvent mouseEntered(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseEvent mouseExited(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseEvent mouseDragged(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseEvent mouseMoved(MouseEvent event)
	{
		return event;
	}

	@Override
	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent event)
	{
		return event;
	}
}
