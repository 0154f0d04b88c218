// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

public interface IndexedObjectSet<T> extends Iterable<T>
{
	T byIndex(int index);
}
