// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/**
 * A plug-in that the host loads, starts and stops. The host creates it, takes it as a Guice module
 * for the bindings it provides, injects its members, then calls startUp.
 */
public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * Abstract here; RuneLite gives both empty default bodies.
	 */
	protected abstract void startUp() throws Exception;

	protected abstract void shutDown() throws Exception;
}
