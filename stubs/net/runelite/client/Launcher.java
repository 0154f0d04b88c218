// Stand-in for the host client (net.runelite.client): its launcher, the host's part and no more.
package net.runelite.client;

import com.example.essentialsplus.EssentialsPlusPlugin;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import net.runelite.client.plugins.PluginLoader;
import unnamed.client;

/**
 * Opens a window holding the game client, gives the client the host's callbacks, loads the
 * plug-in into the host's services and starts both.
 */
public final class Launcher
{
	private Launcher()
	{
	}

	/** Creates the client, hooks it to the host and starts it; the window shows it when asked. */
	public static PluginLoader launch(client game, boolean window) throws Exception
	{
		final PluginLoader host = new PluginLoader(game);
		game.setCallbacks(new HostCallbacks(host.getEventBus(), host.getOverlayManager()));
		host.getOverlayManager().setItems(game::getWidgetItems);
		game.start();
		if (window)
		{
			final Frame frame = new Frame("Essentials Plus");
			frame.add(game);
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent event)
				{
					game.stop();
					frame.dispose();
				}
			});
			frame.pack();
			frame.setVisible(true);
		}
		host.load(EssentialsPlusPlugin.class);
		return host;
	}

	public static void main(String[] args) throws Exception
	{
		launch(new client(), true);
	}
}
