/*
 * Reads a two-curve setup from a packet buffer into a FloorCurve, and has the Envelope decode its
 * segments when any second point or bound differs. For a non-null floor, it reads a header byte,
 * two bounds, a mask, a first point for every segment and then a second point for masked segments.
 * Unmasked segments copy their first point. The class itself cannot be instantiated, because its
 * constructor throws.
 */
package unnamed;

public class VersionFile {

   public static final String VERSION_FILE_NAME = "version.dat";

   public static void readVersionData(FloorCurve floor, PacketBuffer buffer, Envelope envelope) {
      if(floor == null) {
         floor.readFloorSetupAlt(buffer, envelope);
      } else {
         // High nibble and low nibble hold the segment counts of the two curves
         int header = buffer.readUnsignedByte(1787663276);
         floor.segmentCount[0] = header >> 4;
         floor.segmentCount[1] = header & 15;
         // A zero header means both counts are 0, so nothing more is read and both bounds are set
         // to 0.
         if(header != 0) {
            floor.amplitudeBounds[0] = buffer.readUnsignedShort(-284563019);
            floor.amplitudeBounds[1] = buffer.readUnsignedShort(-284563019);
            // Bit i*4 plus the segment index marks that segment of curve i as having its own
            // second point. For example, mask 0x12 sets bit 1 (curve 0, segment 1) and bit 4
            // (curve 1, segment 0).
            int mask = buffer.readUnsignedByte(2051685413);

            int i;
            int steps;
            for(i = 0; i < 2; ++i) {
               for(steps = 0; steps < floor.segmentCount[i]; ++steps) {
                  floor.frequencyIndex[i][0][steps] = buffer.readUnsignedShort(-284563019);
                  floor.amplitudeIndex[i][0][steps] = buffer.readUnsignedShort(-284563019);
               }
            }

            for(i = 0; i < 2; ++i) {
               for(steps = 0; steps < floor.segmentCount[i]; ++steps) {
                  if((mask & 1 << i * 4 << steps) != 0) {
                     floor.frequencyIndex[i][1][steps] = buffer.readUnsignedShort(-284563019);
                     floor.amplitudeIndex[i][1][steps] = buffer.readUnsignedShort(-284563019);
                  } else {
                     // Unmasked segments copy their first point, so index 1 holds a value for
                     // every read segment.
                     floor.frequencyIndex[i][1][steps] = floor.frequencyIndex[i][0][steps];
                     floor.amplitudeIndex[i][1][steps] = floor.amplitudeIndex[i][0][steps];
                  }
               }
            }

            // Envelope decoding runs when any mask bit is set or the two amplitude bounds differ.
            if(mask != 0 || floor.amplitudeBounds[1] != floor.amplitudeBounds[0]) {
               envelope.decodeSegments(buffer);
            }
         } else {
            int[] bounds = floor.amplitudeBounds;
            floor.amplitudeBounds[1] = 0;
            bounds[0] = 0;
         }

      }
   }

   VersionFile() throws Throwable {
      // Construction always throws Error.
      throw new Error();
   }
}
