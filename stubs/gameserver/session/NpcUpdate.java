// Stand-in for the game's server: the NPC update of one session, as NpcSync reads it.
package gameserver.session;

import gameserver.Packet;
import gameserver.content.CombatContent;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the NPC updates of one session in the small view's layout of
 * NpcSync.decodePlayerUpdate: in bits, the count of NPCs kept from the last update, for each
 * of them (in the order the client lists them) 0 for no change, or a type: 0 only an extended
 * block, 1 a step (a 3-bit direction, then whether an extended block follows), 3 gone; then each
 * NPC that came into view: its 16-bit index, its x and y offsets from the local player (6 bits
 * each, two's complement), its facing, whether an extended block follows, its type id in the
 * shortest of the client's widths, no extra, and the teleport bit. Without extended blocks the
 * list ends with the packet (the client reads another index only while 28 bits are left); with
 * them, an index of 65535 ends it and the blocks follow (HttpRequester.decodeEntityUpdates), in
 * the order the NPCs were listed. Like the client, it keeps the NPCs in view in its order.
 */
final class NpcUpdate
{
	/** The widths an NPC type id can be written in (Checksums.frameBits). */
	static final int[] TYPE_BITS = {4, 8, 12, 16};
	/** How far from the local player an NPC is seen, in tiles (the 6-bit offsets' reach). */
	static final int VIEW = 15;

	/**
	 * The extended blocks written: a hit splat (the count, then each one's type, value and a
	 * second type and value, none here: 0 and 0), the sequence, the health bar (the count, then
	 * its id, the cycles its change takes (0), its delay and its width out of the bar's) and the
	 * face target (the index and table of what the NPC faces, 65535 for none, and whether it
	 * turns back at once); the mask bits that pull in its second, third and fourth byte.
	 */
	static final int HIT = 4194304;
	static final int SEQUENCE = 2;
	static final int HEALTH = 16777216;
	static final int FACE = 8;
	static final int SECOND_BYTE = 4;
	static final int THIRD_BYTE = 1024;
	static final int FOURTH_BYTE = 2097152;

	private final List<Npc> known = new ArrayList<>();

	/**
	 * The update for the local player at (x, y): NPCs in view are kept or added, others gone; each
	 * NPC's pending sequence, face target and hit go out and are cleared.
	 */
	byte[] encode(List<Npc> npcs, int x, int y)
	{
		Packet packet = new Packet();
		packet.bits(8, known.size());
		List<Npc> kept = new ArrayList<>();
		List<Npc> updated = new ArrayList<>();
		for (Npc npc : known)
		{
			if (!inView(npc, x, y))
			{
				packet.bits(1, 1).bits(2, 3);
				continue;
			}
			kept.add(npc);
			boolean update = npc.animation >= 0 || npc.face != null || npc.damage >= 0;
			if (update)
			{
				updated.add(npc);
			}
			if (npc.direction >= 0)
			{
				packet.bits(1, 1).bits(2, 1).bits(3, npc.direction).bits(1, update ? 1 : 0);
			}
			else
			{
				packet.bits(1, update ? 1 : 0);
				if (update)
				{
					packet.bits(2, 0);
				}
			}
		}
		for (Npc npc : npcs)
		{
			if (!known.contains(npc) && inView(npc, x, y))
			{
				kept.add(npc);
				boolean update = npc.animation >= 0 || npc.face != null || npc.damage >= 0;
				if (update)
				{
					updated.add(npc);
				}
				int width = 0;
				while (npc.type.id >= 1 << TYPE_BITS[width])
				{
					width++;
				}
				packet.bits(16, npc.index).bits(6, npc.x - x).bits(3, npc.facing).bits(1, update ? 1 : 0);
				packet.bits(2, width).bits(TYPE_BITS[width], npc.type.id).bits(1, 0).bits(1, 1).bits(6, npc.y - y);
			}
		}
		if (!updated.isEmpty())
		{
			packet.bits(16, 65535);
			for (Npc npc : updated)
			{
				blocks(packet, npc);
			}
		}
		for (Npc npc : npcs)
		{
			npc.animation = -1;
			npc.face = null;
			npc.damage = -1;
		}
		known.clear();
		known.addAll(kept);
		return packet.toBytes();
	}

	/** An NPC's extended block: its mask (one to four bytes), then the blocks in the client's order. */
	static void blocks(Packet packet, Npc npc)
	{
		int mask = (npc.damage >= 0 ? HIT | HEALTH : 0) | (npc.animation >= 0 ? SEQUENCE : 0) | (npc.face != null ? FACE : 0);
		mask |= (mask & ~0xffffff) != 0 ? FOURTH_BYTE : 0;
		mask |= (mask & ~0xffff) != 0 ? THIRD_BYTE : 0;
		mask |= (mask & ~0xff) != 0 ? SECOND_BYTE : 0;
		packet.p1(mask);
		if ((mask & SECOND_BYTE) != 0)
		{
			packet.p1(mask >> 8);
		}
		if ((mask & THIRD_BYTE) != 0)
		{
			packet.p1(mask >> 16);
		}
		if ((mask & FOURTH_BYTE) != 0)
		{
			packet.p1(mask >>> 24);
		}
		if (npc.damage >= 0)
		{
			packet.p1Add(1);
			smart(smart(smart(smart(packet, CombatContent.HIT_SPLAT), npc.damage), 0), 0);
		}
		if (npc.animation >= 0)
		{
			packet.p2(npc.animation).p1(0);
		}
		if (npc.damage >= 0)
		{
			int width = (npc.hitpoints * CombatContent.HEALTH_BAR_WIDTH + npc.type.hitpoints - 1) / npc.type.hitpoints;
			smart(smart(smart(packet.p1(1), CombatContent.HEALTH_BAR), 0), 0).p1(128 - width);
		}
		if (npc.face != null)
		{
			packet.p1(npc.face[0]).p1(npc.face[0] >> 8).p1(npc.face[1] >> 8).p1Add(npc.face[1] & 255).p1(npc.face[0] == Combat.NONE ? 1 : 0);
		}
	}

	/** A value in one byte under 128, else in two with the top bit set (PacketBuffer.readShortSmart). */
	static Packet smart(Packet packet, int value)
	{
		return value < 128 ? packet.p1(value) : packet.p2(value + 32768);
	}

	static boolean inView(Npc npc, int x, int y)
	{
		return !npc.gone && Math.abs(npc.x - x) <= VIEW && Math.abs(npc.y - y) <= VIEW;
	}
}
