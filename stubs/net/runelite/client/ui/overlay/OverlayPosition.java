// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	/** Drawn over the whole canvas, where the overlay draws itself. */
	DYNAMIC
}
