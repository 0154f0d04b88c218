// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

/** The player drags an interface component. */
public class WidgetDrag
{
}
