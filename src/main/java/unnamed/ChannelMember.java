/*
 * Holds one clan channel member's name key, rank byte and scaled world, and exposes the key
 * through the RuneLite member interface.
 */
package unnamed;

import net.runelite.api.clan.ClanChannelMember;

/**
 * One member of a clan channel: its name key, its rank byte and its world. world holds the
 * world, stored multiplied by 1697367581 and read multiplied by 637479989.
 */
public class ChannelMember implements ClanChannelMember {
	TextKey key;
	byte rank;
	int world;

	/**
	 * The hint arrow sprites; index 0 is drawn 12 left of and 28 above the target point.
	 */
	static Sprite[] markers;
	static Sprite[] sharedState;

	/**
	 * Returns the stored key object itself, not a copy.
	 */
	public TextKey getDisplayKey() {
		return this.key;
	}
}
