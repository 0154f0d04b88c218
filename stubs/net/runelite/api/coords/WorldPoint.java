// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/** A tile of the world: x, y and plane. */
public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromScene(WorldView worldView, int sceneX, int sceneY, int plane)
	{
		return new WorldPoint(worldView.getBaseX() + sceneX, worldView.getBaseY() + sceneY, plane);
	}

	/** From local units (128 to a tile) in a scene. */
	public static WorldPoint fromLocal(WorldView worldView, int localX, int localY, int plane)
	{
		return fromScene(worldView, localX >> 7, localY >> 7, plane);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof WorldPoint))
		{
			return false;
		}
		final WorldPoint point = (WorldPoint) other;
		return point.x == x && point.y == y && point.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	/**
	 * Prints "WorldPoint(1, 2, 0)" here; the real class prints "WorldPoint(x=1, y=2, plane=0)".
	 */
	@Override
	public String toString()
	{
		return "WorldPoint(" + x + ", " + y + ", " + plane + ")";
	}
}
