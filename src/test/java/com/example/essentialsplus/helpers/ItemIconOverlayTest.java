/*
 * Renders the charge and potion-timer overlays onto small transparent images and checks which
 * horizontal bands of pixels they touch. The plugin is subclassed so the options map answers
 * getHelperValue and the enabled field answers isItemInformationEnabled. ItemCharges is stubbed to
 * always return one white "4", and PotionTimers to return remainingTicks, so each test changes
 * only these fields. Row SLOT.y + 13 is the dividing line: the tests expect a stack quantity or
 * the dose count above it and a bank dose count or timer below it.
 */
package com.example.essentialsplus.helpers;

import com.example.essentialsplus.EssentialsPlusPlugin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.ui.FontManager;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ItemIconOverlayTest
{
	/**
	 * Keys missing here make getHelperValue return the caller's default, so each test sets only
	 * the settings it changes.
	 */
	private final Map<String, Object> options = new HashMap<>();
	private EssentialsPlusPlugin plugin;
	private ItemChargesOverlay charges;
	private PotionTimersOverlay potions;
	private boolean enabled = true;
	/**
	 * A nonzero default, so the timer overlay has something to draw unless a test sets this to 0.
	 */
	private int remainingTicks = 200;
	/**
	 * Every fake item uses this slot, so the band boundaries below are the same in every test.
	 */
	private static final Rectangle SLOT = new Rectangle(10, 10, 32, 32);

	@Before
	public void setup()
	{
		plugin = new EssentialsPlusPlugin()
		{
			@Override
			public boolean isItemInformationEnabled()
			{
				return enabled;
			}

			@Override
			public <T> T getHelperValue(String key, Class<T> type, T defaultValue)
			{
				return options.containsKey(key) ? type.cast(options.get(key)) : defaultValue;
			}
		};
		final ItemCharges itemCharges = new ItemCharges(null, null, plugin, null, null)
		{
			@Override
			public List<ChargeValue> chargesFor(int itemId)
			{
				return List.of(new ChargeValue("4", Color.WHITE));
			}
		};
		charges = new ItemChargesOverlay(null, plugin, itemCharges);
		potions = new PotionTimersOverlay(plugin, new PotionTimers(null)
		{
			@Override
			public int getRemainingTicks(int itemId)
			{
				return remainingTicks;
			}
		});
	}

	private WidgetItem item(int group, int quantity)
	{
		// The proxy answers getId with the group in the upper 16 bits, which
		// WidgetUtil.componentToInterface reads back; every other method returns null.
		final Widget widget = (Widget) Proxy.newProxyInstance(Widget.class.getClassLoader(),
			new Class[]{Widget.class},
			(proxy, method, arguments) -> method.getName().equals("getId") ? group << 16 : null);
		return new WidgetItem(12625, quantity, SLOT, widget, null);
	}

	private int pixels(BufferedImage image, int minY, int maxY)
	{
		int count = 0;
		for (int y = minY; y < maxY; y++)
		{
			for (int x = 0; x < image.getWidth(); x++)
			{
				// Counts every pixel with nonzero alpha in rows minY up to, but not including,
				// maxY, across the full width.
				if ((image.getRGB(x, y) >>> 24) != 0)
				{
					count++;
				}
			}
		}
		return count;
	}

	@Test
	public void bankDoseCountLeavesStackQuantityUntouchedAtEveryTextSize()
	{
		for (TimerTextSize size : TimerTextSize.values())
		{
			options.put("itemInformationSize", size);
			final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			final Graphics2D graphics = image.createGraphics();
			graphics.setFont(FontManager.getRunescapeSmallFont());
			graphics.setColor(Color.YELLOW);
			graphics.drawString("128", SLOT.x, SLOT.y + 11);
			// Captures rows 0 through SLOT.y + 12, the band the stack quantity occupies.
			final int[] before = image.getRGB(0, 0, 64, SLOT.y + 13, null, 0, 64);

			charges.renderItemOverlay(graphics, 12625, item(12, 128));
			final int[] after = image.getRGB(0, 0, 64, SLOT.y + 13, null, 0, 64);
			// Rendering at any size must leave the quantity band unchanged, while some pixels must
			// appear below it.
			assertArrayEquals(size.toString(), before, after);
			assertTrue(pixels(image, SLOT.y + 13, 64) > 0);
			graphics.dispose();
		}
	}

	@Test
	public void inventoryRetainsDoseCountAtTopAndActiveTimerBelow()
	{
		final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		final WidgetItem inventoryItem = item(149, 1);
		// Group 149 is not filtered as a bank or equipment group, so the single value takes the
		// top-left position.
		charges.renderItemOverlay(graphics, 12625, inventoryItem);
		final int[] before = image.getRGB(0, 0, 64, SLOT.y + 13, null, 0, 64);
		assertTrue(pixels(image, 0, SLOT.y + 13) > 0);
		assertEquals(0, pixels(image, SLOT.y + 13, 64));

		potions.renderItemOverlay(graphics, 12625, inventoryItem);
		// The timer must not alter the band already holding the dose count and must draw below it.
		assertArrayEquals(before, image.getRGB(0, 0, 64, SLOT.y + 13, null, 0, 64));
		assertTrue(pixels(image, SLOT.y + 13, 64) > 0);
		graphics.dispose();
	}

	@Test
	public void inactiveEffectsAndDisabledSettingsDrawNothing()
	{
		final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		// Each of these three cases is checked on the same image, so any stray pixel from an
		// earlier case would fail the later ones.
		remainingTicks = 0;
		potions.renderItemOverlay(graphics, 12625, item(149, 1));
		assertEquals(0, pixels(image, 0, 64));

		remainingTicks = 200;
		enabled = false;
		potions.renderItemOverlay(graphics, 12625, item(149, 1));
		assertEquals(0, pixels(image, 0, 64));

		enabled = true;
		options.put("itemInformationPotionTimers", false);
		potions.renderItemOverlay(graphics, 12625, item(149, 1));
		assertEquals(0, pixels(image, 0, 64));
		graphics.dispose();
	}

	@Test
	public void disablingDoseCountsDoesNotDisablePotionTimers()
	{
		// Turning off this setting must not stop the potion overlay from drawing its timer.
		options.put("itemInformationCharges", false);
		final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		potions.renderItemOverlay(graphics, 12625, item(149, 1));
		assertTrue(pixels(image, SLOT.y + 13, 64) > 0);
		graphics.dispose();
	}

	@Test
	public void timerOverlayOnlyRegistersInventoryHooks()
	{
		assertFalse(potions.getDrawHooks().isEmpty());
		// Neither of the two ids checked here may be registered by the potion overlay, while the
		// charge overlay must register the first.
		assertFalse(potions.getDrawHooks().contains(786444));
		assertFalse(potions.getDrawHooks().contains(25427967));
		assertTrue(charges.getDrawHooks().contains(786444));
	}

	@Test
	public void bankChargesCanStillBeDisabled()
	{
		// Setting the newer key to false must hide charges on a bank item even though the older
		// key's default is true.
		options.put("itemInformationChargesBank", false);
		final BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		charges.renderItemOverlay(graphics, 12625, item(12, 128));
		assertEquals(0, pixels(image, 0, 64));
		graphics.dispose();
	}
}
