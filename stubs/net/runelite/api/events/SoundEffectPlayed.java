// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** A sound effect about to be played, before the client plays it. */
public class SoundEffectPlayed
{
	private final Actor source;
	private int soundId;
	private int delay;
	private boolean consumed;

	public SoundEffectPlayed(Actor source)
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
