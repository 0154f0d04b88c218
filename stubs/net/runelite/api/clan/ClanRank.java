// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.clan;

/** A member's rank in a clan, by its number. */
public final class ClanRank
{
	private final int rank;

	public ClanRank(int rank)
	{
		this.rank = rank;
	}

	public int getRank()
	{
		return rank;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ClanRank && ((ClanRank) other).rank == rank;
	}

	@Override
	public int hashCode()
	{
		return rank;
	}

	@Override
	public String toString()
	{
		return "ClanRank(" + rank + ")";
	}
}
