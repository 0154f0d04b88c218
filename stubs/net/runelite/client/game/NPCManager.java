// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.game;

/** The host's service for NPC data. */
public class NPCManager
{
}
