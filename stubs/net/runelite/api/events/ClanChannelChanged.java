// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;

/** A clan channel slot got a channel, or lost it (null). */
public class ClanChannelChanged
{
	private final ClanChannel clanChannel;
	private final int slot;

	public ClanChannelChanged(ClanChannel clanChannel, int slot)
	{
		this.clanChannel = clanChannel;
		this.slot = slot;
	}

	public ClanChannel getClanChannel()
	{
		return clanChannel;
	}

	public int getSlot()
	{
		return slot;
	}
}
