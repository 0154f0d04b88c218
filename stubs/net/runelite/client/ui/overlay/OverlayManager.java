// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import javax.inject.Singleton;
import net.runelite.api.widgets.WidgetItem;

/** Keeps the plug-ins' overlays and draws them, layer by layer, over the game's frame. */
@Singleton
public class OverlayManager
{
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
	private Supplier<Collection<WidgetItem>> items = List::of;

	public void add(Overlay overlay)
	{
		if (overlay instanceof WidgetItemOverlay)
		{
			((WidgetItemOverlay) overlay).setItems(() -> items.get());
		}
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	/** The host's source of the items that the game's widgets show. */
	public void setItems(Supplier<Collection<WidgetItem>> items)
	{
		this.items = items;
	}

	public void render(Graphics2D graphics)
	{
		for (OverlayLayer layer : OverlayLayer.values())
		{
			for (Overlay overlay : overlays)
			{
				if (overlay.getLayer() == layer)
				{
					overlay.render(graphics);
				}
			}
		}
	}
}
