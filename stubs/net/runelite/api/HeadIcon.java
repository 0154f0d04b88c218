// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public enum HeadIcon
{
	MELEE,
	RANGED,
	MAGIC,
	RETRIBUTION,
	SMITE,
	REDEMPTION,
	RANGE_MAGE,
	RANGE_MELEE,
	MAGE_MELEE,
	RANGE_MAGE_MELEE,
	WRATH,
	SOUL_SPLIT,
	DEFLECT_MELEE,
	DEFLECT_RANGE,
	DEFLECT_MAGE
}
