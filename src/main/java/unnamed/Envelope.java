/*
 * Produces a piecewise-linear envelope. A list of (rate, level) breakpoints is decoded from a
 * PacketBuffer and stepped one sample at a time into a level, held in fixed point with 15 fraction
 * bits. Decoding fills startLevel, endLevel, sampleCount and the breakpoint arrays. clearState or
 * reset then zero the position so that the next step starts again at the first breakpoint.
 * nextSample, nextSampleAlt, nextValue and nextValueAlt each advance that shared position by one
 * sample for a run of the given length. A new instance holds a two-point ramp from 0 to 65535.
 */
package unnamed;

public class Envelope {
   int segmentIndex;
   int startLevel;
   int endLevel;
   int currentLevel;
   int segmentCount;
   int increment;
   int elapsed;
   /**
    * Breakpoint positions in units of 1/65536 of the run length, read as unsigned shorts. Each is
    * an absolute position compared with elapsed, not a duration.
    */
   int[] rates;
   int segmentEnd;
   /**
    * Target level of each breakpoint, 0..65535, parallel to rates and shifted left by 15 bits when
    * used.
    */
   int[] levels;
   int sampleCount;

   public static void reset(Envelope envelope) {
      if (envelope == null) {
         envelope.resetAll();
      }

      // Zeroing segmentEnd and elapsed together makes the next step see elapsed >= segmentEnd and
      // load levels[0] again. The breakpoints and header fields are kept.
      envelope.segmentEnd = 0;
      envelope.segmentIndex = 0;
      envelope.increment = 0;
      envelope.currentLevel = 0;
      envelope.elapsed = 0;
   }

   final void decodeHeader(PacketBuffer buffer) {
      this.startLevel = buffer.readSmart(1336191090);
      this.endLevel = PacketBuffer.readMedium(buffer, -2122990910);
      this.sampleCount = PacketBuffer.readMedium(buffer, -798466465);
      // The breakpoints follow the three header values in the stream, so this call must come last.
      this.decodeSegments(buffer);
   }

   final void decodeSegments(PacketBuffer buffer) {
      // A count of 0 gives empty arrays, and a later step would then fail when indexing levels[0].
      // Stepping needs at least one breakpoint.
      this.segmentCount = buffer.readSmart(2007422663);
      this.rates = new int[this.segmentCount];
      this.levels = new int[this.segmentCount];

      for (int i = 0; i < this.segmentCount; i++) {
         // Each breakpoint is stored in the stream as a rate followed by its level, interleaved
         // pair by pair.
         this.rates[i] = buffer.readUnsignedShort(-284563019);
         this.levels[i] = buffer.readUnsignedShort(-284563019);
      }

   }

   final int nextSample(int length) {
      // A new breakpoint is loaded only when the current segment's end is reached. Otherwise the
      // step just adds increment.
      if (this.elapsed >= this.segmentEnd) {
         // Snaps to the exact level of the breakpoint just passed, so rounding error from the
         // integer increment does not carry into the next segment.
         this.currentLevel = this.levels[this.segmentIndex++] << 15;
         // After the last breakpoint the index stays at segmentCount - 1, so any further segment
         // reuses the final rate and level.
         if (this.segmentIndex >= this.segmentCount) {
            this.segmentIndex = this.segmentCount - 1;
         }

         // With the default rates and length 1000, the first load gives 65535 / 65536 * 1000 =
         // 999.98, truncated to a segmentEnd of 999.
         this.segmentEnd = (int) ((double) this.rates[this.segmentIndex] / 65536.0D * (double) length);
         if (this.segmentEnd > this.elapsed) {
            // Spreads the gap to the next level over the samples left. For the default ramp, 65535
            // << 15 = 2147450880 spread over 999 steps gives an increment of 2149600. If the new
            // end is not past elapsed, increment keeps its previous value.
            this.increment = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.elapsed);
         }
      }

      this.currentLevel += this.increment;
      this.elapsed += 1;
      // Returns the level from before this step's add, so the first call returns levels[0] exactly
      // (0 for a new instance). The shift drops the 15 fraction bits.
      return this.currentLevel - this.increment >> 15;
   }

   final void decodeAlt(PacketBuffer buffer) {
      this.startLevel = buffer.readSmart(1550671723);
      this.endLevel = PacketBuffer.readMedium(buffer, -713967083);
      this.sampleCount = PacketBuffer.readMedium(buffer, -284980448);
      this.decodeSegments(buffer);
   }

   public static void decode(Envelope envelope, PacketBuffer buffer) {
      if (envelope == null) {
         envelope.decodeAlt(buffer);
      }

      envelope.startLevel = buffer.readSmart(2003418050);
      envelope.endLevel = PacketBuffer.readMedium(buffer, -1016052862);
      envelope.sampleCount = PacketBuffer.readMedium(buffer, -67340200);
      envelope.decodeSegments(buffer);
   }

   final int nextSampleAlt(int length) {
      // Same stepping and return value as nextSample.
      if (this.elapsed >= this.segmentEnd) {
         this.currentLevel = this.levels[this.segmentIndex++] << 15;
         if (this.segmentIndex >= this.segmentCount) {
            this.segmentIndex = this.segmentCount - 1;
         }

         this.segmentEnd = (int) ((double) this.rates[this.segmentIndex] / 65536.0D * (double) length);
         if (this.segmentEnd > this.elapsed) {
            this.increment = ((this.levels[this.segmentIndex] << 15) - this.currentLevel) / (this.segmentEnd - this.elapsed);
         }
      }

      this.currentLevel += this.increment;
      this.elapsed += 1;
      return this.currentLevel - this.increment >> 15;
   }

   Envelope() {
      // Two breakpoints that span the whole run, from level 0 at position 0 to 65535 at position
      // 65535, which gives a full-scale linear ramp.
      this.segmentCount = 2;
      this.rates = new int[this.segmentCount];
      this.levels = new int[this.segmentCount];
      this.rates[0] = 0;
      this.rates[1] = 65535;
      this.levels[0] = 0;
      this.levels[1] = 65535;
   }

   public static int nextValue(Envelope envelope, int length) {
      if (envelope == null) {
         return envelope.nextSampleWrap(length);
      } else if (envelope.elapsed >= envelope.segmentEnd) {
         envelope.currentLevel = envelope.levels[envelope.segmentIndex++] << 15;
         if (envelope.segmentIndex >= envelope.segmentCount) {
            envelope.segmentIndex = envelope.segmentCount - 1;
         }

         envelope.segmentEnd = (int) ((double) envelope.rates[envelope.segmentIndex] / 65536.0D * (double) length);
         if (envelope.segmentEnd > envelope.elapsed) {
            envelope.increment = ((envelope.levels[envelope.segmentIndex] << 15) - envelope.currentLevel) / (envelope.segmentEnd - envelope.elapsed);
         }

         envelope.currentLevel += envelope.increment;
         envelope.elapsed += 1;
         return envelope.currentLevel - envelope.increment >> 15;
      } else {
         envelope.currentLevel += envelope.increment;
         envelope.elapsed += 1;
         return envelope.currentLevel - envelope.increment >> 15;
      }
   }

   public static boolean hasEntries(ColorRgba color) {
      if (color == null) {
         color.resetToDefault();
      }

      // True only for a positive alpha; zero or negative gives false.
      return color.alpha > 0;
   }

   final void decodeLegacy(PacketBuffer buffer) {
      this.startLevel = buffer.readSmart(2032379705);
      this.endLevel = PacketBuffer.readMedium(buffer, -391281953);
      this.sampleCount = PacketBuffer.readMedium(buffer, -737586617);
      this.decodeSegments(buffer);
   }

   final void decodeTail(PacketBuffer buffer) {
      this.startLevel = buffer.readSmart(1953357175);
      this.endLevel = PacketBuffer.readMedium(buffer, -708551064);
      this.sampleCount = PacketBuffer.readMedium(buffer, -1751058689);
      this.decodeSegments(buffer);
   }

   final void decodeSegmentList(PacketBuffer buffer) {
      // Same layout as decodeSegments: a smart-encoded count, then rate/level pairs of unsigned
      // shorts.
      this.segmentCount = buffer.readSmart(1412129942);
      this.rates = new int[this.segmentCount];
      this.levels = new int[this.segmentCount];

      for (int i = 0; i < this.segmentCount; i++) {
         this.rates[i] = buffer.readUnsignedShort(-284563019);
         this.levels[i] = buffer.readUnsignedShort(-284563019);
      }

   }

   final void clearState() {
      this.segmentEnd = 0;
      this.segmentIndex = 0;
      this.increment = 0;
      this.currentLevel = 0;
      this.elapsed = 0;
   }

   final int nextSampleWrap(int length) {
      if (this.elapsed >= this.segmentEnd) {
         this.elapsed = this.endLevel + 1;
         this.increment = this.rates[this.endLevel] << 15;
         if (this.endLevel >= this.elapsed) {
            this.endLevel = this.segmentEnd - 1;
         }

         this.segmentIndex = (int) ((double) this.rates[this.segmentIndex] / 65536.0D * (double) length);
         if (this.increment > this.currentLevel) {
            this.segmentEnd = ((this.levels[this.elapsed] << 15) - this.segmentEnd) / (this.elapsed - this.sampleCount);
         }
      }

      this.endLevel = this.segmentCount + this.segmentEnd;
      this.sampleCount = this.segmentEnd + 1;
      return this.sampleCount - this.currentLevel >> 15;
   }

   public static int nextValueAlt(Envelope envelope, int length) {
      // Same step as nextSample, applied to the given instance.
      if (envelope.elapsed >= envelope.segmentEnd) {
         envelope.currentLevel = envelope.levels[envelope.segmentIndex++] << 15;
         if (envelope.segmentIndex >= envelope.segmentCount) {
            envelope.segmentIndex = envelope.segmentCount - 1;
         }

         envelope.segmentEnd = (int) ((double) envelope.rates[envelope.segmentIndex] / 65536.0D * (double) length);
         if (envelope.segmentEnd > envelope.elapsed) {
            envelope.increment = ((envelope.levels[envelope.segmentIndex] << 15) - envelope.currentLevel) / (envelope.segmentEnd - envelope.elapsed);
         }
      }

      envelope.currentLevel += envelope.increment;
      envelope.elapsed += 1;
      return envelope.currentLevel - envelope.increment >> 15;
   }

   /**
    * Unlike clearState, this also zeroes endLevel and segmentCount, but it leaves currentLevel,
    * increment and both arrays as they are.
    */
   final void resetAll() {
      this.endLevel = 0;
      this.segmentIndex = 0;
      this.segmentEnd = 0;
      this.segmentCount = 0;
      this.elapsed = 0;
   }
}
