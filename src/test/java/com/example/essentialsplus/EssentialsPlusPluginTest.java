package com.example.essentialsplus;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.Preferences;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.plugins.PluginLoader;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The plug-in's jobs as the host runs them: loaded through the host's plug-in loader, driven by
 * events on the event bus, drawn by the overlay manager into an image.
 */
public class EssentialsPlusPluginTest
{
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final List<int[]> sounds = new ArrayList<>();
	private final List<WidgetItem> items = new ArrayList<>();
	private int animation = -1;
	private PluginLoader host;

	@Before
	public void setup() throws Exception
	{
		final Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
			(proxy, method, args) ->
			{
				switch (method.getName())
				{
					case "getAnimation":
						return animation;
					case "getWorldLocation":
						return new WorldPoint(3200, 3200, 0);
					case "isDead":
						return false;
					case "getInteracting":
					case "getLocalLocation":
						return null;
					default:
						return -1;
				}
			});
		final Preferences preferences = (Preferences) Proxy.newProxyInstance(Preferences.class.getClassLoader(),
			new Class<?>[]{Preferences.class}, (proxy, method, args) -> 127);
		final Client client = (Client) Proxy.newProxyInstance(Client.class.getClassLoader(), new Class<?>[]{Client.class},
			(proxy, method, args) ->
			{
				switch (method.getName())
				{
					case "getGameState":
						return GameState.LOGGED_IN;
					case "getLocalPlayer":
						return player;
					case "getVarbitValue":
						return varbits.getOrDefault((Integer) args[0], 0);
					case "getItemDefinition":
						return (ItemComposition) () -> (Integer) args[0] == 12625 ? "Stamina potion(4)" : "Coins";
					case "getPreferences":
						return preferences;
					case "playSoundEffect":
						sounds.add(new int[]{(Integer) args[0], (Integer) args[1]});
						return null;
					case "getCanvasWidth":
					case "getCanvasHeight":
						return 64;
					default:
						return 0;
				}
			});
		host = new PluginLoader(client);
		host.getOverlayManager().setItems(() -> items);
		host.load(EssentialsPlusPlugin.class);
	}

	private static WidgetItem item(int itemId, int componentId, int x)
	{
		final Widget widget = (Widget) Proxy.newProxyInstance(Widget.class.getClassLoader(), new Class<?>[]{Widget.class},
			(proxy, method, args) -> componentId);
		return new WidgetItem(itemId, 1, new Rectangle(x, 0, 32, 32), widget, null);
	}

	private BufferedImage frame()
	{
		final BufferedImage image = new BufferedImage(256, 64, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		host.getOverlayManager().render(graphics);
		graphics.dispose();
		return image;
	}

	private static int pixels(BufferedImage image, int x, int y, int width, int height)
	{
		int count = 0;
		for (int row = y; row < y + height; row++)
		{
			for (int column = x; column < x + width; column++)
			{
				if ((image.getRGB(column, row) >>> 24) != 0)
				{
					count++;
				}
			}
		}
		return count;
	}

	private void varbit(int id, int value)
	{
		varbits.put(id, value);
		final VarbitChanged event = new VarbitChanged();
		event.setVarbitId(id);
		event.setVarpId(-1);
		event.setValue(value);
		host.getEventBus().post(event);
	}

	@Test
	public void potionTimerIsDrawnOverTheInventoryItem()
	{
		host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, "idleNotifier", false);
		host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, "itemInformationCharges", false);
		items.add(item(12625, 149 << 16, 0));
		assertEquals(0, pixels(frame(), 0, 0, 256, 64));

		varbit(25, 1);
		varbit(24, 20);
		// The timer sits at the bottom of the slot.
		assertTrue(pixels(frame(), 0, 16, 32, 16) > 0);
	}

	@Test
	public void chargeLabelsAreDrawnOverInventoryEquipmentAndBankItemsOnly()
	{
		host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, "idleNotifier", false);
		items.add(item(12625, 149 << 16, 0));
		items.add(item(12625, 387 << 16 | 15, 64));
		items.add(item(12625, 12 << 16 | 12, 128));
		// A widget that no draw hook names, and an item whose name holds no count.
		items.add(item(12625, 300 << 16, 192));
		items.add(item(995, 149 << 16, 224));

		final BufferedImage image = frame();
		assertTrue(pixels(image, 0, 0, 32, 32) > 0);
		assertTrue(pixels(image, 64, 0, 32, 32) > 0);
		assertTrue(pixels(image, 128, 0, 32, 32) > 0);
		assertEquals(0, pixels(image, 192, 0, 64, 64));
	}

	@Test
	public void idleNotifierFlashesAndPlaysItsSoundWhenThePlayerStopsActing()
	{
		host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, "idleNotifierIdleSeconds", 0);
		host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, "idleNotifierMinActionSeconds", 0);
		animation = 879;
		host.getEventBus().post(new GameTick());
		assertEquals(0, pixels(frame(), 0, 0, 64, 64));

		animation = -1;
		host.getEventBus().post(new GameTick());
		// The border strips of the 64x64 canvas are drawn, and the configured sound played once.
		final BufferedImage image = frame();
		assertTrue(pixels(image, 0, 0, 64, 28) > 0);
		assertEquals(0, pixels(image, 28, 28, 8, 8));
		assertEquals(1, sounds.size());
		assertEquals(2277, sounds.get(0)[0]);
		assertEquals(100, sounds.get(0)[1]);
	}
}
