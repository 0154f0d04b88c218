// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.hooks;

import net.runelite.api.WorldView;

/** A host renderer that draws the scene in the client's place (none is installed here). */
public interface DrawCallbacks
{
	void despawnWorldView(WorldView worldView);
}
