// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.worldmap;

import java.util.Collection;

public interface WorldMapRegion
{
	Collection getMapIcons();
}
