// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

import java.util.EnumSet;

/** World flags, each one bit of the world list's flag mask. */
public enum WorldType
{
	MEMBERS,
	PVP,
	BOUNTY,
	SKILL_TOTAL,
	HIGH_RISK,
	LAST_MAN_STANDING,
	DEADMAN,
	SEASONAL,
	TOURNAMENT,
	BETA,
	NOSAVE_MODE,
	FRESH_START_WORLD,
	QUEST_SPEEDRUNNING,
	PVP_ARENA;

	/**
	 * Masks follow declaration order here; the real enum fixes each type's own mask bit, so real
	 * masks decode differently.
	 */
	public int getMask()
	{
		return 1 << ordinal();
	}

	public static EnumSet<WorldType> fromMask(int mask)
	{
		final EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values())
		{
			if ((mask & type.getMask()) != 0)
			{
				types.add(type);
			}
		}
		return types;
	}

	public static int toMask(EnumSet<WorldType> types)
	{
		int mask = 0;
		for (WorldType type : types)
		{
			mask |= type.getMask();
		}
		return mask;
	}
}
