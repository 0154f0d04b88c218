// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class AnimationChanged
{
	private Actor actor;

	public Actor getActor()
	{
		return actor;
	}

	public void setActor(Actor actor)
	{
		this.actor = actor;
	}
}
