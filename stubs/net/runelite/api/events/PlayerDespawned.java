// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerDespawned
{
	private final Player player;

	public PlayerDespawned(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}
