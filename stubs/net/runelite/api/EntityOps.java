// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** The operations (menu options) of an entity. */
public interface EntityOps
{
	int getNumOps();

	String formatText(int index, int[] args);

	boolean compare(int operation, int occurred);

	EntityOps getSubOps(int subOp);
}
