// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface Animation
{
	int getId();

	int getNumFrames();

	int[] getFrameLengths();

	int getDuration();

	int getFrameStep();

	int getRestartMode();

	void setRestartMode(int mode);

	boolean isMayaAnim();

	int getLeftHandItem();

	int getRightHandItem();
}
