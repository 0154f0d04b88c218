/*
 * Builds and sends client action packets for slot codes 18 to 22, and holds a node with a base
 * position, a plane and a cache entry. For each slot, sendActionPacket records the base and
 * destination coordinates in shared client fields and splits the action code into low and high
 * parts. It then creates a packet of that slot's type with the connection's cipher, writes the
 * fields in a slot-specific order and encoding, and hands the packet to the connection. Field
 * order and encoding define the bytes sent, so reordering writes changes the packet.
 */
package unnamed;

public class ActionSender extends LinkedNode2 {

   static final String TAG = "dt";
   static final int MAX_SLOTS = 6;
   public int baseX;
   public int baseY;
   public int plane;
   public CacheEntry component;
   public static final int SLOT_ZERO = 0;
   public static final int SLOT_ONE = 1;
   public static final int SLOT_TWELVE = 12;

   /**
    * Each coordinate is stored as its product with a fixed int constant, wrapping on int overflow,
    * rather than as the plain value; session becomes the component reference.
    */
   public ActionSender(int baseX, int baseY, int plane, CacheEntry session) {
      super();
      this.baseX = baseX * 1752186155;
      this.baseY = baseY * -1042457871;
      this.plane = plane * -1967278717;
      this.component = session;
   }

   /**
    * Only slots 18 to 22 send anything; any other slot returns without touching client state.
    * Coordinates are written as sums, so absX 3200 with relX 5 gives 3205. Holding key 82 sets the
    * pressed field to 1, otherwise 0. When flags is at or above -431347228, slots 19 and 20 throw
    * before any state changes and slot 22 returns silently. Slots 18 and 21 throw only while key
    * 82 is down, after client fields were already set.
    */
   static void sendActionPacket(int absX, int absY, int slot, int actionCode, int baseX, int baseY, int relX, int relY, int flags) {
      try {
         // Pending and destination coordinates are stored scaled by fixed constants, and
         // pendingState is reset to 0 before the packet is built, so these fields hold this action
         // even if building or sending fails later.
         if(18 == slot) {
            client.pendingX = 2098247911 * baseX;
            client.pendingY = 417409841 * baseY;
            client.pendingMarker = 1405056222;
            client.pendingState = 0;
            client.destinationX = -167482391 * absX;
            client.destinationY = absY * -1950733549;
            // The two parts from BitMath.lowBits and IntMath.highBits are written as separate
            // fields, at different positions and with different encodings depending on the slot.
            int low = BitMath.lowBits(actionCode, 2071931653);
            int high = IntMath.highBits(actionCode, 1817345205);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.TYPE_18, client.connection.cipher, 1875483883);
            PacketBuffer buffer = packet.buffer;
            int pressed;
            if(client.keyEvents.isDown(82, (byte) 49)) {
               // integrity check on the trailing argument
               if(flags >= -431347228) {
                  throw new IllegalStateException();
               }
               pressed = 1;
            } else {
               pressed = 0;
            }
            // Slot 18 layout: pressed flag, x sum as a short, high part with the add encoding, low
            // part little-endian, then y sum as a short.
            buffer.writeFlag(pressed, -832719340);
            packet.buffer.writeShort(relX + absX, -1012816170);
            packet.buffer.writeByteAdded(high, 1327132939);
            packet.buffer.writeShortLittle(low, -218098503);
            packet.buffer.writeShort(absY + relY, -286862633);
            client.connection.send(packet, (byte) -54);
         }

         // This flags test runs before any client field is set, so a rejected call leaves state
         // unchanged; the throw is caught below and rethrown wrapped.
         if(19 == slot) {
            if(flags >= -431347228) {
               throw new IllegalStateException();
            }
            client.pendingX = baseX * 2098247911;
            client.pendingY = 417409841 * baseY;
            client.pendingMarker = 1405056222;
            client.pendingState = 0;
            client.destinationX = absX * -167482391;
            client.destinationY = -1950733549 * absY;
            int low = BitMath.lowBits(actionCode, 2077427068);
            int high = IntMath.highBits(actionCode, 518068893);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.TYPE_19, client.connection.cipher, 1844380244);
            // Slot 19 layout: y sum, low part, pressed byte, high byte, then x sum, with both sums
            // in the add encoding.
            packet.buffer.writeShortAdd(relY + absY, 1677544276);
            packet.buffer.writeShortAdd(low, 411356794);
            PacketBuffer buffer = packet.buffer;
            int pressed;
            if(client.keyEvents.isDown(82, (byte) -13)) {
               if(flags >= -431347228) {
                  return;
               }
               pressed = 1;
            } else {
               pressed = 0;
            }
            buffer.writeByte(pressed, 506474431);
            packet.buffer.writeByte(high, 509956327);
            packet.buffer.writeShortAdd(relX + absX, -1499677127);
            client.connection.send(packet, (byte) -90);
         }

         if(20 == slot) {
            if(flags >= -431347228) {
               throw new IllegalStateException();
            }
            client.pendingX = baseX * 2098247911;
            client.pendingY = 417409841 * baseY;
            client.pendingMarker = 1405056222;
            client.pendingState = 0;
            client.destinationX = absX * -167482391;
            client.destinationY = absY * -1950733549;
            int low = BitMath.lowBits(actionCode, 2087829758);
            int high = IntMath.highBits(actionCode, 874287891);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.TYPE_20, client.connection.cipher, 1886998317);
            // Slot 20 layout: y sum, high part little-endian with add, low part little-endian,
            // pressed byte added, then x sum little-endian.
            packet.buffer.writeShortAdd(absY + relY, -1705332908);
            packet.buffer.writeShortLEAdd(high, 2122826220);
            packet.buffer.writeShortLittle(low, 1626717319);
            PacketBuffer buffer = packet.buffer;
            int pressed;
            if(client.keyEvents.isDown(82, (byte) 56)) {
               if(flags >= -431347228) {
                  throw new IllegalStateException();
               }
               pressed = 1;
            } else {
               pressed = 0;
            }
            buffer.writeByteAdded(pressed, 1930085056);
            packet.buffer.writeShortLE(absX + relX, (byte) 0);
            client.connection.send(packet, (byte) -10);
         }

         // Unlike slots 19, 20 and 22, slot 21 checks flags only while key 82 is down, so with the
         // key up any flags value sends the packet.
         if(21 == slot) {
            client.pendingX = baseX * 2098247911;
            client.pendingY = baseY * 417409841;
            client.pendingMarker = 1405056222;
            client.pendingState = 0;
            client.destinationX = -167482391 * absX;
            client.destinationY = -1950733549 * absY;
            int low = BitMath.lowBits(actionCode, 2058625999);
            int high = IntMath.highBits(actionCode, -28349248);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.TYPE_21, client.connection.cipher, 1882653695);
            // Slot 21 layout: low part, high byte, pressed byte added, then the x and y sums, both
            // in the add encoding.
            packet.buffer.writeShortAdd(low, 213974694);
            packet.buffer.writeByte(high, -650271175);
            PacketBuffer buffer = packet.buffer;
            int pressed;
            if(client.keyEvents.isDown(82, (byte) 12)) {
               if(flags >= -431347228) {
                  throw new IllegalStateException();
               }
               pressed = 1;
            } else {
               pressed = 0;
            }
            buffer.writeByteAdded(pressed, 2077135942);
            packet.buffer.writeShortAdd(absX + relX, -1622207655);
            packet.buffer.writeShortAdd(relY + absY, 175281002);
            client.connection.send(packet, (byte) -66);
         }

         // Slot 22 returns instead of throwing when flags is at or above the threshold, so the
         // caller gets no signal that nothing was sent.
         if(22 == slot) {
            if(flags >= -431347228) {
               return;
            }
            client.pendingX = 2098247911 * baseX;
            client.pendingY = 417409841 * baseY;
            client.pendingMarker = 1405056222;
            client.pendingState = 0;
            client.destinationX = -167482391 * absX;
            client.destinationY = -1950733549 * absY;
            int low = BitMath.lowBits(actionCode, 2070493654);
            int high = IntMath.highBits(actionCode, -1462482252);
            CachedPoolEntry packet = CachedPoolEntry.create(PacketType.TYPE_22, client.connection.cipher, 1941342072);
            packet.buffer.writeShort(low, 493809486);
            packet.buffer.writeShort(relX + absX, 1802181797);
            packet.buffer.writeByte(high, -1962183692);
            packet.buffer.writeShortLE(absY + relY, (byte) 0);
            // Slot 22 reads key 82 inline and writes its state as the last field, with no flags
            // test at this point.
            packet.buffer.writeByte(client.keyEvents.isDown(82, (byte) 12)?1:0, 852704178);
            client.connection.send(packet, (byte) -90);
         }

      } catch (RuntimeException e) {
         // Any runtime failure, including the IllegalStateException thrown above, is rethrown
         // through ErrorWrapper.wrap with a fixed label string.
         throw ErrorWrapper.wrap(e, "fy.ea(" + ')');
      }
   }
}
