/*
 * Turns an npc menu click into a queued packet. It checks the action range and that the target
 * index is still in the table, stores the click and destination in client state, and builds the
 * option's packet with the connection's cipher before queuing it with send.
 */
package unnamed;

/**
 * The five npc options of the menu (actions 9 to 13): a click on an npc that is still in the
 * world view records the click and sends the option's packet with the npc index and whether the
 * run key (82) is held.
 */
public class PacketRecorder {
	static final PacketType[] NPC_OPS = {PacketType.MENU_OP_9, PacketType.MENU_OP_10, PacketType.MENU_OP_11, PacketType.MENU_OP_12, PacketType.MENU_OP_13};

	static void record(NodeHashTable npcs, int param0, int param1, int action, int target, int mouseX, int mouseY, byte check) {
		// Actions outside 9 to 13 would index past NPC_OPS; the lookup drops clicks on npcs no
		// longer in the table.
		if (action < 9 || action > 13 || null == npcs.findNode(target)) {
			return;
		}
		client.clickX = 2098247911 * mouseX;
		client.clickY = mouseY * 417409841;
		client.clickState = 1405056222;
		client.clickFlag = 0;
		client.destinationX = param0 * -167482391;
		client.destinationY = param1 * -1950733549;
		// action - 9 maps action 9 to MENU_OP_9 and action 13 to MENU_OP_13.
		CachedPoolEntry packet = CachedPoolEntry.create(NPC_OPS[action - 9], client.connection.cipher, 1890385946);
		packet.buffer.writeByte(client.keyEvents.isDown(82, (byte) 97) ? 1 : 0, 1679766609);
		packet.buffer.writeShort(target, 238582709);
		client.connection.send(packet, (byte) -17);
	}
}
