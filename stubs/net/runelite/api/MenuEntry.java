// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface MenuEntry
{
	MenuAction getType();

	int getIdentifier();

	int getParam0();

	int getParam1();
}
