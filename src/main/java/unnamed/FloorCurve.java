/*
 * Holds per-channel segment data read from a packet and turns it into fixed-point filter
 * coefficients. readFloorSetup fills segmentCount, amplitudeBounds and the start and end frequency
 * and amplitude values per segment. designFilter then interpolates between start and end at a
 * ratio, builds one two-pole section per segment and multiplies the sections into one polynomial.
 * The results go into static fields shared by all instances, so each call overwrites the previous
 * one and they must be read before the next call. The class also carries static helpers that add
 * sprite pixels and scale vectors.
 */
package unnamed;

public class FloorCurve {
   /**
    * Start and end overall gain values for channel 0, interpolated by designFilter.
    */
   int[] amplitudeBounds;
   static final float maxLevel = 100.0F;
   static final float levelStep = 8.0F;
   static final int partitionLimit = 4;
   /**
    * Indexed [channel][0 = start, 1 = end][segment]; values are steps of 1/8192 octave above
    * baseFrequency, as frequencyAt applies them.
    */
   int[][][] frequencyIndex;
   /**
    * Coefficients per channel in 16.16 fixed point written by designFilter, so 0.5 becomes 32768.
    */
   static int[][] coefficients;
   /**
    * Linear gain for channel 0 from the last designFilter call, also kept in 16.16 form in
    * gainFixed.
    */
   static float gainScale;
   static int gainFixed;
   /**
    * Number of two-pole sections per channel, taken from the two halves of the setup header byte;
    * each section adds two coefficients.
    */
   int[] segmentCount = new int[2];
   /**
    * Product polynomial coefficients per channel without the leading 1, two per section.
    */
   static float[][] polynomial = new float[2][8];
   /**
    * Same layout as frequencyIndex; attenuationAt converts these values to decibels.
    */
   int[][][] amplitudeIndex;
   static final float baseFrequency = 32.703197F;

   static {
      coefficients = new int[2][8];
   }

   FloorCurve() {
      this.frequencyIndex = new int[2][2][4];
      this.amplitudeIndex = new int[2][2][4];
      this.amplitudeBounds = new int[2];
   }

   /**
    * Converts a pitch in octaves above baseFrequency to radians per sample, treating blockSize as
    * a rate: base * 2^exponent * pi / (blockSize / 2), with integer division. For exponent 0 and
    * blockSize 22050 this is about 102.74 / 11025 = 0.00932.
    */
   static float angularFrequency(float exponent, int blockSize) {
      return 32.703197F * (float)Math.pow(2.0D, (double)exponent) * 3.1415927F / (float)(blockSize / 2);
   }

   /**
    * Adds src pixels into dst, rather than copying them, over a region-sized block at the region's
    * position, row by row.
    */
   public static void blit(Processor processor, Sprite src, Sprite dst, Region region) {
      if(processor == null) {
         processor.ab(src, src, region);
      } else if(0 != region.width * 1722625199 && 0 != -929893843 * region.height) {
         int xShift = 0;
         int yShift = 0;
         // A region starting at column 0 reads from the right end of src, so with src width 10 and
         // region width 4 reading starts at column 6; a region starting at row 0 likewise reads
         // the bottom rows of src.
         if(0 == -1354550425 * region.x) {
            xShift = src.width - region.width * 1722625199;
         }

         if(region.y * 367419107 == 0) {
            yShift = src.height - region.height * -929893843;
         }

         int srcIndex = xShift + yShift * src.width;
         int dstIndex = dst.width * (367419107 * region.y) + -1354550425 * region.x;

         for(int row = 0; row < region.height * -929893843; ++row) {
            for(int col = 0; col < 1722625199 * region.width; ++col) {
               int[] dstPixels = dst.pixels;
               int dstPos = dstIndex++;
               dstPixels[dstPos] += src.pixels[srcIndex++];
            }

            // Skips the part of each row outside the region so both indices land on the first
            // column of the next row.
            srcIndex += src.width - region.width * 1722625199;
            dstIndex += dst.width - region.width * 1722625199;
         }
      }

   }

   /**
    * Interpolates a segment's frequency linearly from start to end by ratio, scales by 2^-13 to
    * octaves and converts to radians. Start 8192, end 16384 and ratio 0.5 give an exponent of 1.5
    * octaves.
    */
   float interpolatedFrequency(int channel, int index, float ratio, int blockSize) {
      return angularFrequency(((float)this.frequencyIndex[channel][0][index] + ratio * (float)(this.frequencyIndex[channel][1][index] - this.frequencyIndex[channel][0][index])) * 0.00012207031F, blockSize);
   }

   /**
    * Static form of the same interpolation, applied to the given instance.
    */
   public static float computeFrequency(FloorCurve floor, int channel, int index, float ratio, int blockSize) {
      return angularFrequency(((float)floor.frequencyIndex[channel][0][index] + ratio * (float)(floor.frequencyIndex[channel][1][index] - floor.frequencyIndex[channel][0][index])) * 0.00012207031F, blockSize);
   }

   /**
    * Returns the polynomial order, twice the section count, or 0 when the channel has no sections.
    * Channel 0 refreshes the shared gain first, so the gain is set even when channel 0 has no
    * sections.
    */
   int designFilter(int channel, float ratio, int blockSize) {
      int k;
      if(channel == 0) {
         // Interpolates amplitudeBounds at ratio, scales it to decibels and turns it into a linear
         // gain of 10^(-dB/20); 20 dB gives 0.1.
         gainScale = (float)Math.pow(0.1D, ((float)this.amplitudeBounds[0] + (float)(this.amplitudeBounds[1] - this.amplitudeBounds[0]) * ratio) * 0.0030517578F / 20.0F);
         gainFixed = (int)(gainScale * 65536.0F);
      }

      if(this.segmentCount[channel] == 0) {
         return 0;
      } else {
         // Each section is a pole pair of radius r and angle w, contributing 1 + a1 z^-1 + a2 z^-2
         // with a1 = -2 r cos w and a2 = r^2; the first section fills the polynomial directly.
         float attenuation = this.attenuationAt(channel, 0, ratio);
         polynomial[channel][0] = -2.0F * attenuation * (float)Math.cos((double)this.interpolatedFrequency(channel, 0, ratio, blockSize));
         polynomial[channel][1] = attenuation * attenuation;

         for(int stage = 1; stage < this.segmentCount[channel]; ++stage) {
            float attenuationStage = this.attenuationAt(channel, stage, ratio);
            float a1 = -2.0F * attenuationStage * (float)Math.cos((double)this.interpolatedFrequency(channel, stage, ratio, blockSize));
            float a2 = attenuationStage * attenuationStage;
            // Multiplies the polynomial by the new section in place. The two new top coefficients
            // are written first, then the middle ones go downward so each update still reads
            // unchanged lower coefficients. The implicit leading 1 is why a2 and a1 are added
            // alone to slots 1 and 0. For sections p and a, slot 0 becomes p0 + a1, slot 1 p1 + p0
            // a1 + a2, slot 2 p1 a1 + p0 a2, and slot 3 p1 a2.
            polynomial[channel][stage * 2 + 1] = polynomial[channel][stage * 2 - 1] * a2;
            polynomial[channel][stage * 2] = polynomial[channel][stage * 2 - 1] * a1 + polynomial[channel][stage * 2 - 2] * a2;

            for(k = stage * 2 - 1; k >= 2; --k) {
               polynomial[channel][k] += polynomial[channel][k - 1] * a1 + polynomial[channel][k - 2] * a2;
            }

            polynomial[channel][1] += polynomial[channel][0] * a1 + a2;
            polynomial[channel][0] += a1;
         }

         // Only channel 0's coefficients carry the overall gain.
         if(channel == 0) {
            for(k = 0; k < this.segmentCount[0] * 2; ++k) {
               polynomial[0][k] *= gainScale;
            }
         }

         // Converts to 16.16 fixed point, truncated toward zero by the cast.
         for(k = 0; k < this.segmentCount[channel] * 2; ++k) {
            coefficients[channel][k] = (int)(polynomial[channel][k] * 65536.0F);
         }

         return this.segmentCount[channel] * 2;
      }
   }

   /**
    * Reads in a fixed order: the header, then, when it is nonzero, the two gain bounds, a flag
    * word, start values for both channels and then end values. Flag bit channel * 4 + index gives
    * a segment its own end values; otherwise the end copies the start and interpolation stays
    * constant. For example flag 0x10 gives channel 1 segment 0 its own end.
    */
   final void readFloorSetup(PacketBuffer packet, Envelope envelope) {
      int header = packet.readSmallValue(1508195078);
      this.segmentCount[0] = header >> 4;
      this.segmentCount[1] = header & 15;
      if(header != 0) {
         this.amplitudeBounds[0] = packet.readUnsignedShort(-284563019);
         this.amplitudeBounds[1] = packet.readUnsignedShort(-284563019);
         int flags = packet.readSmallValue(1543087264);

         for(int channel = 0; channel < 2; ++channel) {
            for(int index = 0; index < this.segmentCount[channel]; ++index) {
               this.frequencyIndex[channel][0][index] = packet.readUnsignedShort(-284563019);
               this.amplitudeIndex[channel][0][index] = packet.readUnsignedShort(-284563019);
            }
         }

         for(int channel = 0; channel < 2; ++channel) {
            for(int index = 0; index < this.segmentCount[channel]; ++index) {
               if((flags & 1 << channel * 4 << index) != 0) {
                  this.frequencyIndex[channel][1][index] = packet.readUnsignedShort(-284563019);
                  this.amplitudeIndex[channel][1][index] = packet.readUnsignedShort(-284563019);
               } else {
                  this.frequencyIndex[channel][1][index] = this.frequencyIndex[channel][0][index];
                  this.amplitudeIndex[channel][1][index] = this.amplitudeIndex[channel][0][index];
               }
            }
         }

         // Envelope data follows only when something changes with ratio: a segment with its own
         // end, or gain bounds that differ.
         if(flags != 0 || this.amplitudeBounds[1] != this.amplitudeBounds[0]) {
            envelope.decodeSegments(packet);
         }
      } else {
         // A zero header means no sections on either channel, and zero bounds make designFilter's
         // gain exactly 1.
         this.amplitudeBounds[1] = 0;
         this.amplitudeBounds[0] = 0;
      }

   }

   /**
    * Same interpolation and conversion as interpolatedFrequency.
    */
   float frequencyAt(int channel, int index, float ratio, int blockSize) {
      return angularFrequency(((float)this.frequencyIndex[channel][0][index] + ratio * (float)(this.frequencyIndex[channel][1][index] - this.frequencyIndex[channel][0][index])) * 0.00012207031F, blockSize);
   }

   /**
    * Multiplies the vector's components in place by scale.
    */
   public static void scaleVector(Vector3 vector, float scale) {
      if(vector != null) {
         vector.x *= scale;
         vector.y *= scale;
         vector.z *= scale;
      } else {
         vector.nudge(scale, scale, scale);
      }

   }

   /**
    * Same interpolation and conversion as interpolatedFrequency.
    */
   float frequencyOf(int channel, int index, float ratio, int blockSize) {
      return angularFrequency(((float)this.frequencyIndex[channel][0][index] + ratio * (float)(this.frequencyIndex[channel][1][index] - this.frequencyIndex[channel][0][index])) * 0.00012207031F, blockSize);
   }

   /**
    * Pole radius for a segment: interpolates the amplitude value, scales it so that 65536 would be
    * 100 dB, and returns 1 - 10^(-dB/20). A value of 13107 is about 20 dB, giving a radius near
    * 0.9.
    */
   float attenuationAt(int channel, int index, float ratio) {
      return 1.0F - (float)Math.pow(10.0D, -(((float)this.amplitudeIndex[channel][0][index] + ratio * (float)(this.amplitudeIndex[channel][1][index] - this.amplitudeIndex[channel][0][index])) * 0.0015258789F) / 20.0F);
   }

   /**
    * Same computation as designFilter, with the same outputs and the same shared static results.
    */
   int designFilterFromRange(int channel, float ratio, int blockSize) {
      int k;
      if(channel == 0) {
         gainScale = (float)Math.pow(0.1D, ((float)this.amplitudeBounds[0] + (float)(this.amplitudeBounds[1] - this.amplitudeBounds[0]) * ratio) * 0.0030517578F / 20.0F);
         gainFixed = (int)(gainScale * 65536.0F);
      }

      if(this.segmentCount[channel] == 0) {
         return 0;
      } else {
         float attenuation = this.attenuationAt(channel, 0, ratio);
         polynomial[channel][0] = -2.0F * attenuation * (float)Math.cos((double)this.interpolatedFrequency(channel, 0, ratio, blockSize));
         polynomial[channel][1] = attenuation * attenuation;

         for(int stage = 1; stage < this.segmentCount[channel]; ++stage) {
            float attenuationStage = this.attenuationAt(channel, stage, ratio);
            float a1 = -2.0F * attenuationStage * (float)Math.cos((double)this.interpolatedFrequency(channel, stage, ratio, blockSize));
            float a2 = attenuationStage * attenuationStage;
            polynomial[channel][stage * 2 + 1] = polynomial[channel][stage * 2 - 1] * a2;
            polynomial[channel][stage * 2] = polynomial[channel][stage * 2 - 1] * a1 + polynomial[channel][stage * 2 - 2] * a2;

            for(k = stage * 2 - 1; k >= 2; --k) {
               polynomial[channel][k] += polynomial[channel][k - 1] * a1 + polynomial[channel][k - 2] * a2;
            }

            polynomial[channel][1] += polynomial[channel][0] * a1 + a2;
            polynomial[channel][0] += a1;
         }

         if(channel == 0) {
            for(k = 0; k < this.segmentCount[0] * 2; ++k) {
               polynomial[0][k] *= gainScale;
            }
         }

         for(k = 0; k < this.segmentCount[channel] * 2; ++k) {
            coefficients[channel][k] = (int)(polynomial[channel][k] * 65536.0F);
         }

         return this.segmentCount[channel] * 2;
      }
   }

   /**
    * Follows the same layout and flag rules as readFloorSetup but reads each field with other
    * PacketBuffer methods and passes any envelope data to decodeLegacy.
    */
   final void readFloorSetupAlt(PacketBuffer packet, Envelope envelope) {
      int header = packet.readByteValue(1508195078);
      this.segmentCount[0] = header >> 4;
      this.segmentCount[1] = header & 15;
      if(header != 0) {
         this.amplitudeBounds[0] = packet.readSmallCount(-284563019);
         this.amplitudeBounds[1] = packet.readUnsignedSmart(-284563019);
         int flags = packet.readSignedVarInt(1543087264);

         for(int channel = 0; channel < 2; ++channel) {
            for(int index = 0; index < this.segmentCount[channel]; ++index) {
               this.frequencyIndex[channel][0][index] = packet.readIntAlt(-284563019);
               this.amplitudeIndex[channel][0][index] = packet.readIntSwapped(-284563019);
            }
         }

         for(int channel = 0; channel < 2; ++channel) {
            for(int index = 0; index < this.segmentCount[channel]; ++index) {
               if((flags & 1 << channel * 4 << index) != 0) {
                  this.frequencyIndex[channel][1][index] = packet.readUnsignedShort(-284563019);
                  this.amplitudeIndex[channel][1][index] = packet.readSignedVarInt(-284563019);
               } else {
                  this.amplitudeIndex[channel][1][index] = this.amplitudeIndex[channel][0][index];
                  this.frequencyIndex[channel][1][index] = this.frequencyIndex[channel][0][index];
               }
            }
         }

         if(flags != 0 || this.amplitudeBounds[1] != this.amplitudeBounds[0]) {
            envelope.decodeLegacy(packet);
         }
      } else {
         this.amplitudeBounds[0] = this.segmentCount[1] = 0;
      }

   }
}
