// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.widgets;

import java.awt.Rectangle;

/** An item shown by a widget, with where it is drawn on the canvas. */
public class WidgetItem
{
	private final int id;
	private final int quantity;
	private final Rectangle canvasBounds;
	private final Widget widget;
	private final Rectangle draggingCanvasBounds;

	public WidgetItem(int id, int quantity, Rectangle canvasBounds, Widget widget, Rectangle draggingCanvasBounds)
	{
		this.id = id;
		this.quantity = quantity;
		this.canvasBounds = canvasBounds;
		this.widget = widget;
		this.draggingCanvasBounds = draggingCanvasBounds;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public Rectangle getCanvasBounds()
	{
		return canvasBounds;
	}

	public Widget getWidget()
	{
		return widget;
	}

	public Rectangle getDraggingCanvasBounds()
	{
		return draggingCanvasBounds;
	}
}
