/*
 * Orders AnimationRunner objects by the difference of their sort keys, and hosts static helpers
 * for positions, chat lines and caches. compare, compareChatLines and compareByKeyAlt all cast
 * both arguments to AnimationRunner and pass them to compareByKey, so any other argument type
 * fails with ClassCastException. sendChatMessage first stores a line in EntryCache and then posts
 * a RuneLite ChatMessage built from the stored node. Each RuntimeException is rethrown through
 * ErrorWrapper.wrap together with a short tag string.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;
import net.runelite.api.events.ChatMessage;

public class ChatLineComparator implements Comparator
{
	static final int ONE = 1;
	static final int HUNDRED = 100;
	static final int SIXTY_TWO = 62;
	static final int THIRTY_TWO = 32;
	static final int SINGLE = 1;

	public int compareChatLines(Object lhs, Object rhs)
	{
		// The third argument to compareByKey is never read there, so the three entry points give
		// the same ordering.
		return compareByKey((AnimationRunner) lhs, (AnimationRunner) rhs, -1283837754);
	}

	@Override
	public int compare(Object object, Object other)
	{
		try
		{
			return compareByKey((AnimationRunner) object, (AnimationRunner) other, -1254996881);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.compare(" + ')'));
		}
	}

	public static boolean equalsDelegate(ChatLineComparator chatlinecomparator, Object object)
	{
		if (chatlinecomparator == null)
			chatlinecomparator.compare(object, object);
		// Goes through superEquals, so the result is Object identity equality and skips the
		// wrapping equals override.
		return chatlinecomparator.superEquals(object);
	}

	public int compareByKeyAlt(Object lhs, Object rhs)
	{
		return compareByKey((AnimationRunner) lhs, (AnimationRunner) rhs, 453680667);
	}

	@Override
	public boolean equals(Object object)
	{
		try
		{
			return super.equals(object);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.equals(" + ')'));
		}
	}

	public static void clearReferences(NpcEntity actor)
	{
		if (actor == null)
			actor.release();
		// Clears both links so the actor no longer holds its target or owner.
		actor.target = null;
		actor.owner = null;
	}

	int compareByKey(AnimationRunner first, AnimationRunner second, int i)
	{
		try
		{
			// A negative result puts first before second. For example, sort keys 5 and 9 give 5 -
			// 9 = -4, so first sorts earlier, and equal keys give 0.
			return first.getSortKey(-360609619) - second.getSortKey(392920589);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.ax(" + ')'));
		}
	}

	ChatLineComparator()
	{
	}

	/**
	 * Returns the vector (i, 0, j) when scenenode is null or is ClientState2.world itself.
	 * Otherwise it looks up the WorldEntity for the node's id and lets that entity resolve the
	 * point. If no entity is found, it falls back to the same flat vector. For a non-null node,
	 * guard must be above 1757818496 or IllegalStateException is thrown.
	 */
	public static Vector3 getLocalPosition(SceneNode scenenode, int i, int j, int guard)
	{
		try
		{
			if (scenenode != null)
			{
				if (guard <= 1757818496)
					throw new IllegalStateException();
				if (ClientState2.world != scenenode)
				{
					WorldEntity actor = (WorldEntity) ClientState2.world.worldEntities.get(210542743 * scenenode.id);
					if (null == actor)
					{
						if (guard <= 1757818496)
							throw new IllegalStateException();
						return SpriteOrderComparator.newVector(i, 0.0F, j, -1744864955);
					}
					return actor.resolvePosition(i, j, 535982248);
				}
				if (guard <= 1757818496)
					throw new IllegalStateException();
			}
			return SpriteOrderComparator.newVector(i, 0.0F, j, 2060995441);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.bo(" + ')'));
		}
	}

	static void sendChatMessage(int chatlinetype, String name, String message, String sender, int i)
	{
		String senderName = sender;
		String text = message;
		String playerName = name;
		int lineType = chatlinetype;
		int guardValue = 448632797;
		try
		{
			// One Checks container is kept per line type and is created the first time that type
			// is seen.
			Checks checks = (Checks) EntryCache.entriesByKey.get(lineType);
			if (null == checks)
			{
				checks = new Checks();
				EntryCache.entriesByKey.put(lineType, checks);
			}
			ChatLine2 chatline = checks.createLine(lineType, playerName, text, senderName, (byte)1);
			// The new line is indexed by its message id and also appended to the sentinel list.
			EntryCache.entries.put(chatline, -895482865 * chatline.messageId);
			EntryCache.sentinel.addLast(chatline);
			ClientEventBuffer.cacheCounterWithArg(client.eventBuffer, (byte)-81);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.ai(" + ')'));
		}
		// This read depends on the Checks for this type having been created above, so it has to
		// stay after the storage block.
		final MessageNode messageNode = ((Checks)ShapeState.currentClient.getChatLineMap().get(chatlinetype)).getLines()[0];
		ChatMessageType type = ChatMessageType.of(chatlinetype);
		// A leading "|" turns clan chat into CLAN_GIM_CHAT, and the prefix is stripped from the
		// posted text, so "|hi" is posted as "hi".
		if (type == ChatMessageType.CLAN_CHAT && message != null && message.startsWith("|"))
		{
			type = ChatMessageType.CLAN_GIM_CHAT;
			message = message.substring(1);
		}

		if (type == ChatMessageType.CLAN_MESSAGE && message != null && message.startsWith("|"))
		{
			type = ChatMessageType.CLAN_GIM_MESSAGE;
			message = message.substring(1);
		}

		if (client.logger.isDebugEnabled())
		{
			// Types that map to UNKNOWN are logged by their numeric id, so the raw value stays
			// visible.
			String typeName = type == ChatMessageType.UNKNOWN ? String.valueOf(chatlinetype) : type.name();
			client.logger.debug("Chat message type {}: {}", typeName, message);
		}

		ChatMessage chatMessage = new ChatMessage(messageNode, type, name, message, sender, messageNode.getTimestamp());
		// The event carries the stored node's timestamp, so subscribers see the same time as the
		// stored line.
		ShapeState.currentClient.getCallbacks().post(chatMessage);
	}

	static void clearCaches(int i)
	{
		try
		{
			// After this call every one of these static fields reads null until something assigns
			// it again.
			SpriteMask.instance = null;
			ServiceProvider.pendingTasks = null;
			PathController.sprites = null;
			FriendEntry.entries = null;
			MinimapArrow.sharedContext = null;
			MinimapRenderer.mapIcons = null;
			MarkerSprites.mapMarkers = null;
			SceneRenderer.sprites = null;
			ChannelMember.sharedState = null;
			SceneRenderer2.sprites = null;
			ObjectDefinitionCache.cache = null;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorWrapper.wrap(runtimeexception, ("gl.al(" + ')'));
		}
	}

	// Object.equals without the wrapping override above
	private boolean superEquals(Object object)
	{
		return super.equals(object);
	}
}
