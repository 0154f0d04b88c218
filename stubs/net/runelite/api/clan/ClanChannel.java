// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.clan;

import java.util.List;

public interface ClanChannel
{
	String getName();

	List<ClanChannelMember> getMembers();

	ClanChannelMember findMember(String name);
}
