/*
 * Wires the helpers into the host. startUp registers the potion timers and the idle notifier on
 * the event bus and adds three overlays, the idle notifier among them, so that object is both a
 * listener and an overlay. shutDown undoes each step and then clears the helpers' state. Settings
 * arrive two ways: the typed EssentialsPlusConfig through provideConfig, and loose keys that
 * getHelperValue reads from the same group.
 */
package com.example.essentialsplus;

import com.example.essentialsplus.helpers.IdleNotifier;
import com.example.essentialsplus.helpers.ItemChargesOverlay;
import com.example.essentialsplus.helpers.PotionTimers;
import com.example.essentialsplus.helpers.PotionTimersOverlay;
import com.google.inject.Provides;

import javax.inject.Inject;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The plug-in the host loads. On start-up it registers its helpers with the event bus and its
 * overlays with the host; on shut-down it takes them off again and clears their state.
 */
public class EssentialsPlusPlugin extends Plugin
{
	/**
	 * Both the config interface, through its ConfigGroup annotation, and getHelperValue read this
	 * group, so changing it leaves settings stored under the old name unread.
	 */
	public static final String CONFIG_GROUP = "essentialsplus";

	@Inject
	private EventBus eventBus;
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private ConfigManager configManager;
	@Inject
	private PotionTimers potionTimers;
	@Inject
	private PotionTimersOverlay potionTimersOverlay;
	@Inject
	private ItemChargesOverlay itemChargesOverlay;
	@Inject
	private IdleNotifier idleNotifier;

	/**
	 * Lets the injector hand out EssentialsPlusConfig backed by the stored settings of
	 * CONFIG_GROUP.
	 */
	@Provides
	EssentialsPlusConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(EssentialsPlusConfig.class);
	}

	@Override
	protected void startUp()
	{
		eventBus.register(potionTimers);
		eventBus.register(idleNotifier);
		overlayManager.add(potionTimersOverlay);
		overlayManager.add(itemChargesOverlay);
		overlayManager.add(idleNotifier);
	}

	@Override
	protected void shutDown()
	{
		eventBus.unregister(potionTimers);
		eventBus.unregister(idleNotifier);
		overlayManager.remove(potionTimersOverlay);
		overlayManager.remove(itemChargesOverlay);
		overlayManager.remove(idleNotifier);
		// The reset runs after the helpers are off the bus and the overlay list, so no event or
		// frame sees them half cleared.
		potionTimers.reset();
		idleNotifier.reset();
	}

	/** The switch over all item overlays (timers and charges). */
	public boolean isItemInformationEnabled()
	{
		return getHelperValue("itemInformation", Boolean.class, true);
	}

	/** The stored setting of the key, or defaultValue when none of that type is stored. */
	public <T> T getHelperValue(String key, Class<T> type, T defaultValue)
	{
		final T value = configManager.getConfiguration(CONFIG_GROUP, key, type);
		// Example: with itemInformation never stored, isItemInformationEnabled gets null here and
		// returns true.
		return value == null ? defaultValue : value;
	}
}
