// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Draws over the items that the game's widgets show, for the widgets named by its draw hooks. A
 * hook is a component id; one whose child is 0xFFFF takes every component of its interface.
 */
public abstract class WidgetItemOverlay extends Overlay
{
	private static final int INVENTORY = WidgetUtil.packComponentId(149, 0);
	private static final int BANK_ITEMS = WidgetUtil.packComponentId(12, 12);
	private static final int EQUIPMENT = WidgetUtil.packComponentId(387, 0xFFFF);
	private static final int EQUIPMENT_STATS = WidgetUtil.packComponentId(84, 0xFFFF);

	private final Set<Integer> drawHooks = new LinkedHashSet<>();
	private Supplier<Collection<WidgetItem>> items = Collections::emptyList;

	public abstract void renderItemOverlay(Graphics2D graphics, int itemId, WidgetItem widgetItem);

	protected void showOnInventory()
	{
		// Only this one component here; RuneLite also hooks the inventories shown beside other
		// interfaces such as the bank.
		drawHooks.add(INVENTORY);
	}

	protected void showOnBank()
	{
		drawHooks.add(BANK_ITEMS);
	}

	protected void showOnEquipment()
	{
		drawHooks.add(EQUIPMENT);
		drawHooks.add(EQUIPMENT_STATS);
	}

	public Set<Integer> getDrawHooks()
	{
		return drawHooks;
	}

	/** The host hands in the items that the game's widgets currently show. */
	public void setItems(Supplier<Collection<WidgetItem>> items)
	{
		this.items = items;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		for (WidgetItem item : items.get())
		{
			if (item.getWidget() != null && hooks(item.getWidget().getId()))
			{
				renderItemOverlay(graphics, item.getId(), item);
			}
		}
		return null;
	}

	private boolean hooks(int componentId)
	{
		return drawHooks.contains(componentId)
			|| drawHooks.contains(WidgetUtil.packComponentId(WidgetUtil.componentToInterface(componentId), 0xFFFF));
	}
}
