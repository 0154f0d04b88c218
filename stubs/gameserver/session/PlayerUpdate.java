// Stand-in for the game's server: the player update of one session, as PlayerSync reads it.
package gameserver.session;

import gameserver.Packet;
import java.util.Arrays;
import java.util.Map;
import unnamed.Huffman;

/**
 * Writes the player updates of one session, in the layout PlayerSync.processUpdate reads: four bit
 * blocks, one per pass over the slots (active slots not skipped last time, active ones skipped,
 * inactive ones skipped, inactive ones not skipped), then the extended blocks of the slots that
 * asked for one, in the order of their records. Every logged-in player within VIEW tiles of the
 * local player is shown: an inactive slot is added (type 0: its tile in 13 bits each, and its
 * appearance), an active one has a record when it takes a step towards where its player stands
 * (type 1, a 3-bit direction) or has an extended block only (type 0 with the extended bit), or is
 * removed when its player has left the view or the game (type 0, no region record). Like the
 * client, it keeps for each slot whether it was skipped last time (an added slot counts as
 * skipped); both start with every slot not skipped (as a client is after its login).
 */
final class PlayerUpdate
{
	static final int SLOTS = 2048;
	/** The extended blocks this update writes: the sequence played, the appearance and public chat (and the face target, below). */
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
	/** How far from the local player another player is seen, in tiles (as the NPCs are). */
	static final int VIEW = NpcUpdate.VIEW;

	/**
	 * One player as its session last showed it: its slot and tile, its appearance block, the last
	 * line it said and the last sequence it started, each with how many it has said or started.
	 */
	static final class Shown
	{
		final int index;
		final int x;
		final int y;
		final byte[] appearance;
		final String chat;
		final int said;
		final int animation;
		final int animated;

		Shown(int index, int x, int y, byte[] appearance, String chat, int said, int animation, int animated)
		{
			this.index = index;
			this.x = x;
			this.y = y;
			this.appearance = appearance;
			this.chat = chat;
			this.said = said;
			this.animation = animation;
			this.animated = animated;
		}
	}

	private final int local;
	/** Per slot, whether it was skipped by the last update. */
	private final boolean[] skipped = new boolean[SLOTS];
	/** Per slot, the player as the client has it (null: an inactive slot), and the tile it stands on there. */
	private final Shown[] known = new Shown[SLOTS];
	private final int[] knownX = new int[SLOTS];
	private final int[] knownY = new int[SLOTS];
	/** The face target the local player's next record carries (the index and table), null for none. */
	int[] face;

	PlayerUpdate(int local)
	{
		this.local = local;
	}

	/**
	 * The player update's first state, as PlayerSync.initLocalPlayer reads it: the local player's
	 * tile (30 bits: plane, x and y), then for every other slot from 1 up the region it is in (18
	 * bits: plane, x >> 13 and y >> 13; the session's map lies in region 0 of plane 0).
	 */
	Packet init(Packet packet, int plane, int x, int y)
	{
		known[local] = new Shown(local, x, y, null, null, 0, -1, 0);
		knownX[local] = x;
		knownY[local] = y;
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

	/** The update of the players in the game (by slot; the local player among them). */
	byte[] encode(Map<Integer, Shown> players, Huffman huffman)
	{
		Shown self = players.get(local);
		Packet packet = new Packet();
		Packet blocks = new Packet();
		boolean[] skips = new boolean[SLOTS];
		// A slot is active or inactive as the update finds it: the client lists them again after
		// the four passes.
		Shown[] before = known.clone();
		// The passes, in the client's order: active slots not skipped, active skipped, inactive
		// skipped, inactive not skipped.
		for (int pass = 0; pass < 4; pass++)
		{
			boolean activePass = pass < 2;
			boolean skippedPass = pass == 1 || pass == 2;
			int run = 0;
			for (int slot = 1; slot < SLOTS; slot++)
			{
				Shown was = before[slot];
				if ((was != null) != activePass || skipped[slot] != skippedPass)
				{
					continue;
				}
				Shown player = players.get(slot);
				boolean seen = player != null && Math.abs(player.x - self.x) <= VIEW && Math.abs(player.y - self.y) <= VIEW;
				if (was != null && !seen)
				{
					run = skip(packet, run);
					packet.bits(1, 1).bits(1, 0).bits(2, 0).bits(1, 0);
					known[slot] = null;
				}
				else if (was != null)
				{
					int direction = Npc.directionTowards(knownX[slot], knownY[slot], player.x, player.y);
					int flags = flags(was, player) | (slot == local && face != null ? FACE : 0);
					if (direction < 0 && flags == 0)
					{
						skips[slot] = true;
						run++;
						continue;
					}
					run = skip(packet, run);
					packet.bits(1, 1).bits(1, flags != 0 ? 1 : 0);
					if (direction >= 0)
					{
						packet.bits(2, 1).bits(3, direction);
						knownX[slot] += Npc.STEP_X[direction];
						knownY[slot] += Npc.STEP_Y[direction];
					}
					else
					{
						packet.bits(2, 0);
					}
					block(blocks, flags, player, face, huffman);
					if (slot == local)
					{
						face = null;
					}
					known[slot] = player;
				}
				else if (seen)
				{
					// added (no region record first), then the appearance block; the client counts
					// it as skipped this time
					run = skip(packet, run);
					packet.bits(1, 1).bits(2, 0).bits(1, 0).bits(13, player.x).bits(13, player.y).bits(1, 1);
					block(blocks, APPEARANCE, player, null, huffman);
					known[slot] = player;
					knownX[slot] = player.x;
					knownY[slot] = player.y;
					skips[slot] = true;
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
		return packet.bytes(blocks.toBytes()).toBytes();
	}

	/** The extended blocks a player's record carries: what changed since the client's copy. */
	static int flags(Shown was, Shown player)
	{
		return (player.animated != was.animated ? ANIMATION : 0) | (player.appearance != was.appearance ? APPEARANCE : 0)
			| (player.said != was.said ? CHAT : 0);
	}

	/** Writes a slot's extended block: its flag bytes, then each block in the client's order. */
	static void block(Packet packet, int flags, Shown player, int[] face, Huffman huffman)
	{
		if (flags == 0)
		{
			return;
		}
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
		if ((flags & FACE) != 0)
		{
			packet.p1(face[0]).p1(face[0] >> 8).p1(face[1]).p1(face[1] >> 8).p1(face[0] == Combat.NONE ? -1 : 0);
		}
		if ((flags & ANIMATION) != 0)
		{
			packet.p2(player.animation).p1(0);
		}
		if ((flags & APPEARANCE) != 0)
		{
			packet.p1(player.appearance.length).bytes(player.appearance);
		}
		if ((flags & CHAT) != 0)
		{
			chat(packet, player.chat, huffman);
		}
	}

	/**
	 * An appearance block, as PlayerEntity.readAppearance reads it: body type, skull and overhead
	 * icon (-1: none), the twelve worn slots (an item as its id + 2048 in two bytes, an empty slot as
	 * one 0 byte), twelve empty second slots, five body colours, the seven movement sequences
	 * (65535: none), the name, the combat level, the skill total, not a member, no model
	 * overrides, three empty actions and the appearance flag.
	 */
	static byte[] appearance(String name, int skull, int prayer, int[] worn, int combat, int total)
	{
		Packet packet = new Packet().p1(0).p1(skull).p1(prayer);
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
		Packet body = NpcUpdate.smart(new Packet(), plain.length);
		byte[] bytes = body.bytes(Arrays.copyOf(code, size)).toBytes();
		packet.p2(0).p1(0).p1Add(0).p1(bytes.length);
		for (byte b : bytes)
		{
			packet.p1Add(b);
		}
	}
}
