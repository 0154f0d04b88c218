// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.WorldView;

public class WorldViewUnloaded
{
	private final WorldView worldView;

	public WorldViewUnloaded(WorldView worldView)
	{
		this.worldView = worldView;
	}

	public WorldView getWorldView()
	{
		return worldView;
	}
}
