// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.awt.Shape;

public interface Player extends Actor
{
	int getId();

	String getName();

	int getCombatLevel();

	int getTeam();

	boolean isFriend();

	boolean isClanMember();

	boolean isFriendsChatMember();

	HeadIcon getOverheadIcon();

	int getSkullIcon();

	void setSkullIcon(int skullIcon);

	Shape getConvexHull();
}
