// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

/** Something the host draws over the game's frame. */
public abstract class Overlay
{
	/**
	 * RuneLite defaults to TOP_LEFT and UNDER_WIDGETS instead.
	 */
	private OverlayPosition position = OverlayPosition.DYNAMIC;
	private OverlayLayer layer = OverlayLayer.ABOVE_WIDGETS;

	public abstract Dimension render(Graphics2D graphics);

	public OverlayPosition getPosition()
	{
		return position;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public OverlayLayer getLayer()
	{
		return layer;
	}

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}
}
