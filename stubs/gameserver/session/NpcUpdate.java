// Stand-in for the game's server: the NPC update of one session, as PlayerSync2 reads it.
package gameserver.session;

import gameserver.Packet;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the NPC updates of one session in the small view's layout of
 * PlayerSync2.decodePlayerUpdate: in bits, the count of NPCs kept from the last update, for each
 * of them (in the order the client lists them) 0 for no change, or a type: 1 a step (a 3-bit
 * direction, then no extended block), 3 gone; then each NPC that came into view: its 16-bit index,
 * its x and y offsets from the local player (6 bits each, two's complement), its facing, no
 * extended block, its type id in the shortest of the client's widths, no extra, and the teleport
 * bit. No extended blocks follow, so the list ends with the packet (the client reads another
 * index only while 28 bits are left). Like the client, it keeps the NPCs in view in its order.
 */
final class NpcUpdate
{
	/** The widths an NPC type id can be written in (Checksums.frameBits). */
	static final int[] TYPE_BITS = {4, 8, 12, 16};
	/** How far from the local player an NPC is seen, in tiles (the 6-bit offsets' reach). */
	static final int VIEW = 15;

	private final List<Npc> known = new ArrayList<>();

	/** The update for the local player at (x, y): NPCs in view are kept or added, others gone. */
	byte[] encode(List<Npc> npcs, int x, int y)
	{
		Packet packet = new Packet();
		packet.bits(8, known.size());
		List<Npc> kept = new ArrayList<>();
		for (Npc npc : known)
		{
			if (!inView(npc, x, y))
			{
				packet.bits(1, 1).bits(2, 3);
			}
			else
			{
				kept.add(npc);
				if (npc.direction < 0)
				{
					packet.bits(1, 0);
				}
				else
				{
					packet.bits(1, 1).bits(2, 1).bits(3, npc.direction).bits(1, 0);
				}
			}
		}
		for (Npc npc : npcs)
		{
			if (!known.contains(npc) && inView(npc, x, y))
			{
				kept.add(npc);
				int width = 0;
				while (npc.type.id >= 1 << TYPE_BITS[width])
				{
					width++;
				}
				packet.bits(16, npc.index).bits(6, npc.x - x).bits(3, npc.facing).bits(1, 0);
				packet.bits(2, width).bits(TYPE_BITS[width], npc.type.id).bits(1, 0).bits(1, 1).bits(6, npc.y - y);
			}
		}
		known.clear();
		known.addAll(kept);
		return packet.toBytes();
	}

	static boolean inView(Npc npc, int x, int y)
	{
		return Math.abs(npc.x - x) <= VIEW && Math.abs(npc.y - y) <= VIEW;
	}
}
