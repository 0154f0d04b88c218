// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Actor
{
	int getAnimation();

	int getPoseAnimation();

	int getWalkAnimation();

	int getRunAnimation();

	int getWalkRotateLeft();

	int getWalkRotateRight();

	int getWalkRotate180();

	WorldPoint getWorldLocation();

	LocalPoint getLocalLocation();

	boolean isDead();

	/** The actor this one is interacting with (facing, attacking, talking to), or null. */
	Actor getInteracting();
}
