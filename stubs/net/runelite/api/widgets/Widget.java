// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.widgets;

/** An interface component of the game client. */
public interface Widget
{
	int getId();
}
