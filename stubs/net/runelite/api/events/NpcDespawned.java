// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class NpcDespawned
{
	/**
	 * RuneLite types it NPC.
	 */
	private final Actor npc;

	public NpcDespawned(Actor npc)
	{
		this.npc = npc;
	}

	public Actor getNpc()
	{
		return npc;
	}
}
