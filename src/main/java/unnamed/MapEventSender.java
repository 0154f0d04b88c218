/*
 * Looks up a child component, fires its op-listener event when it has one, and then always sends a
 * MENU_OP_57 packet naming the component, child, option and item.
 */
package unnamed;

/**
 * Runs option op (1-based) of a component, as its menu entry or key binding fires it: the
 * component's op listener gets the option and its menu text, and the server is told which
 * component, child and item the option was used on.
 */
public class MapEventSender {
	static void sendEvent(int op, int id, int childIndex, int itemId, String opBase, int check) {
		CacheEntry entry = ArchiveCache.getChildStatic(ChatIndex.current, id, childIndex, 326651196);
		// With no component at id and childIndex, no listener runs and no packet is sent.
		if (null == entry) {
			return;
		}
		if (null != entry.opListener) {
			Region.runEvent(EventBuilder.withTarget(EventBuilder.forEntity(entry, 1149324156).withArgs(entry.opListener, (byte) 2).withIdentifier(op, 1984370556), opBase, (byte) -10).build(-153551400), -1376769388);
		}
		// The packet is sent whether or not a listener ran. Its body is the id as an int, op as a
		// byte, then childIndex and itemId as shorts, in this order.
		CachedPoolEntry packet = CachedPoolEntry.create(PacketType.MENU_OP_57, client.connection.cipher, 2125593246);
		packet.buffer.writeInt(id);
		packet.buffer.writeByte(op, 0);
		packet.buffer.writeShort(childIndex, 0);
		packet.buffer.writeShort(itemId, 0);
		client.connection.send(packet, (byte) -120);
	}
}
