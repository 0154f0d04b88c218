/*
 * Abstract base for stream decoders linked through LinkedNode2, with an int state, lifecycle hooks
 * and readers that take a StreamMixer. resetIfChanged reapplies a client's layout when its fetched
 * region no longer matches the stored size or is marked dirty.
 */
package unnamed;

public abstract class Decoder extends LinkedNode2 {
   int state;

   abstract int readIndex(StreamMixer listener);

   Decoder() throws Throwable {
      throw new Error();
   }

   abstract void begin();

   abstract void end();

   abstract void process();

   public static void resetIfChanged(client data) {
      if(data != null) {
         Region region = client.fetchRegion(data, (byte) -52);
         if(region.width * 1722625199 != data.lastWidth * -305506639 || 1532192521 * data.lastHeight != region.height * -929893843 || data.dirty) {
            data.applyLayout(1008130759);
            data.dirty = false;
         }

      } else {
         data.reset();
      }
   }

   abstract int readCount(StreamMixer listener);

   abstract void finish();

   abstract int readOffset(StreamMixer listener);
}
