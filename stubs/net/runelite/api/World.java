// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.util.EnumSet;

public interface World
{
	int getId();

	void setId(int id);

	int getIndex();

	void setIndex(int index);

	int getLocation();

	void setLocation(int location);

	int getPlayerCount();

	void setPlayerCount(int playerCount);

	String getActivity();

	void setActivity(String activity);

	String getAddress();

	void setAddress(String address);

	EnumSet<WorldType> getTypes();

	void setTypes(EnumSet<WorldType> types);
}
