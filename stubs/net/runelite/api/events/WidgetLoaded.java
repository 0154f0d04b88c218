// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

public class WidgetLoaded
{
	private int groupId;

	public int getGroupId()
	{
		return groupId;
	}

	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
}
