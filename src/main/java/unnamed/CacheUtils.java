/*
 * Looks up players and objects across the views held by a WorldViewManager, and reads a header and
 * packet list from a PacketBuffer into a VorbisDecoder. The slot finders walk the manager in its
 * iteration order and return the first view whose players or objects map holds the key, falling
 * back to the manager's root view. The entry finders return the player itself and prefer views
 * that are not hidden. Each method works only on its arguments.
 */
package unnamed;

public class CacheUtils {
   static IndexedSprite worldButton;
   public static final int SIZE_LIMIT = 82;

   /**
    * Returns the first iterated view that holds a player at slotKey and is not hidden. A hidden
    * view holding the player is skipped. If no view qualifies, including when the manager is
    * empty, the root view comes back instead of null.
    */
   public static SceneNode findActiveSlot(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (null != (PlayerEntity) view.players.get(slotKey) && !view.isHidden((byte) -57)) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -23);
   }

   /**
    * A visible view wins: the first non-hidden view holding the key returns at once, while a match
    * in a hidden view is only remembered. If hidden A and visible B both hold the key, B's entry
    * is returned. If only hidden A and C match, C's entry comes back, since later hidden matches
    * overwrite earlier ones. The result is null when no view holds the key.
    */
   public static PlayerEntity findPreferredEntry(int slotKey, WorldViewManager viewManager) {
      PlayerEntity fallback = null;
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         PlayerEntity entry = (PlayerEntity) view.players.get(slotKey);
         if (entry != null) {
            if (view.isHidden((byte) 22)) {
               fallback = entry;
               continue;
            }
            return entry;
         }
      }
      return fallback;
   }

   /**
    * Throwing here keeps the class from being instantiated; every member is static.
    */
   CacheUtils() throws Throwable {
      throw new Error();
   }

   /**
    * Same search as findActiveSlot: the first non-hidden view with a player at the key, else the
    * root view.
    */
   public static SceneNode findValidSlot(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (null != (PlayerEntity) view.players.get(slotKey) && !view.isHidden((byte) -39)) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -112);
   }

   /**
    * Same preference as findPreferredEntry: a visible match returns immediately, otherwise the
    * last hidden match or null.
    */
   public static PlayerEntity findPreferredValue(int slotKey, WorldViewManager viewManager) {
      PlayerEntity fallback = null;
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         PlayerEntity entry = (PlayerEntity) view.players.get(slotKey);
         if (entry != null) {
            if (view.isHidden((byte) -40)) {
               fallback = entry;
               continue;
            }
            return entry;
         }
      }
      return fallback;
   }

   /**
    * Same search as findActiveSlot, with the root view as fallback.
    */
   public static SceneNode findUsableSlot(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (null != (PlayerEntity) view.players.get(slotKey) && !view.isHidden((byte) 99)) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -66);
   }

   /**
    * There is no bounds check here, so an index outside elements throws
    * ArrayIndexOutOfBoundsException.
    */
   public static int getArrayElement(KeyboardState holder, int index) {
      return holder.elements[index];
   }

   /**
    * Same search as findActiveSlot, with the root view as fallback.
    */
   public static SceneNode findSlotForKey(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (null != (PlayerEntity) view.players.get(slotKey) && !view.isHidden((byte) -27)) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -32);
   }

   /**
    * Reads four medium values, then a packet count and that many packets, in this fixed order. The
    * buffer's read position must sit at the header start.
    */
   public static void decodeInto(VorbisDecoder vorbisDecoder, PacketBuffer packetBuffer) {
      // Dereferences null on purpose so a null decoder throws here
      if (vorbisDecoder == null) {
         vorbisDecoder.getSampleTotalRaw();
      }
      vorbisDecoder.totalSampleCount = PacketBuffer.readMedium(packetBuffer, -393774230) * 1029438162;
      vorbisDecoder.packetBlockCount = PacketBuffer.readMedium(packetBuffer, -1892230347) * -1914322771;
      vorbisDecoder.sampleRate = PacketBuffer.readMedium(packetBuffer, -1856998186) * 2029991286;
      vorbisDecoder.loopEnd = PacketBuffer.readMedium(packetBuffer, -921511182) * -1577927011;

      // A negative loop end marks the clip as looping: the field is rebuilt from the bitwise
      // complement and isLooping is set. Otherwise isLooping keeps its previous value.
      if (123871330 * vorbisDecoder.loopEnd < 0) {
         vorbisDecoder.loopEnd = -1577927011 * ~(vorbisDecoder.loopEnd * 1224709062);
         vorbisDecoder.isLooping = true;
      }

      int packetCount = PacketBuffer.readMedium(packetBuffer, -2064720959);
      // The rows are filled in the loop below; a count of zero leaves an empty array.
      vorbisDecoder.packets = new byte[packetCount][];

      for (int index = 0; index < packetCount; index++) {
         // Packet length is a run of bytes summed while each byte is 255
         int length = 0;
         int chunk;
         // Bytes 255, 255, 10 give 520, and a lone 10 gives 10. Bytes 255 then 0 give exactly 255,
         // so any length that is a multiple of 255 needs a trailing 0 byte.
         do {
            chunk = packetBuffer.readUnsignedByte(1807710901);
            length += chunk;
         } while (chunk >= 255);

         byte[] packet = new byte[length];
         packetBuffer.readBytes(packet, 0, length, -1657949765);
         vorbisDecoder.packets[index] = packet;
      }
   }

   /**
    * Unlike the player finders, this checks the objects map and ignores whether the view is
    * hidden. The first view holding the key wins, else the root view.
    */
   public static SceneNode findSlot(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (view.objects.get(slotKey) != null) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -121);
   }

   /**
    * Same search as findSlot: the first view whose objects map holds the key, else the root view.
    */
   public static SceneNode findEntry(int slotKey, WorldViewManager viewManager) {
      for (SceneNode view : (Iterable<SceneNode>) viewManager) {
         if (view.objects.get(slotKey) != null) {
            return view;
         }
      }
      return viewManager.getRoot((byte) -36);
   }
}
