// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface AmbientSoundEffect
{
	int getSoundEffectId();

	int[] getBackgroundSoundEffectIds();

	int getPlane();
}
