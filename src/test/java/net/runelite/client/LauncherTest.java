package net.runelite.client;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.runelite.api.events.ClientTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.client;

import static org.junit.Assert.assertTrue;

/**
 * The program's start: the launcher creates the game client and the plug-in; the client's loop
 * runs and the host hears a ClientTick on every cycle.
 */
public class LauncherTest
{
	@Rule
	public final TemporaryFolder cache = new TemporaryFolder();

	@Test
	public void clientLoopPostsClientTickToTheHost() throws Exception
	{
		System.setProperty("client.cache", cache.getRoot().getPath());
		final client game = new client();
		final CountDownLatch ticks = new CountDownLatch(10);
		final PluginLoader host = Launcher.launch(game, false);
		try
		{
			host.getEventBus().register(new Object()
			{
				@Subscribe
				public void onClientTick(ClientTick tick)
				{
					ticks.countDown();
				}
			});
			assertTrue(ticks.await(10, TimeUnit.SECONDS));
		}
		finally
		{
			game.stop();
		}
	}
}
