// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Projectile
{
	int getId();

	Animation getAnimation();

	int getAnimationFrame();

	Actor getSourceActor();

	WorldPoint getSourcePoint();

	int getSourceLevel();

	Actor getTargetActor();

	WorldPoint getTargetPoint();

	LocalPoint getTarget();

	int getTargetLevel();

	int getStartCycle();

	int getEndCycle();

	void setEndCycle(int endCycle);

	int getRemainingCycles();

	int getStartHeight();

	int getEndHeight();

	int getHeight();

	int getSlope();

	int getStartPos();

	int getFloor();

	int getX1();

	int getY1();

	double getX();

	double getY();

	double getZ();

	int getOrientation();
}
