/*
 * Defines two mode constants, each holding an int code that the Indexable methods return
 * multiplied by a fixed constant, and holds sendAction, which turns an action number into a
 * network packet. sendAction tests the action against eight values in turn. The block that matches
 * writes the click position and time into shared client fields, and for most actions the
 * destination tile as well. It then builds a packet with client.connection's cipher, fills the
 * packet's buffer and sends it on client.connection. An action that matches none of the values
 * leaves client state untouched and sends nothing.
 */
package unnamed;

public class ActionMode implements Indexable {

    public static final ActionMode DEFAULT;
    public static final ActionMode ALTERNATE;
    /**
     * Set once in the constructor as the argument times -1362258497; getRank, getRankAlt and
     * getRankOrdinal each multiply it by 167598655, so all three return the same number for a
     * given constant.
     */
    int code;

    @Override
    public int getKey(byte guard) {
        // Delegates to getRankOrdinal, so the key and the rank ordinal always agree; guard is
        // passed on unchanged and plays no part in the result.
        return this.getRankOrdinal(guard);
    }

    @Override
    public int getRankOrdinal(byte check) {
        try {
            return this.code * 167598655;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper.wrap with a fixed tag string,
            // as the other wrapped methods in this file do.
            throw ErrorWrapper.wrap(e, "lb.ao(" + ')');
        }
    }

    static {
        // DEFAULT is built from 0 and ALTERNATE from 1, and values, listValues and copyValues
        // return them in that order.
        DEFAULT = new ActionMode(0);
        ALTERNATE = new ActionMode(1);
    }

    ActionMode(int value) {
        this.code = -1362258497 * value;
    }

    @Override
    public int getRank() {
        // Uses the same multiplier as getRankOrdinal and getRankAlt, so its result matches
        // theirs.
        return this.code * 167598655;
    }

    // Records the click position and sends the packet that belongs to the given action.
    static void sendAction(int x, int y, int action, int identifier, int mouseX, int mouseY, int offsetX, int offsetY, byte tracePlane) {
        try {
            // Each action test is a separate if rather than else-if, but because action holds one
            // value at most one block runs. Blocks 1, 2, 3, 4 and 1001 throw IllegalStateException
            // when tracePlane is nonzero, and the catch at the end wraps it; blocks 5 and 1002
            // ignore tracePlane, and block 6 returns early.
            if (action == 1002) {
                // Every action block starts with the same bookkeeping: the scaled mouse position,
                // lastClickTime set to a fixed constant and lastClickCount reset to 0.
                client.lastClickX = 2098247911 * mouseX;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                // Action 1002 records the click and sends only the identifier; unlike every other
                // block, it leaves destinationX and destinationY unchanged.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_1002, client.connection.cipher, 2136270914);
                packet.buffer.writeShortLittle(identifier, 120972752);
                client.connection.send(packet, (byte) -51);
            }

            if (1 == action) {
                if (tracePlane != 0) {
                    throw new IllegalStateException();
                }

                client.lastClickX = 2098247911 * mouseX;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                // The destination keeps the raw x and y, while the packet below carries x +
                // offsetX and y + offsetY.
                client.destinationX = -167482391 * x;
                client.destinationY = y * -1950733549;
                // The order and encoding of each write define the packet layout, so reordering the
                // writes or swapping a write method changes the bytes sent.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_1, client.connection.cipher, 1968892480);
                // The flag byte is 1 when keyEvents reports key code 82 enabled, otherwise 0; the
                // same test appears in every block except 1002.
                packet.buffer.writeByte(client.keyEvents.isEnabled(82, (byte) 16) ? 1 : 0, -619920801);
                // selectedItemId, selectedItemComponent and ItemSelection.slot come from shared
                // state, so their values at the moment of the call are the ones sent.
                packet.buffer.writeShortLittle(-1169145445 * VarbitDefinition.selectedItemId, 1229793253);
                packet.buffer.writeShort(identifier, -1317712657);
                packet.buffer.writeShort(offsetY + y, -1353998628);
                PacketBuffer.writeInt(packet.buffer, 1190801761 * OpcodeHolder.selectedItemComponent, -1556921175);
                PacketBuffer.writeInt(packet.buffer, offsetX + x, -835964596);
                packet.buffer.writeIntBase(870629187 * ItemSelection.slot, -2146330028);
                client.connection.send(packet, (byte) -120);
            }

            if (2 == action) {
                if (tracePlane != 0) {
                    throw new IllegalStateException();
                }

                client.lastClickX = 2098247911 * mouseX;
                client.lastClickY = 417409841 * mouseY;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = -167482391 * x;
                client.destinationY = -1950733549 * y;
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_2, client.connection.cipher, 1987726848);
                // Action 2 interleaves the click coordinates with the shared dragX and dragY
                // values, each scaled before writing, and ends with SoundEmitter.counter and the
                // identifier.
                packet.buffer.writeShort(offsetX + x, 531277348);
                PacketBuffer.writeInt(packet.buffer, client.dragX * 1271132991, 861490220);
                PacketBuffer.writeShortPlain(packet.buffer, y + offsetY, (byte) 0);
                PacketBuffer.writeShortPlain(packet.buffer, client.dragY * -602829781, (byte) 0);
                PacketBuffer2 buffer = packet.buffer;
                int flag;
                // The key-82 flag is held in a local and written with writeByteAdded, a different
                // encoding from the plain writeByte used by action 1.
                if (client.keyEvents.isEnabled(82, (byte) 55)) {
                    if (tracePlane != 0) {
                        throw new IllegalStateException();
                    }

                    flag = 1;
                } else {
                    flag = 0;
                }

                buffer.writeByteAdded(flag, 1315269023);
                PacketBuffer.writeIntAlt(packet.buffer, 904262553 * SoundEmitter.counter, -1635139311);
                packet.buffer.writeShort(identifier, -1454283094);
                client.connection.send(packet, (byte) -118);
            }

            if (action == 3) {
                if (tracePlane != 0) {
                    throw new IllegalStateException();
                }

                client.lastClickX = mouseX * 2098247911;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = x * -167482391;
                client.destinationY = -1950733549 * y;
                // Actions 3, 4, 5, 6 and 1001 split identifier into a low part and a high part
                // with BitMath.lowBits and IntMath.highBits and send them as separate fields; each
                // packet type places and encodes the two parts differently.
                int low = BitMath.lowBits(identifier, 2101010439);
                int high = IntMath.highBits(identifier, -369399123);
                // For action 3, y goes first, then the key-82 flag with writeByteSubtracted, then
                // high as a raw byte, low as an int and x as an int.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_3, client.connection.cipher, 1853989697);
                PacketBuffer.writeShortPlain(packet.buffer, offsetY + y, (byte) 0);
                packet.buffer.writeByteSubtracted(client.keyEvents.isEnabled(82, (byte) 94) ? 1 : 0, -832719340);
                PacketBuffer.writeByteRaw(packet.buffer, high, 2122826220);
                PacketBuffer.writeInt(packet.buffer, low, -913670683);
                PacketBuffer.writeInt(packet.buffer, x + offsetX, 709294300);
                client.connection.send(packet, (byte) -122);
            }

            if (action == 4) {
                if (tracePlane != 0) {
                    throw new IllegalStateException();
                }

                client.lastClickX = mouseX * 2098247911;
                client.lastClickY = 417409841 * mouseY;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = -167482391 * x;
                client.destinationY = -1950733549 * y;
                int low = BitMath.lowBits(identifier, 2106326701);
                int high = IntMath.highBits(identifier, 1179272659);
                // Action 4 writes low as a short, then y, then x as an int and high as a plain
                // byte, with the key-82 flag written last.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_4, client.connection.cipher, 2124624898);
                packet.buffer.writeShort(low, 639673623);
                packet.buffer.writeShort(y + offsetY, -631546490);
                PacketBuffer.writeInt(packet.buffer, offsetX + x, 704851815);
                packet.buffer.writeByte(high, -849265782);
                PacketBuffer2 buffer = packet.buffer;
                int flag;
                if (client.keyEvents.isEnabled(82, (byte) -30)) {
                    if (tracePlane != 0) {
                        throw new IllegalStateException();
                    }

                    flag = 1;
                } else {
                    flag = 0;
                }

                buffer.writeByteAdded(flag, 1507592449);
                client.connection.send(packet, (byte) -29);
            }

            // Action 5 has no tracePlane check, so it runs for any tracePlane value.
            if (action == 5) {
                client.lastClickX = mouseX * 2098247911;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = -167482391 * x;
                client.destinationY = -1950733549 * y;
                int low = BitMath.lowBits(identifier, 2011247780);
                int high = IntMath.highBits(identifier, -225715449);
                // Action 5 writes low first and high last, the latter with writeByteSubtracted,
                // and sends y in little-endian short form.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_5, client.connection.cipher, 1946467527);
                packet.buffer.writeShort(low, -770559864);
                packet.buffer.writeByte(client.keyEvents.isEnabled(82, (byte) 14) ? 1 : 0, -1113675980);
                packet.buffer.writeShortLittle(y + offsetY, 759007268);
                packet.buffer.writeShort(offsetX + x, 1294634951);
                packet.buffer.writeByteSubtracted(high, -832719340);
                client.connection.send(packet, (byte) -78);
            }

            if (6 == action) {
                // For action 6, a nonzero tracePlane makes the method return without throwing, so
                // no click state is recorded and no packet is sent.
                if (tracePlane != 0) {
                    return;
                }

                client.lastClickX = mouseX * 2098247911;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = x * -167482391;
                client.destinationY = -1950733549 * y;
                int low = BitMath.lowBits(identifier, 2052399743);
                int high = IntMath.highBits(identifier, -1483321619);
                // Action 6 writes the key-82 flag first, then x and y as little-endian shorts,
                // then high with writeByteSubtracted and low as a short.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_6, client.connection.cipher, 2109375777);
                PacketBuffer2 buffer = packet.buffer;
                int flag;
                if (client.keyEvents.isEnabled(82, (byte) 78)) {
                    if (tracePlane != 0) {
                        throw new IllegalStateException();
                    }

                    flag = 1;
                } else {
                    flag = 0;
                }

                buffer.writeByteAdded(flag, 1425910080);
                packet.buffer.writeShortLittle(x + offsetX, 704487342);
                packet.buffer.writeShortLittle(offsetY + y, -1337439981);
                packet.buffer.writeByteSubtracted(high, -832719340);
                packet.buffer.writeShort(low, 934092377);
                client.connection.send(packet, (byte) -118);
            }

            if (action == 1001) {
                if (tracePlane != 0) {
                    throw new IllegalStateException();
                }

                client.lastClickX = 2098247911 * mouseX;
                client.lastClickY = mouseY * 417409841;
                client.lastClickTime = 1405056222;
                client.lastClickCount = 0;
                client.destinationX = x * -167482391;
                client.destinationY = -1950733549 * y;
                int low = BitMath.lowBits(identifier, 2063493835);
                int high = IntMath.highBits(identifier, 1648999102);
                // Action 1001 writes the key-82 flag with writeByteSubtracted rather than
                // writeByteAdded, and sends low first, then the flag, y, high and x.
                CachedPoolEntry packet = CachedPoolEntry.create(PacketType.SEND_1001, client.connection.cipher, 2041562797);
                packet.buffer.writeShortLittle(low, -817653480);
                PacketBuffer2 buffer = packet.buffer;
                int flag;
                if (client.keyEvents.isEnabled(82, (byte) -45)) {
                    if (tracePlane != 0) {
                        throw new IllegalStateException();
                    }

                    flag = 1;
                } else {
                    flag = 0;
                }

                buffer.writeByteSubtracted(flag, -832719340);
                packet.buffer.writeShort(offsetY + y, -862380661);
                packet.buffer.writeByte(high, -214631620);
                packet.buffer.writeShort(x + offsetX, 428770449);
                client.connection.send(packet, (byte) -92);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.el(" + ')');
        }
    }

    /**
     * values, listValues and copyValues each build a fresh two-element array on every call, so a
     * caller can change the returned array without affecting the constants.
     */
    public static ActionMode[] values() {
        return new ActionMode[]{DEFAULT, ALTERNATE};
    }

    public static ActionMode[] listValues() {
        return new ActionMode[]{DEFAULT, ALTERNATE};
    }

    public static ActionMode[] copyValues() {
        return new ActionMode[]{DEFAULT, ALTERNATE};
    }

    @Override
    public int getRankAlt() {
        return this.code * 167598655;
    }

}
