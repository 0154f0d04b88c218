// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class RemovedFriend
{
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable)
	{
		this.nameable = nameable;
	}

	public Nameable getNameable()
	{
		return nameable;
	}
}
