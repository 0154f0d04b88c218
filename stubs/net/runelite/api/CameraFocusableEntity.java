// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface CameraFocusableEntity
{
	LocalPoint getCameraFocus();

	WorldView getWorldView();
}
