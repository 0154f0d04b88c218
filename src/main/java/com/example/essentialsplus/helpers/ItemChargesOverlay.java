/*
 * Draws up to two charge values from ItemCharges over item icons in the inventory, equipment and
 * bank. Settings come through plugin.getHelperValue. Several of them try a newer key first, then
 * an older key, then a default. A single value in the bank is right-aligned along the bottom edge;
 * otherwise the first value goes at the top left and any second value at the bottom left.
 */
package com.example.essentialsplus.helpers;

import com.example.essentialsplus.EssentialsPlusConfig;
import com.example.essentialsplus.EssentialsPlusPlugin;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.widgets.WidgetItem;
import net.runelite.api.widgets.WidgetUtil;
import net.runelite.client.ui.FontManager;
import net.runelite.client.ui.overlay.WidgetItemOverlay;
import net.runelite.client.ui.overlay.components.TextComponent;

public class ItemChargesOverlay extends WidgetItemOverlay
{
	private final EssentialsPlusConfig config;
	private final EssentialsPlusPlugin plugin;
	private final ItemCharges itemCharges;

	@Inject
	public ItemChargesOverlay(
		EssentialsPlusConfig config,
		EssentialsPlusPlugin plugin,
		ItemCharges itemCharges)
	{
		this.config = config;
		this.plugin = plugin;
		this.itemCharges = itemCharges;
		// Registering these three areas decides which widget items the framework passes to
		// renderItemOverlay.
		showOnInventory();
		showOnEquipment();
		showOnBank();
	}

	@Override
	public void renderItemOverlay(Graphics2D graphics, int itemId, WidgetItem widgetItem)
	{
		if (!itemCharges.isEnabled())
		{
			return;
		}

		// The newer itemInformationChargesBank key wins; if it is unset, the older itemChargesBank
		// key is used, and then true.
		final boolean chargesInBank =
			plugin.getHelperValue("itemInformationChargesBank", Boolean.class,
				plugin.getHelperValue("itemChargesBank", Boolean.class, true));
		final boolean chargesInEquipment =
			plugin.getHelperValue("itemInformationEquipment", Boolean.class, true);
		boolean bankItem = false;
		// An item with no widget is treated as outside the bank and skips both area filters.
		if (widgetItem.getWidget() != null)
		{
			final int group = WidgetUtil.componentToInterface(widgetItem.getWidget().getId());
			// 12 is the bank interface group
			bankItem = group == 12;
			if (!chargesInBank && bankItem)
			{
				return;
			}

			// 387 and 84 are the equipment interface groups
			if (!chargesInEquipment
				&& (group == 387
					|| group == 84))
			{
				return;
			}
		}

		final List<ItemCharges.ChargeValue> charges = itemCharges.chargesFor(itemId);
		if (charges == null || charges.isEmpty())
		{
			return;
		}

		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
			RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// As with the bank flag, the newer size key falls back to the older one and then to SMALL.
		final TimerTextSize textSize = plugin.getHelperValue("itemInformationSize",
			TimerTextSize.class,
			plugin.getHelperValue("itemChargesSize", TimerTextSize.class, TimerTextSize.SMALL));
		Font font = textSize == TimerTextSize.SMALL
			? FontManager.getRunescapeSmallFont()
			: textSize.font();
		graphics.setFont(font);
		final Rectangle bounds = widgetItem.getCanvasBounds();
		if (bounds == null)
		{
			return;
		}

		// In a 32-pixel slot, any font taller than 20 pixels is swapped for the small font.
		if (bankItem && charges.size() == 1
			&& graphics.getFontMetrics(font).getHeight() > bounds.height - 12)
		{
			// Preserve the stack quantity and fit as much of the dose count as possible.
			font = FontManager.getRunescapeSmallFont();
			graphics.setFont(font);
		}

		final ItemCharges.ChargeValue primary = charges.get(0);
		if (primary != null && primary.getText() != null && !primary.getText().isEmpty())
		{
			final TextComponent text = new TextComponent();
			text.setFont(font);
			text.setColor(primary.getColor());
			text.setText(primary.getText());
			// For bounds (10,10,32,32) and text "4", a single bank value sits at x = 42 minus the
			// text width with its baseline at y 40; otherwise the baseline is at (9, 21) near the
			// top.
			text.setPosition(bankItem && charges.size() == 1
				? new Point(
					bounds.x + bounds.width - graphics.getFontMetrics(font).stringWidth(primary.getText()),
					bounds.y + bounds.height - 2)
				: new Point(bounds.x - 1, bounds.y + 11));
			text.render(graphics);
		}
		// Values after the second are never drawn.
		if (charges.size() > 1)
		{
			final ItemCharges.ChargeValue second = charges.get(1);
			if (second != null && second.getText() != null && !second.getText().isEmpty())
			{
				final TextComponent text = new TextComponent();
				text.setFont(font);
				text.setColor(second.getColor());
				text.setText(second.getText());
				// The second value shares the left edge with the first but sits on the bottom
				// baseline, 2 pixels above the slot edge.
				text.setPosition(new Point(bounds.x - 1, bounds.y + bounds.height - 2));
				text.render(graphics);
			}
		}
	}
}
