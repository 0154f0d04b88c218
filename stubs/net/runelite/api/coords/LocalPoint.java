// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/** A point in a scene, in 1/128 tile units. */
public final class LocalPoint
{
	private static final int TILE_SIZE = 128;

	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView)
	{
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView)
	{
		this(x, y, worldView == null ? -1 : worldView.getId());
	}

	/** The centre of a scene tile. */
	public static LocalPoint fromScene(int sceneX, int sceneY, WorldView worldView)
	{
		return new LocalPoint(sceneX * TILE_SIZE + TILE_SIZE / 2, sceneY * TILE_SIZE + TILE_SIZE / 2, worldView);
	}

	public static LocalPoint fromWorld(WorldView worldView, int x, int y)
	{
		return fromScene(x - worldView.getBaseX(), y - worldView.getBaseY(), worldView);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * Divides by 128 where the real LocalPoint shifts right by 7, so an x of -1 gives 0 here but
	 * -1 there.
	 */
	public int getSceneX()
	{
		return x / TILE_SIZE;
	}

	public int getSceneY()
	{
		return y / TILE_SIZE;
	}

	public int getWorldView()
	{
		return worldView;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof LocalPoint))
		{
			return false;
		}
		final LocalPoint point = (LocalPoint) other;
		return point.x == x && point.y == y && point.worldView == worldView;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + worldView;
	}
}
