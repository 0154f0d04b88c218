// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface NameableContainer<T extends Nameable>
{
	int getCount();

	int getSize();

	T[] getMembers();

	T findByName(String name);
}
