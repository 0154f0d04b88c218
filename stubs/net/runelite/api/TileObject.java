// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface TileObject
{
	long getHash();

	int getX();

	int getY();

	int getZ();

	int getPlane();

	int getId();

	int getConfig();

	WorldView getWorldView();

	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Point getCanvasLocation();

	Point getCanvasLocation(int zOffset);

	Polygon getCanvasTilePoly();

	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);

	Point getMinimapLocation();

	Shape getClickbox();

	boolean isOpShown(int op);

	/** The menu text the object's op has in place of its definition's, or null. */
	String getOpOverride(int op);
}
