// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface Texture
{
	int[] getPixels();

	boolean isLoaded();

	int getAnimationDirection();

	int getAnimationSpeed();

	float getU();

	void setU(float u);

	float getV();

	void setV(float v);
}
