// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.game;

import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.api.Client;
import net.runelite.api.ItemComposition;

/** Item data, read from the game client's item definitions. */
@Singleton
public class ItemManager
{
	private final Client client;

	@Inject
	public ItemManager(Client client)
	{
		this.client = client;
	}

	public ItemComposition getItemComposition(int itemId)
	{
		return client.getItemDefinition(itemId);
	}
}
