// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject
{
	int getId();

	WorldView getWorldView();

	LocalPoint getLocation();

	int getLevel();

	int getZ();

	int getStartCycle();

	Animation getAnimation();

	int getAnimationFrame();

	boolean finished();

	void setFinished(boolean finished);
}
