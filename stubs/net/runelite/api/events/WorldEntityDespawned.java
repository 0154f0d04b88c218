// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

public class WorldEntityDespawned
{
	/**
	 * RuneLite types it WorldEntity.
	 */
	private final Object worldEntity;

	public WorldEntityDespawned(Object worldEntity)
	{
		this.worldEntity = worldEntity;
	}

	public Object getWorldEntity()
	{
		return worldEntity;
	}
}
