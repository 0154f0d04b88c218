/*
 * Draws the remaining effect time as text in the corner of each inventory slot whose item has an
 * active timer, reading durations from PotionTimers and appearance from the plugin's helper
 * settings.
 */
package com.example.essentialsplus.helpers;

import com.example.essentialsplus.EssentialsPlusPlugin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.inject.Inject;

import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.ui.FontManager;
import net.runelite.client.ui.overlay.WidgetItemOverlay;
import net.runelite.client.ui.overlay.components.TextComponent;

public class PotionTimersOverlay extends WidgetItemOverlay
{
	private final EssentialsPlusPlugin plugin;
	private final PotionTimers timers;

	@Inject
	public PotionTimersOverlay(EssentialsPlusPlugin plugin, PotionTimers timers)
	{
		this.plugin = plugin;
		this.timers = timers;
		showOnInventory();
	}

	@Override
	public void renderItemOverlay(Graphics2D graphics, int itemId, WidgetItem widgetItem)
	{
		// Both the item-information toggle and the potion-timer toggle must be on; the latter
		// counts as on when unset.
		if (!plugin.isItemInformationEnabled()
			|| !plugin.getHelperValue("itemInformationPotionTimers", Boolean.class, true))
		{
			return;
		}

		final int ticks = timers.getRemainingTicks(itemId);
		final Rectangle bounds = widgetItem.getCanvasBounds();
		if (ticks <= 0 || bounds == null)
		{
			return;
		}

		// The newer size key wins; when it is unset the older charges size key is used, then
		// SMALL.
		TimerTextSize sizeSetting = plugin.getHelperValue(
			"itemInformationSize",
			TimerTextSize.class,
			plugin.getHelperValue("itemChargesSize", TimerTextSize.class, TimerTextSize.SMALL));
		Font font = sizeSetting == TimerTextSize.SMALL
			? FontManager.getRunescapeSmallFont()
			: sizeSetting.font();
		final String text = PotionTimers.formatTime(ticks);
		// Text wider than the slot drops to the small font.
		if (graphics.getFontMetrics(font).stringWidth(text) > bounds.width)
		{
			font = FontManager.getRunescapeSmallFont();
		}

		// Colour follows the same fallback order: newer key, then the charges key, then light
		// grey.
		final Color color = plugin.getHelperValue(
			"itemInformationSecondaryColor",
			Color.class,
			plugin.getHelperValue("itemChargesSecondaryColor", Color.class, new Color(0xC0C0C0)));
		final TextComponent component = new TextComponent();
		component.setFont(font);
		component.setColor(color);
		component.setText(text);
		// Right-aligns the text to the slot's right edge and places it 2 pixels above the slot's
		// bottom edge.
		component.setPosition(new Point(
			bounds.x + bounds.width - graphics.getFontMetrics(font).stringWidth(text),
			bounds.y + bounds.height - 2));
		component.render(graphics);
	}
}
