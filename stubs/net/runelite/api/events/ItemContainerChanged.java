// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

/** An item container of the client (inventory 93, equipment 94, bank 95...) changed. */
public class ItemContainerChanged
{
	private final int containerId;
	/**
	 * Any Object here; RuneLite types it ItemContainer.
	 */
	private final Object itemContainer;

	public ItemContainerChanged(int containerId, Object itemContainer)
	{
		this.containerId = containerId;
		this.itemContainer = itemContainer;
	}

	public int getContainerId()
	{
		return containerId;
	}

	public Object getItemContainer()
	{
		return itemContainer;
	}
}
