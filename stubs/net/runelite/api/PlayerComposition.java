// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** A player's appearance (body kit, colours, equipment), as the client decoded it. */
public interface PlayerComposition
{
}
