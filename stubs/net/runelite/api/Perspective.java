// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;

/**
 * The host's projections from the scene onto the canvas and the minimap. The host is not rebuilt:
 * this stand-in projects nothing and answers that the point is off screen (null), as the host
 * does for a point it cannot place.
 */
public final class Perspective
{
	private Perspective()
	{
	}

	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset)
	{
		return null;
	}

	public static Point localToMinimap(Client client, LocalPoint point)
	{
		return null;
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int width, int height, int plane, int zOffset)
	{
		return null;
	}

	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		return null;
	}

	public static Shape getClickbox(Client client, WorldView worldView, Object model, int orientation, int x, int y, int z)
	{
		return null;
	}

	/**
	 * Always 0 here; the real method samples the scene's tile heights under the footprint.
	 */
	public static int getFootprintTileHeight(Client client, LocalPoint point, int plane, int size)
	{
		return 0;
	}
}
