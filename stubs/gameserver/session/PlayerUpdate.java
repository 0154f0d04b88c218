// Stand-in for the game's server: the player update of one session, as PlayerSync reads it.
package gameserver.session;

import gameserver.Packet;
import java.util.Arrays;
import unnamed.Huffman;

/**
 * Writes the player updates of one session (the local player only; no other player is shown), in
 * the layout PlayerSync.processUpdate reads: four bit blocks, one per pass over the slots (active
 * slots not skipped last time, active ones skipped, inactive ones skipped, inactive ones not
 * skipped), then the extended blocks of the slots that asked for one. A slot is skipped or has a
 * record: the local player's record is a step (type 1, a 3-bit direction) or only its extended
 * block (type 0 with the extended bit). Like the client, it keeps for each slot whether it was
 * skipped last time; both start with every slot not skipped (as a client is after its login).
 */
final class PlayerUpdate
{
	static final int SLOTS = 2048;
	/** The extended blocks this update writes: the sequence played, the appearance and public chat. */
	static final int ANIMATION = 16;
	static final int APPEARANCE = 64;
	static final int CHAT = 2048;
	/** The flag bit that pulls in the second flag byte. */
	static final int SECOND_BYTE = 4;
	/**
	 * The face target block (the index and table of what the player faces, 65535 for none, and
	 * whether it turns back at once), and the flag bit that pulls in the third flag byte.
	 */
	static final int FACE = 262144;
	static final int THIRD_BYTE = 4096;

	private final int local;
	/** Per slot, whether it was skipped by the last update. */
	private final boolean[] skipped = new boolean[SLOTS];
	/** Per slot, whether it has a presence: only the local player. */
	private final boolean[] active = new boolean[SLOTS];
	/** The face target the next update carries (the index and table), null for none. */
	int[] face;

	PlayerUpdate(int local)
	{
		this.local = local;
		active[local] = true;
	}

	/**
	 * The player update's first state, as PlayerSync.initLocalPlayer reads it: the local player's
	 * tile (30 bits: plane, x and y), then for every other slot from 1 up the region it is in (18
	 * bits; no other player is shown, so all are 0).
	 */
	Packet init(Packet packet, int plane, int x, int y)
	{
		packet.bits(30, plane << 28 | x << 14 | y);
		for (int slot = 1; slot < SLOTS; slot++)
		{
			if (slot != local)
			{
				packet.bits(18, 0);
			}
		}
		return packet.endBits();
	}

	/**
	 * The update: the local player's step (a direction in the client's order, -1 for none), the
	 * sequence it starts (-1 for none), its appearance block (null for none) and its public chat
	 * (null for none).
	 */
	byte[] encode(int direction, int animation, byte[] appearance, String chat, Huffman huffman)
	{
		int flags = (animation >= 0 ? ANIMATION : 0) | (appearance != null ? APPEARANCE : 0) | (chat != null ? CHAT : 0) | (face != null ? FACE : 0);
		Packet packet = new Packet();
		boolean[] skips = new boolean[SLOTS];
		// The passes, in the client's order: active slots not skipped, active skipped, inactive
		// skipped, inactive not skipped.
		for (int pass = 0; pass < 4; pass++)
		{
			boolean activePass = pass < 2;
			boolean skippedPass = pass == 1 || pass == 2;
			int run = 0;
			for (int slot = 1; slot < SLOTS; slot++)
			{
				if (active[slot] != activePass || skipped[slot] != skippedPass)
				{
					continue;
				}
				if (slot == local && (direction >= 0 || flags != 0))
				{
					run = skip(packet, run);
					packet.bits(1, 1).bits(1, flags != 0 ? 1 : 0);
					if (direction >= 0)
					{
						packet.bits(2, 1).bits(3, direction);
					}
					else
					{
						packet.bits(2, 0);
					}
				}
				else
				{
					skips[slot] = true;
					run++;
				}
			}
			skip(packet, run);
			packet.endBits();
		}
		System.arraycopy(skips, 0, skipped, 0, SLOTS);
		if (flags != 0)
		{
			if (flags > 0xffff)
			{
				flags |= THIRD_BYTE;
			}
			if (flags > 0xff)
			{
				flags |= SECOND_BYTE;
			}
			packet.p1Add(flags & 0xff);
			if ((flags & SECOND_BYTE) != 0)
			{
				packet.p1Add(flags >> 8 & 0xff);
			}
			if ((flags & THIRD_BYTE) != 0)
			{
				packet.p1Add(flags >> 16 & 0xff);
			}
			if (face != null)
			{
				packet.p1(face[0]).p1(face[0] >> 8).p1(face[1]).p1(face[1] >> 8).p1(face[0] == 65535 ? -1 : 0);
				face = null;
			}
			if (animation >= 0)
			{
				packet.p2(animation).p1(0);
			}
			if (appearance != null)
			{
				packet.p1(appearance.length).bytes(appearance);
			}
			if (chat != null)
			{
				chat(packet, chat, huffman);
			}
		}
		return packet.toBytes();
	}

	/**
	 * An appearance block, as PlayerEntity.readAppearance reads it: body type, skull and overhead
	 * icon (none), the twelve worn slots (an item as its id + 2048 in two bytes, an empty slot as
	 * one 0 byte), twelve empty second slots, five body colours, the seven movement sequences
	 * (65535: none), the name, the combat level, the skill total, not a member, no model
	 * overrides, three empty actions and the appearance flag.
	 */
	static byte[] appearance(String name, int[] worn, int combat, int total)
	{
		Packet packet = new Packet().p1(0).p1(-1).p1(-1);
		for (int item : worn)
		{
			if (item < 0)
			{
				packet.p1(0);
			}
			else
			{
				packet.p2(item + 2048);
			}
		}
		for (int slot = 0; slot < 12 + 5; slot++)
		{
			packet.p1(0);
		}
		for (int sequence = 0; sequence < 7; sequence++)
		{
			packet.p2(65535);
		}
		packet.string(name).p1(combat).p2(total).p1(0).p2(0);
		return packet.string("").string("").string("").p1(0).toBytes();
	}

	/** Writes the skip record of a run of slots (0 bit, then the run less one), if any. */
	static int skip(Packet packet, int run)
	{
		if (run > 0)
		{
			int count = run - 1;
			packet.bits(1, 0);
			if (count == 0)
			{
				packet.bits(2, 0);
			}
			else if (count < 32)
			{
				packet.bits(2, 1).bits(5, count);
			}
			else if (count < 256)
			{
				packet.bits(2, 2).bits(8, count);
			}
			else
			{
				packet.bits(2, 3).bits(11, count);
			}
		}
		return 0;
	}

	/**
	 * The public chat block: the colour and effect word (0: plain), the chat type (0: public),
	 * not an ironman, then the text's size and the text ("add" bytes): its length as a smart,
	 * then its huffman code.
	 */
	static void chat(Packet packet, String text, Huffman huffman)
	{
		byte[] plain = text.getBytes(Packet.CP1252);
		byte[] code = new byte[plain.length * 4 + 2];
		int size = huffman.encodeBytes(plain, 0, plain.length, code, 0, (byte) 0);
		Packet body = plain.length < 128 ? new Packet().p1(plain.length) : new Packet().p2(plain.length + 32768);
		byte[] bytes = body.bytes(Arrays.copyOf(code, size)).toBytes();
		packet.p2(0).p1(0).p1Add(0).p1(bytes.length);
		for (byte b : bytes)
		{
			packet.p1Add(b);
		}
	}
}
