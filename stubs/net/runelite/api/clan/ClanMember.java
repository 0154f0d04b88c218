// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.clan;

public interface ClanMember
{
	String getName();

	ClanRank getRank();
}
