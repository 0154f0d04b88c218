// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.clan;

public final class ClanTitle
{
	private final int id;
	private final String name;

	public ClanTitle(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
