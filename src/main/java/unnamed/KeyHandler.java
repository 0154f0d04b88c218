/*
 * Declares a mode constant and a helper that writes longs into packets.
 */
package unnamed;

public interface KeyHandler {
   int MODE = 2;

   static void notifyKey(LongCodec codec, Long value, PacketBuffer buffer) {
      if(codec == null) {
         codec.putLongQuiet(value, buffer);
      }

      PacketBuffer.putLong(buffer, value);
   }
}
