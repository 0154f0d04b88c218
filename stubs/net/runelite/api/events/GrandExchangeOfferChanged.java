// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.GrandExchangeOffer;

/** An offer slot changed. */
public class GrandExchangeOfferChanged
{
	private final GrandExchangeOffer offer;
	private final int slot;

	public GrandExchangeOfferChanged(GrandExchangeOffer offer, int slot)
	{
		this.offer = offer;
		this.slot = slot;
	}

	public GrandExchangeOffer getOffer()
	{
		return offer;
	}

	public int getSlot()
	{
		return slot;
	}
}
