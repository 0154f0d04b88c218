// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.widgets;

/** A script argument that runs host code in place of a client script. */
public interface JavaScriptCallback
{
	void run(Object event);
}
