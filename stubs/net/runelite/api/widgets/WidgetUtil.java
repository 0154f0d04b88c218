// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.widgets;

/** A component id packs its interface group in the high 16 bits and its child in the low 16. */
public final class WidgetUtil
{
	private WidgetUtil()
	{
	}

	public static int componentToInterface(int componentId)
	{
		return componentId >>> 16;
	}

	public static int packComponentId(int groupId, int childId)
	{
		return groupId << 16 | childId;
	}
}
