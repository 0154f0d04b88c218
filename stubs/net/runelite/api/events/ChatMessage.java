// Stand-in for the host client's API (net.runelite): only what this project calls.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Immutable in this stub, unlike RuneLite's ChatMessage, which has setters and a no-argument
 * constructor.
 */
public class ChatMessage
{
	private final MessageNode messageNode;
	private final ChatMessageType type;
	private final String name;
	private final String message;
	private final String sender;
	private final int timestamp;

	public ChatMessage(MessageNode messageNode, ChatMessageType type, String name, String message, String sender, int timestamp)
	{
		this.messageNode = messageNode;
		this.type = type;
		this.name = name;
		this.message = message;
		this.sender = sender;
		this.timestamp = timestamp;
	}

	public MessageNode getMessageNode()
	{
		return messageNode;
	}

	public ChatMessageType getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public String getMessage()
	{
		return message;
	}

	public String getSender()
	{
		return sender;
	}

	public int getTimestamp()
	{
		return timestamp;
	}
}
