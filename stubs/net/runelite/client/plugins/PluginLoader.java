// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The host's services for one game client, and the loading of a plug-in into them: the plug-in is
 * created, taken as a Guice module, has its members injected, and is started.
 */
public class PluginLoader
{
	private final EventBus eventBus = new EventBus();
	private final OverlayManager overlayManager = new OverlayManager();
	private final ConfigManager configManager = new ConfigManager();
	private final Injector injector;

	public PluginLoader(Client client)
	{
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ConfigManager.class).toInstance(configManager);
		});
	}

	@SuppressWarnings("unchecked")
	public <T extends Plugin> T load(Class<T> type) throws Exception
	{
		final T plugin = type.getDeclaredConstructor().newInstance();
		final Injector pluginInjector = injector.createChildInjector(
			binder -> binder.bind((Class<T>) plugin.getClass()).toInstance(plugin), plugin);
		pluginInjector.injectMembers(plugin);
		plugin.startUp();
		return plugin;
	}

	public <T> T getInstance(Class<T> type)
	{
		return injector.getInstance(type);
	}

	public EventBus getEventBus()
	{
		return eventBus;
	}

	public OverlayManager getOverlayManager()
	{
		return overlayManager;
	}

	public ConfigManager getConfigManager()
	{
		return configManager;
	}
}
