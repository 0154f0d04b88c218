// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** An item's definition, as the game client decoded it. */
public interface ItemComposition
{
	String getName();
}
