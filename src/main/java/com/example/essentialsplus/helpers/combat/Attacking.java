/*
 * A static check that reads the local player's interaction target and nothing else.
 */
package com.example.essentialsplus.helpers.combat;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.client.game.NPCManager;

/**
 * Whether the local player is fighting.
 */
public final class Attacking
{
	private Attacking()
	{
	}

	/**
	 * True while the local player interacts with a living NPC: every actor that is not a player is
	 * an NPC.
	 */
	public static boolean isPlayerAttacking(Client client, NPCManager npcManager)
	{
		final Player player = client.getLocalPlayer();
		// A missing local player gives a null target, so the check answers false.
		final Actor target = player == null ? null : player.getInteracting();
		return target != null && !(target instanceof Player) && !target.isDead();
	}
}
