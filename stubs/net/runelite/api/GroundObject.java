// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.awt.Shape;

public interface GroundObject extends TileObject
{
	/** The client's own renderable. */
	Object getRenderable();

	Shape getConvexHull();
}
