// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** A sound effect played at a place in the scene, before the client plays it. */
public class AreaSoundEffectPlayed
{
	private final Actor source;
	private int soundId;
	private int sceneX;
	private int sceneY;
	private int range;
	private int delay;
	private boolean consumed;

	public AreaSoundEffectPlayed(Actor source)
	{
		this.source = source;
	}

	public Actor getSource()
	{
		return source;
	}

	public int getSoundId()
	{
		return soundId;
	}

	public void setSoundId(int soundId)
	{
		this.soundId = soundId;
	}

	public int getSceneX()
	{
		return sceneX;
	}

	public void setSceneX(int sceneX)
	{
		this.sceneX = sceneX;
	}

	public int getSceneY()
	{
		return sceneY;
	}

	public void setSceneY(int sceneY)
	{
		this.sceneY = sceneY;
	}

	public int getRange()
	{
		return range;
	}

	public void setRange(int range)
	{
		this.range = range;
	}

	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	/** A handler that consumes the event stops the client from playing the sound. */
	public void consume()
	{
		consumed = true;
	}

	public boolean isConsumed()
	{
		return consumed;
	}
}
