// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerChanged
{
	private final Player player;

	public PlayerChanged(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}
