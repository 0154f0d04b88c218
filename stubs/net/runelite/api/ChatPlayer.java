// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface ChatPlayer extends Nameable
{
	int getWorld();
}
