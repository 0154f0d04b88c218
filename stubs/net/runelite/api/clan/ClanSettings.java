// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.clan;

import java.util.List;

public interface ClanSettings
{
	String getName();

	List<ClanMember> getMembers();

	ClanMember findMember(String name);

	ClanTitle titleForRank(ClanRank rank);
}
