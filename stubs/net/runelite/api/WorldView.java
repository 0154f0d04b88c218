// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** A scene: the top-level world or one that moves inside it. */
public interface WorldView
{
	int getId();

	int getBaseX();

	int getBaseY();
}
