// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

/** A volume setting of the client changed. */
public class VolumeChanged
{
	public enum Type
	{
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type)
	{
		this.type = type;
	}

	public Type getType()
	{
		return type;
	}
}
