// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

/** Posted once every client cycle. */
public class ClientTick
{
}
