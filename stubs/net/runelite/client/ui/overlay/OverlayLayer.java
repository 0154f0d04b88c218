// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_WIDGETS,
	ALWAYS_ON_TOP
}
