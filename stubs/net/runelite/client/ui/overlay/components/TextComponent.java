// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

/** A line of text with a one-pixel shadow, drawn with its baseline at the position. */
public class TextComponent
{
	private String text;
	private Point position = new Point();
	private Color color = Color.WHITE;
	private Font font;

	public void setText(String text)
	{
		this.text = text;
	}

	public void setPosition(Point position)
	{
		this.position = position;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public Dimension render(Graphics2D graphics)
	{
		final Font previous = graphics.getFont();
		if (font != null)
		{
			graphics.setFont(font);
		}
		final FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(Color.BLACK);
		// Colour tags in the text are drawn literally; RuneLite's component parses them and
		// switches colour.
		graphics.drawString(text, position.x + 1, position.y + 1);
		graphics.setColor(color);
		graphics.drawString(text, position.x, position.y);
		final Dimension size = new Dimension(metrics.stringWidth(text), metrics.getHeight());
		graphics.setFont(previous);
		return size;
	}
}
