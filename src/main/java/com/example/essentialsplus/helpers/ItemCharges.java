/*
 * Turns an item id into at most one overlay label. It looks the item up through ItemManager, takes
 * the number in parentheses that ends its name, and pairs it with the colour setting. isEnabled
 * and the colour both read loose keys through the plug-in; each newer key falls back to an older
 * one and then to a fixed default.
 */
package com.example.essentialsplus.helpers;

import com.example.essentialsplus.EssentialsPlusConfig;
import com.example.essentialsplus.EssentialsPlusPlugin;

import java.awt.Color;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.game.ItemManager;

/**
 * The charge and dose labels of items: the count an item's name ends with, as in "Stamina
 * potion(4)" or "Ring of dueling(8)".
 */
@Singleton
public class ItemCharges
{
	/**
	 * Matches digits in parentheses at the very end of the name, and group 1 holds the digits
	 * alone. "Stamina potion(4)" gives "4", while "Potion (4) mix" gives nothing because of the
	 * end anchor.
	 */
	private static final Pattern COUNT = Pattern.compile("\\((\\d+)\\)$");

	private final ItemManager itemManager;
	private final EssentialsPlusPlugin plugin;

	@Inject
	public ItemCharges(Client client, EssentialsPlusConfig config, EssentialsPlusPlugin plugin, ItemManager itemManager,
		ConfigManager configManager)
	{
		this.itemManager = itemManager;
		this.plugin = plugin;
	}

	public boolean isEnabled()
	{
		// Both switches must hold: the master item-information switch and the charges switch.
		// itemInformationCharges wins when it is stored; otherwise itemCharges applies, and then
		// true.
		return plugin.isItemInformationEnabled()
			&& plugin.getHelperValue("itemInformationCharges", Boolean.class,
				plugin.getHelperValue("itemCharges", Boolean.class, true));
	}

	/**
	 * The labels of the item, the first drawn at the top-left; none when its name holds no count.
	 */
	public List<ChargeValue> chargesFor(int itemId)
	{
		final ItemComposition item = itemManager.getItemComposition(itemId);
		// A missing item or name is matched as an empty string, which never matches, so the method
		// returns an empty list instead of throwing.
		final Matcher count = COUNT.matcher(item == null || item.getName() == null ? "" : item.getName());
		if (!count.find())
		{
			return List.of();
		}
		final Color color = plugin.getHelperValue("itemInformationColor", Color.class,
			plugin.getHelperValue("itemChargesColor", Color.class, Color.WHITE));
		return List.of(new ChargeValue(count.group(1), color));
	}

	public static class ChargeValue
	{
		private final String text;
		private final Color color;

		public ChargeValue(String text, Color color)
		{
			this.text = text;
			this.color = color;
		}

		public String getText()
		{
			return text;
		}

		public Color getColor()
		{
			return color;
		}
	}
}
