// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public enum GrandExchangeOfferState
{
	EMPTY,
	CANCELLED_BUY,
	CANCELLED_SELL,
	BUYING,
	BOUGHT,
	SELLING,
	SOLD
}
