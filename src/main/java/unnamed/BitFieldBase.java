package unnamed;

public abstract class BitFieldBase extends LinkedNode2 {
   int bitOffset;
   /**
    * The stream source's play state; clearing a stream tree sets it back to 0.
    */
   int state;

   public static short[] getSampleData(NpcDefinition frame) {
      // Returns the frame's own array, so writes through it change the frame.
      return frame.samples;
   }

   /**
    * Reads a single bit from the buffer.
    *
    * @param bitBuffer The buffer to read a bit from.
    * @return the bit read, 0 or 1.
    */
   public static int readBit(BitBuffer bitBuffer) {
      int bit = bitBuffer.buffer[bitBuffer.bytePos * 2057256517] >> 956913223 * bitBuffer.bitPos & 1;
      bitBuffer.bitPos -= 1771998345;
      bitBuffer.bytePos += -327867251 * (bitBuffer.bitPos * 956913223 >> 3);
      bitBuffer.bitPos = -1771998345 * (956913223 * bitBuffer.bitPos & 7);
      return bit;
   }

   public static void addNode(EntityQueues queues, ScriptEvent node) {
      if (queues == null) {
         queues.takeEffect();
      }

      queues.pendingList.add(node);
   }

   BitFieldBase() {
   }
}
