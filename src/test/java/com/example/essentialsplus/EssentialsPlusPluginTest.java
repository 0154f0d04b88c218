/*
 * Sets host config keys, clicks the game canvas and reads back the overlay layer to check three
 * plug-in features: a potion timer, item charge labels and an idle notifier. Each check draws the
 * overlays into a transparent image and counts the non-transparent pixels inside an item's canvas
 * bounds or a strip. Any overlay painted there therefore shows as a count above zero. The
 * class-wide fixture logs in once, so all tests share one game session, and each test sets the
 * config keys it depends on before it acts.
 */
package com.example.essentialsplus;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.events.SoundEffectPlayed;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.eventbus.Subscribe;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import unnamed.GameFixture;

import static org.junit.Assert.assertEquals;

/**
 * The plug-in's jobs from the program's start: the stand-in and the client as the host's launcher
 * joins them, with the plug-in loaded; a player logs in (once: the client keeps its state in
 * statics) and clicks, and the host's overlays are drawn over the items the client's interfaces
 * show.
 */
public class EssentialsPlusPluginTest
{
	/**
	 * Items the session starts with: in the inventory potions and a necklace, a ring worn, potions
	 * in the bank.
	 */
	private static final int STAMINA_4 = 12625;
	private static final int STAMINA_3 = 12627;
	private static final int STAMINA_2 = 12629;
	private static final int ANTIFIRE_4 = 2452;
	private static final int GAMES_NECKLACE_5 = 6;
	private static final int BREAD = 4;
	private static final int RING_OF_DUELING_8 = 5;
	/** The interface groups of the inventory, the equipment and the bank. */
	private static final int INVENTORY = 149;
	private static final int EQUIPMENT = 387;
	private static final int BANK = 12;
	/** The tabs and the bank button of the top level. */
	private static final Rectangle INVENTORY_TAB = new Rectangle(553, 168, 95, 34);
	private static final Rectangle EQUIPMENT_TAB = new Rectangle(648, 168, 95, 34);
	private static final Rectangle BANK_BUTTON = new Rectangle(553, 466, 190, 32);

	@ClassRule
	public static final GameFixture fixture = new GameFixture();

	@BeforeClass
	public static void logIn() throws Exception
	{
		fixture.logIn("alice");
	}

	/** The host's overlays drawn over the client's canvas, on nothing, on the client's thread as the host draws them. */
	private static BufferedImage overlays()
	{
		return fixture.onClientThread(() ->
		{
			// A new ARGB image starts with every pixel at alpha 0, so pixels later counts only
			// what the overlays paint.
			final BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
			final Graphics2D graphics = image.createGraphics();
			fixture.host.getOverlayManager().render(graphics);
			// The graphics context is released before returning; the image keeps what was drawn.
			graphics.dispose();
			return image;
		});
	}

	/**
	 * Counts pixels whose alpha byte (the top 8 bits of getRGB) is nonzero; an empty area, such as
	 * the (0, 0, 0, 0) that item returns for a missing item, counts 0.
	 */
	private static int pixels(BufferedImage image, Rectangle area)
	{
		int count = 0;
		for (int y = area.y; y < area.y + area.height; y++)
		{
			for (int x = area.x; x < area.x + area.width; x++)
			{
				if ((image.getRGB(x, y) >>> 24) != 0)
				{
					count++;
				}
			}
		}
		return count;
	}

	/** Where the client's interface group shows the item, (0, 0) until it shows it laid out. */
	private static Rectangle item(int group, int itemId)
	{
		// A widget id's top 16 bits are its interface group, so 149 keeps only items shown in the
		// inventory; the first item with the id wins.
		return fixture.game.getWidgetItems().stream().filter(item -> item.getId() == itemId && item.getWidget().getId() >>> 16 == group).findFirst()
			.map(WidgetItem::getCanvasBounds).orElse(new Rectangle(0, 0, 0, 0));
	}

	private static Rectangle bottomHalf(Rectangle area)
	{
		// Integer halves: an area at y = 40 that is 32 high gives the band from y = 56, 16 high,
		// where the timer is expected.
		return new Rectangle(area.x, area.y + area.height / 2, area.width, area.height / 2);
	}

	private static void click(Rectangle area) throws InterruptedException
	{
		// The centre is truncated to int: the inventory tab (553, 168, 95, 34) is clicked at (600,
		// 185).
		fixture.click((int) area.getCenterX(), (int) area.getCenterY());
	}

	private static void set(String key, Object value)
	{
		fixture.host.getConfigManager().setConfiguration(EssentialsPlusPlugin.CONFIG_GROUP, key, value);
	}

	@Test
	public void drinkingAPotionShowsItsTimerOverIt() throws Exception
	{
		set("idleNotifier", false);
		set("itemInformationCharges", false);
		// The tab is opened before the potion is looked up, because item returns a zero rectangle
		// until the inventory is laid out.
		click(INVENTORY_TAB);
		GameFixture.await(() -> item(INVENTORY, STAMINA_4).x > 0, "the potion shown");
		final Rectangle potion = item(INVENTORY, STAMINA_4);
		assertEquals(0, pixels(overlays(), potion));

		// Drink, the potion's first option: one dose left the potion, and its effect's timer
		// stands at the bottom of its slot.
		click(potion);
		// The slot is looked up again by the three-dose id, since drinking changes the item id it
		// shows.
		GameFixture.await(() -> pixels(overlays(), bottomHalf(item(INVENTORY, STAMINA_3))) > 0, "its timer");
	}

	@Test
	public void chargeLabelsStandOverInventoryEquipmentAndBankItems() throws Exception
	{
		set("idleNotifier", false);
		set("itemInformationCharges", true);
		click(INVENTORY_TAB);
		// Awaited rather than asserted, because the labels appear only after the config change and
		// the tab opening reach the client.
		GameFixture.await(() -> pixels(overlays(), item(INVENTORY, GAMES_NECKLACE_5)) > 0, "the necklace's charges");
		// Bread's name holds no count.
		assertEquals(0, pixels(overlays(), item(INVENTORY, BREAD)));

		click(EQUIPMENT_TAB);
		GameFixture.await(() -> pixels(overlays(), item(EQUIPMENT, RING_OF_DUELING_8)) > 0, "the ring's charges");
		click(BANK_BUTTON);
		GameFixture.await(() -> pixels(overlays(), item(BANK, STAMINA_2)) > 0, "the banked potion's doses");
		click(INVENTORY_TAB);
	}

	@Test
	public void idleNotifierFlashesAndPlaysItsSoundWhenThePlayerStopsActing() throws Exception
	{
		// The subscriber fills the list while await polls it, so a copy-on-write list keeps the
		// reads consistent.
		final List<Integer> sounds = new CopyOnWriteArrayList<>();
		// An anonymous subscriber records every sound id played from now on.
		fixture.host.getEventBus().register(new Object()
		{
			@Subscribe
			public void onSoundEffectPlayed(SoundEffectPlayed event)
			{
				sounds.add(event.getSoundId());
			}
		});
		set("idleNotifier", true);
		set("idleNotifierIdleSeconds", 1);
		click(INVENTORY_TAB);
		GameFixture.await(() -> item(INVENTORY, ANTIFIRE_4).x > 0, "the potion shown");
		final Rectangle potion = item(INVENTORY, ANTIFIRE_4);
		// A 28-pixel strip across the top of the image, where the flashing border paints.
		final Rectangle top = new Rectangle(0, 0, 765, 28);
		assertEquals(0, pixels(overlays(), top));

		// Drinking plays the use sequence for four seconds; a second after it ends the border
		// flashes and the notifier's sound is played.
		click(potion);
		GameFixture.await(() -> pixels(overlays(), top) > 0, "the border flashing");
		// (the stand-in's drinking sound comes first)
		GameFixture.await(() -> sounds.contains(2277), "the notifier's sound");
	}
}
