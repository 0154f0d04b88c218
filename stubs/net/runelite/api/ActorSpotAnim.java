// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface ActorSpotAnim
{
	int getId();

	void setId(int id);

	int getHeight();

	void setHeight(int height);

	int getFrame();

	void setFrame(int frame);

	int getCycle();

	void setCycle(int cycle);

	int getStartCycle();

	void setStartCycle(int startCycle);
}
