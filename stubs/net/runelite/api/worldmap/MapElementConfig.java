// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.worldmap;

public interface MapElementConfig
{
	int getCategory();

	/** The client's own sprite for the element's icon. */
	Object getMapIcon(boolean minimap);
}
