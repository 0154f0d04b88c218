// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** The 3D rasterizer the client draws through. */
public interface Rasterizer
{
}
