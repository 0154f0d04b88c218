// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface Node
{
	Node getNext();

	Node getPrevious();

	long getHash();
}
