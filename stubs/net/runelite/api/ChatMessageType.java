// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api;

/** Chat line types, by the client's int type of a line. */
public enum ChatMessageType
{
	GAMEMESSAGE(0),
	PUBLICCHAT(2),
	LOGINLOGOUTNOTIFICATION(5),
	CLAN_CHAT(7),
	CLAN_MESSAGE(8),
	CLAN_GIM_CHAT(-2),
	CLAN_GIM_MESSAGE(-3),
	UNKNOWN(-1);

	private final int type;

	ChatMessageType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * A type this stub lacks, such as 3, gives UNKNOWN here, while the real enum maps it to its
	 * own constant.
	 */
	public static ChatMessageType of(int type)
	{
		for (ChatMessageType value : values())
		{
			if (value.type == type)
			{
				return value;
			}
		}
		return UNKNOWN;
	}
}
