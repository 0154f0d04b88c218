// Stand-in for the game's server: the client's own table of the packets it sends.
package gameserver.session;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import unnamed.PacketType;

/**
 * The packets the client sends, by opcode: the PacketType constants, the client's table (each
 * one's opcode and body length; -1 or -2: the body starts with its one- or two-byte size).
 */
final class ClientPackets
{
	private static final Map<Integer, PacketType> BY_OPCODE = new HashMap<>();

	static
	{
		try
		{
			for (Field field : PacketType.class.getFields())
			{
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType.class)
				{
					PacketType type = (PacketType) field.get(null);
					BY_OPCODE.put(type.getOpcode(), type);
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException("the client's packet table cannot be read", e);
		}
	}

	private ClientPackets()
	{
	}

	/** The packet type of an opcode, null for one the client does not send. */
	static PacketType of(int opcode)
	{
		return BY_OPCODE.get(opcode);
	}
}
