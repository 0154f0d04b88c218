// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Tile
{
	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();

	Point getSceneLocation();

	int getRenderLevel();

	void setSceneTilePaint(SceneTilePaint paint);

	void setSceneTileModel(SceneTileModel model);

	void setGroundObject(GroundObject groundObject);
}
