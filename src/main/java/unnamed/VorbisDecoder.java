/*
 * Decodes packetized, transform-coded sound into 16-bit PCM. A setup pass (setupTables or
 * readSetup) reads two power-of-two block sizes through the shared bitReader and builds sine and
 * cosine tables for each size. It then reads the codebooks, floors, residues, mappings and modes.
 * A header pass such as readHeader fills the counts, sample rate, loop end and raw packets. The
 * PCM builders decode packets in order through decodeBlockStatic, which runs floor and residue
 * decoding, an in-place inverse transform and windowing, then overlap-adds with the block kept in
 * prevOutput; that carried state is why packets must be decoded in sequence after prevWindowSize
 * is reset.
 */
package unnamed;

/**
 * Int fields are stored and read through multiplication by constants written at each use. A new
 * read or write of a field must copy the constant that buildPcm and decodeBlockStatic use for that
 * field, or it will see a different number.
 */
public class VorbisDecoder {
   /**
    * Floor decoders in setup order; a decode picks one through the mapping's values entry at index
    * shift.
    */
   Floor[] floors;
   /**
    * Codebooks, read first in setup and handed to every floor and residue decode call.
    */
   Codebook[] codebooks;
   /**
    * Per mode, an index into mappings. Its length also sets how many bits each packet spends on
    * its mode number.
    */
   int[] modeMappings;
   /**
    * Count of samples in the previous block's second half that overlap the next block: that
    * block's finalWindowEnd minus half its size.
    */
   int prevOverlapEnd;
   /**
    * Long block size, 1 shifted left by a 4-bit setup value. It also sizes currentWindow and
    * prevOutput, so either block size fits in them.
    */
   int largeBlockSize;
   /**
    * Short-size pairs of cos and sin of π(2j+1)/(2N), used by the last rotation of the inverse
    * transform.
    */
   float[] smallPreTwiddle;
   int smallBlockSize;
   /**
    * Windowed samples of the last decoded block; the next decode adds its second half into the
    * output. The builders allocate it before decoding and set it to null afterwards.
    */
   float[] prevOutput;
   /**
    * Bit-reversed group indices 0..N/8-1 for the long size, used to permute 8-entry groups in the
    * transform.
    */
   int[] largeBitReverse;
   /**
    * Long-size pairs of cos and negated sin of π(4j+2)/N, used by the post-rotation step.
    */
   float[] largePostTwiddle;
   int[] smallBitReverse;
   /**
    * Per mode, true when that mode's packets use the long block size.
    */
   boolean[] modeBlockFlags;
   /**
    * Working buffer for the block being decoded. It is swapped into prevOutput at the end of each
    * decode, and a new one is allocated at the start of the next.
    */
   float[] currentWindow;
   /**
    * Size of the last decoded block. Zero means there is no previous block, and the decode returns
    * null instead of samples.
    */
   int prevWindowSize;
   /**
    * Loop end from the header. A negative stored value is complemented and sets isLooping.
    */
   int loopEnd;
   /**
    * Long-size pairs of cos and negated sin of 4πj/N filling N/2 floats. The first butterfly reads
    * them from the front, the second reads them backwards, and later stages read them in strides.
    */
   float[] largeCosTwiddle;
   /**
    * Raw packet bytes from the header pass, decoded in index order.
    */
   byte[][] packets;
   Residue[] residues;
   float[] smallCosTwiddle;
   float[] smallPostTwiddle;
   /**
    * Total sample count from the header; it is passed unchanged as the first PcmSound argument.
    */
   int totalSampleCount;
   /**
    * True when the last block's floor flag was off; the next decode then adds none of that block's
    * tail.
    */
   boolean prevFlag;
   /**
    * Reader used by the setup pass only; each packet decode builds its own BitBuffer.
    */
   BitBuffer bitReader;
   int sampleRate;
   float[] largePreTwiddle;
   boolean isLooping;
   TableHeader[] mappings;
   /**
    * Capacity of the PCM array the builders create; samples decoded past it are dropped.
    */
   int packetBlockCount;

   /**
    * Decodes all packets into a PcmSound, in the same way as buildPcm, and releases the overlap
    * buffer afterwards.
    */
   PcmSound toPcmSound() {
      // A zero previous size makes the first packet only prime the overlap state, so it yields no
      // samples.
      this.prevWindowSize = 0;
      // Allocated at the long block size. While prevWindowSize is zero the first decode never
      // reads it, only swaps it out.
      this.prevOutput = new float[this.largeBlockSize * -1180209369];
      // Java zero-fills this array, so any part that no packet reaches stays silent.
      short[] pcm = new short[this.packetBlockCount * 828026051];
      int sampleIndex = 0;
      // Packets must go in index order, because each decode reads and replaces the overlap state
      // left by the one before.
      for(int packetIndex = 0; packetIndex < this.packets.length; ++packetIndex) {
         float[] block = decodeBlockStatic(this, packetIndex, -1904955964);
         if(null != block) {
            int length = block.length;
            // Limits the copy to the space left. Once sampleIndex reaches the capacity, length
            // becomes zero and later packets are still decoded but not stored.
            if(length > this.packetBlockCount * 828026051 - sampleIndex) {
               length = this.packetBlockCount * 828026051 - sampleIndex;
            }
            for(int i = 0; i < length; ++i) {
               pcm[sampleIndex++] = (short)IntClamp.clamp(-1109306987, 744752062, (int)(block[i] * 32768.0F), 1835205926);
            }
         }
      }
      // After the last packet the overlap buffer is dropped; a new run needs a builder to allocate
      // it again.
      this.prevOutput = null;
      return new PcmSound(this.totalSampleCount * 797324505, pcm, this.sampleRate * 314041527, this.loopEnd * -595478603, this.isLooping, false);
   }

   /**
    * Returns the stored total sample count. Any RuntimeException is rethrown through
    * ErrorWrapper.wrap with this method's tag.
    */
   int getSampleCount(int dummy) {
      try {
         return this.totalSampleCount * 1586916521;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.ax(" + ')');
      }
   }

   /**
    * Decodes packet blockIndex and returns the samples it completes with the previous block, or
    * null when no previous block exists. It runs the same steps as decodeBlockStatic but has no
    * guard checks and no exception wrapping. It updates prevOutput, prevWindowSize, prevOverlapEnd
    * and prevFlag, so calls must follow packet order.
    */
   float[] decodeBlock(int blockIndex) {
      BitBuffer bits = new BitBuffer();
      // Each packet is read from bit 0 of its own array, independent of the setup reader.
      BitBuffer.init(bits, this.packets[blockIndex], 0, 343276344);
      // A new zeroed long-size buffer every call, so nothing from the swapped-out buffer is
      // carried into this block.
      this.currentWindow = new float[this.largeBlockSize * -1180209369];
      // The packet's first bit is read and its value discarded.
      bits.readBitChecked((byte) 14);
      // The width of the mode number comes from ilog of the highest mode index, so it grows with
      // the mode count.
      int modeCode = bits.readBits(IntMath.ilog(this.modeMappings.length - 1, (byte) -70));
      boolean longBlock = this.modeBlockFlags[modeCode];
      int blockSize = longBlock ? this.largeBlockSize * -1180209369 : this.smallBlockSize * 808480021;
      boolean prevLongBlock = false;
      boolean nextLongBlock = false;
      // Only long blocks carry the two neighbour flags. Short blocks keep both false and get
      // windows spanning whole half blocks.
      if(longBlock) {
         prevLongBlock = bits.readBitChecked((byte) 14) != 0;
         nextLongBlock = bits.readBitChecked((byte) 14) != 0;
      }
      int halfSize = blockSize >> 1;
      int overlapWindowStart;
      int overlapWindowEnd;
      int overlapWindowHalf;
      // A long block after a short one gets a rising slope only half a short block wide, centred
      // on a quarter of the long block. With N=2048 and short size 256: start 512-64=448, end 576,
      // half 128.
      if(longBlock && !prevLongBlock) {
         overlapWindowStart = (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         overlapWindowEnd = (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         overlapWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         overlapWindowStart = 0;
         overlapWindowEnd = halfSize;
         overlapWindowHalf = blockSize >> 1;
      }
      int finalWindowStart;
      int finalWindowEnd;
      int finalWindowHalf;
      // A long block before a short one gets a falling slope of the same width, centred at three
      // quarters of the block. With N=2048 and short size 256: start 1536-64=1472, end 1600, half
      // 128.
      if(longBlock && !nextLongBlock) {
         finalWindowStart = blockSize - (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         finalWindowEnd = blockSize - (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         finalWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         finalWindowStart = halfSize;
         finalWindowEnd = blockSize;
         finalWindowHalf = blockSize >> 1;
      }
      // The mode picks the mapping. Its values entry at index shift names the floor, and its first
      // tableCount lengths entries name the residues, which are decoded in that order.
      TableHeader mapping = this.mappings[this.modeMappings[modeCode]];
      int floorSlot = mapping.shift;
      int floorIndex = mapping.values[floorSlot];
      // The floor reads its bits before the residues do; reordering these calls would
      // desynchronize the bit stream.
      SpanSorter internalIndices = this.floors[floorIndex].decode(bits, this.codebooks);
      // Each residue decode is told about the block through the inverse of the floor result's
      // flag, and each writes into the first N/2 entries.
      boolean noResidue = !internalIndices.isEnabledAt(-1767291730);
      for(int i = 0; i < mapping.tableCount; ++i) {
         Residue residue = this.residues[mapping.lengths[i]];
         residue.decode(this.currentWindow, blockSize >> 1, noResidue, bits, this.codebooks);
      }
      // With the flag on, the floor result is rendered over the first N/2 entries of
      // currentWindow, which hold the residue output.
      if(internalIndices.isEnabledAt(-1265565411)) {
         int submapSlot = mapping.shift;
         int submapFloor = mapping.values[submapSlot];
         internalIndices.renderSpans(this.currentWindow, blockSize >> 1, -1235262746);
      }
      // With the flag off, the upper half is cleared and the transform and windowing are skipped.
      // The overlap step below then adds nothing from this block, and prevFlag makes the next
      // block skip this one's tail.
      if(!internalIndices.isEnabledAt(-1705061524)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.currentWindow[i] = 0.0F;
         }
      } else {
         // inverse transform of the decoded spectrum, done in place
         int halfN = blockSize >> 1;
         int quarterN = blockSize >> 2;
         int eighthN = blockSize >> 3;
         float[] audioBuffer = this.currentWindow;
         int i;
         // Halves the N/2 spectral values before the transform.
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] *= 0.5F;
         }
         // Fills the upper half with the negated mirror of the lower half. With N=8, entry 4
         // becomes minus entry 3 and entry 7 becomes minus entry 0.
         for(i = halfN; i < blockSize; ++i) {
            audioBuffer[i] = -audioBuffer[blockSize - i - 1];
         }
         float[] twiddle1 = null;
         float[] twiddle2 = null;
         float[] twiddle3 = null;
         int[] bitReverse = null;
         // Tables are chosen by block size so their lengths match N: cosTwiddle and sinTwiddle
         // hold N/2 floats, postTwiddle N/4, bitReverse N/8.
         if(longBlock) {
            twiddle1 = this.largeCosTwiddle;
            twiddle2 = this.largePreTwiddle;
            twiddle3 = this.largePostTwiddle;
            bitReverse = this.largeBitReverse;
         } else {
            twiddle1 = this.smallCosTwiddle;
            twiddle2 = this.smallPreTwiddle;
            twiddle3 = this.smallPostTwiddle;
            bitReverse = this.smallBitReverse;
         }
         // First butterfly, run N/4 times. It takes differences of entries 4i and 4i+2 with their
         // mirrors from the top and rotates them by cosTwiddle pair i, writing to the odd entries
         // counted from the top. With N=256 and i=0 it reads 0, 2, 255 and 253 and writes 255 and
         // 253.
         for(i = 0; i < quarterN; ++i) {
            float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
            float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
            float cosValue = twiddle1[i * 2];
            float sinValue = twiddle1[2 * i + 1];
            audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
            audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
         }
         // Second stage, run N/8 times on the entries at offsets 1 and 3 of each group of four.
         // The sums go to the upper half, and the rotated differences go to the lower half, using
         // twiddle pairs read backwards from the end of cosTwiddle (N/2-4 and N/2-3 at i=0).
         for(i = 0; i < eighthN; ++i) {
            float upperA = audioBuffer[halfN + 3 + i * 4];
            float upperB = audioBuffer[1 + halfN + i * 4];
            float lowerA = audioBuffer[3 + i * 4];
            float lowerB = audioBuffer[1 + i * 4];
            audioBuffer[halfN + 3 + 4 * i] = upperA + lowerA;
            audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
            float twiddleRe = twiddle1[halfN - 4 - i * 4];
            float twiddleIm = twiddle1[halfN - 3 - i * 4];
            audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
            audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
         }
         // The remaining stages run stageCount-3 times. The shifts are by 2+i and 4+i because +
         // binds tighter than >>. For N=256 and i=0: stride 64, twiddle step 8, two groups of 16
         // butterflies; group 1 has upperBase 128 and lowerBase 64.
         int stageCount = IntMath.ilog(blockSize - 1, (byte) -80);
         for(i = 0; i < stageCount - 3; ++i) {
            int stride = blockSize >> 2 + i;
            int twiddleStep = 8 << i;
            // Groups double and shrink by half at each stage, so every stage does N/8 butterflies.
            for(int group = 0; group < 2 << i; ++group) {
               int upperBase = blockSize - group * (stride * 2);
               int lowerBase = blockSize - (2 * group + 1) * stride;
               for(int j = 0; j < blockSize >> 4 + i; ++j) {
                  int offset = j * 4;
                  float upperRe = audioBuffer[upperBase - 1 - offset];
                  float upperIm = audioBuffer[upperBase - 3 - offset];
                  float lowerRe = audioBuffer[lowerBase - 1 - offset];
                  float lowerIm = audioBuffer[lowerBase - 3 - offset];
                  // The upper pair takes the sum, and the lower pair takes the difference rotated
                  // by the twiddle pair at j*twiddleStep.
                  audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                  audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                  float wRe = twiddle1[j * twiddleStep];
                  float wIm = twiddle1[j * twiddleStep + 1];
                  audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - wIm * (upperIm - lowerIm);
                  audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
               }
            }
         }
         // Bit-reversal permutation over 8-entry groups, swapping only offsets 1, 3, 5 and 7. The
         // test i < reversed makes each pair swap once, and the loop leaves out the first and last
         // groups.
         for(i = 1; i < eighthN - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int src = i * 8;
               int dst = reversed * 8;
               float temp = audioBuffer[1 + src];
               audioBuffer[1 + src] = audioBuffer[1 + dst];
               audioBuffer[1 + dst] = temp;
               temp = audioBuffer[3 + src];
               audioBuffer[3 + src] = audioBuffer[3 + dst];
               audioBuffer[3 + dst] = temp;
               temp = audioBuffer[5 + src];
               audioBuffer[5 + src] = audioBuffer[5 + dst];
               audioBuffer[5 + dst] = temp;
               temp = audioBuffer[7 + src];
               audioBuffer[7 + src] = audioBuffer[7 + dst];
               audioBuffer[7 + dst] = temp;
            }
         }
         // Gathers the odd entries into the first half: entry i takes entry 2i+1. Since 2i+1 is
         // never below i, each entry is read before it is overwritten.
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] = audioBuffer[2 * i + 1];
         }
         // Copies the first half into the upper half in reversed pairs. Each group of four from
         // i*4 puts two entries at N-1-2i and N-2-2i and two a quarter block lower. With N=16 and
         // i=0, entries 0, 1, 2, 3 go to 15, 14, 11, 10.
         for(i = 0; i < eighthN; ++i) {
            audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
            audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
            audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
            audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
         }
         // Post-rotation over N/8 steps. Each step pairs entries at halfN+2i with their mirrors at
         // N-2-2i, combines them through postTwiddle pair i, and halves both results.
         for(i = 0; i < eighthN; ++i) {
            float postRe = twiddle3[2 * i];
            float postIm = twiddle3[1 + 2 * i];
            float evenA = audioBuffer[halfN + 2 * i];
            float oddA = audioBuffer[halfN + 1 + 2 * i];
            float evenB = audioBuffer[blockSize - 2 - 2 * i];
            float oddB = audioBuffer[blockSize - 1 - 2 * i];
            float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
            audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
            audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
            float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
            audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
            audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
         }
         // Final rotation by sinTwiddle pairs. Each of N/4 steps reads the upper half and writes
         // one value at i and one at N/2-1-i, filling the lower half.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
            audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
         }
         // Unfolding into N samples begins by saving the negated first quarter into the last
         // quarter, before the next loop overwrites the first quarter.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
         }
         // Moves the second quarter down into the first.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = audioBuffer[quarterN + i];
         }
         // The second quarter becomes the negated reverse of the new first quarter: entry
         // quarterN+i takes minus entry quarterN-1-i.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
         }
         // The third quarter takes the last quarter in reverse order, so entry N/2 gets the value
         // saved in entry N-1.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
         }
         // Rising window over the overlap range. The slope is sin(π/2·(i−start+0.5)/half) and the
         // factor is sin(π/2·slope²). With half 128, offset 64 gives a slope of about 0.711 and a
         // factor of about 0.714, and the first sample gets about 0.00006.
         for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
            float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
            this.currentWindow[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
         }
         // The falling window adds π/2 inside the outer sine, so its slope is the cosine of the
         // matching rising angle. Its factors fall from near 1 to near 0 across finalWindowHalf
         // samples.
         for(i = finalWindowStart; i < finalWindowEnd; ++i) {
            float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
            this.currentWindow[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
         }
      }
      // overlap-add with the tail of the previous block
      float[] output = null;
      // Runs only when a previous block exists; otherwise output stays null.
      if(this.prevWindowSize * -1694335101 > 0) {
         // The output holds a quarter of the two block sizes together, because + binds before >>.
         // Two 256 blocks give (256+256)>>2 = 128 samples; long 2048 and short 256 give 576.
         output = new float[blockSize + -1694335101 * this.prevWindowSize >> 2];
         int i;
         // Adds prevOverlapEnd samples from the previous block, starting at half its size, unless
         // that block's flag was off. A long block followed by a short one keeps 1600-1024 = 576
         // samples, which fills the 576-sample output.
         if(!this.prevFlag) {
            for(i = 0; i < this.prevOverlapEnd * -1490662559; ++i) {
               int bufferIndex = i + (this.prevWindowSize * -1694335101 >> 1);
               output[i] += this.prevOutput[bufferIndex];
            }
         }
         // Adds this block's first half so that its entry N/2 would land at the end of the output.
         // For short after long the offset is 576-128 = 448. For long after short it is 576-1024 =
         // -448, and i starts at overlapWindowStart 448, so writes begin at index 0.
         if(internalIndices.isEnabledAt(-1178506444)) {
            for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
               output[i + (output.length - (blockSize >> 1))] += this.currentWindow[i];
            }
         }
      }
      // The buffers are swapped, not copied. The current block becomes the previous one, and the
      // old buffer waits in currentWindow until the next call replaces it.
      float[] previous = this.prevOutput;
      this.prevOutput = this.currentWindow;
      this.currentWindow = previous;
      // Records this block's size and overlap length for the next call. prevOverlapEnd is N/2
      // normally, and finalWindowEnd-N/2 when a short block follows a long one.
      this.prevWindowSize = blockSize * 587728683;
      this.prevOverlapEnd = (finalWindowEnd - (blockSize >> 1)) * 365533345;
      // Stores the inverse of the floor flag, so the next call skips this block's tail when the
      // flag was off.
      this.prevFlag = !internalIndices.isEnabledAt(-1169357968);
      return output;
   }

   /**
    * Guarded header pass: guard must be 29. Otherwise IllegalStateException is thrown when the
    * loop end is negative and before each packet; with a non-negative loop end and no packets, no
    * check runs. Errors are rethrown through ErrorWrapper.wrap with this method's tag.
    */
   void readSetupHeader(PacketBuffer reader, byte guard) {
      try {
         // Fixed read order: total samples, PCM capacity, sample rate, loop end, then the packet
         // count.
         this.totalSampleCount = PacketBuffer.readMedium(reader, -771809703) * -1569523815;
         this.packetBlockCount = PacketBuffer.readMedium(reader, -1142862524) * 469525483;
         this.sampleRate = PacketBuffer.readMedium(reader, -1730359278) * 628246283;
         this.loopEnd = PacketBuffer.readMedium(reader, -1300642969) * -1577927011;
         // A negative loop end marks a looping sound, and its bitwise complement is the real end:
         // -1 becomes 0 and -101 becomes 100.
         if(this.loopEnd * -595478603 < 0) {
            if(guard != 29) {
               throw new IllegalStateException();
            }
            this.loopEnd = ~(this.loopEnd * -595478603) * -1577927011;
            this.isLooping = true;
         }
         // The packet count is kept as read and sizes the packets array directly.
         int packetCount = PacketBuffer.readMedium(reader, -161263603);
         this.packets = new byte[packetCount][];
         for(int i = 0; i < packetCount; ++i) {
            if(guard != 29) {
               throw new IllegalStateException();
            }
            // packet length is a run of bytes ended by a byte below 255
            int packetLength = 0;
            int lengthByte;
            // Example: length bytes 255, 255, 10 give 520. A packet of exactly 255 bytes needs a
            // following 0 byte.
            do {
               lengthByte = reader.readUnsignedByte(1963389205);
               packetLength += lengthByte;
            } while(lengthByte >= 255);
            if(guard != 29) {
               throw new IllegalStateException();
            }
            // Each packet gets its own array, so decode can address packets by index.
            byte[] audioData = new byte[packetLength];
            reader.readBytes(audioData, 0, packetLength, -1657949765);
            this.packets[i] = audioData;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.ag(" + ')');
      }
   }

   /**
    * Reads loopEnd the way buildPcm does when it builds the PcmSound.
    */
   int getLoopEndOf(int dummy) {
      try {
         return this.loopEnd * -595478603;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.ai(" + ')');
      }
   }

   /**
    * Reads sampleRate the way buildPcm does; a RuntimeException is rethrown through
    * ErrorWrapper.wrap.
    */
   int getSampleRate(int dummy) {
      try {
         return this.sampleRate * -1964979037;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.ao(" + ')');
      }
   }

   int getSampleTotal() {
      return this.totalSampleCount * -755218529;
   }

   /**
    * Reads totalSampleCount the way getSampleCount and buildPcm do, without exception wrapping.
    */
   int getSampleTotalRaw() {
      return this.totalSampleCount * 1586916521;
   }

   /**
    * Decodes every packet into 16-bit PCM and wraps the result in a PcmSound. The setup and header
    * must already have been read. The output array holds packetBlockCount samples; anything
    * decoded past that is dropped.
    */
   public static PcmSound buildPcm(VorbisDecoder decoder) {
      if(decoder == null) {
         decoder.getLoopEndRaw();
      }
      // The reset ensures that state left from an earlier run cannot be overlap-added into the
      // first packet.
      decoder.prevWindowSize = 0;
      decoder.prevOutput = new float[decoder.largeBlockSize * -1180209369];
      short[] pcm = new short[decoder.packetBlockCount * 828026051];
      int sampleIndex = 0;
      for(int packetIndex = 0; packetIndex < decoder.packets.length; ++packetIndex) {
         // This guard is below decodeBlockStatic's limit of -479155183, so its checks do not
         // throw.
         float[] block = decodeBlockStatic(decoder, packetIndex, -1609914570);
         if(null != block) {
            int length = block.length;
            // Example: capacity 1000, 900 samples written and a 256-sample block mean only 100
            // samples are copied.
            if(length > decoder.packetBlockCount * 828026051 - sampleIndex) {
               length = decoder.packetBlockCount * 828026051 - sampleIndex;
            }
            for(int i = 0; i < length; ++i) {
               // Scales by 32768, truncates toward zero and passes -32768 and 32767 as the bounds
               // to IntClamp.clamp. 0.5 scales to 16384, and 1.0 scales to 32768, one past the
               // upper bound.
               pcm[sampleIndex++] = (short)IntClamp.clamp(-32768, 32767, (int)(block[i] * 32768.0F), 392124801);
            }
         }
      }
      // Drops the overlap buffer, the largest per-run allocation.
      decoder.prevOutput = null;
      // PcmSound receives total samples, the PCM array, sample rate, loop end and the loop flag;
      // the last argument is false here.
      return new PcmSound(decoder.totalSampleCount * 1586916521, pcm, decoder.sampleRate * -1964979037, decoder.loopEnd * -595478603, decoder.isLooping, false);
   }

   /**
    * Unguarded header pass. Unlike the other header readers it reads the loop end with readInt
    * instead of readMedium; the rest of the layout is the same.
    */
   void readHeader(PacketBuffer reader) {
      this.totalSampleCount = PacketBuffer.readMedium(reader, -2100631958) * -1569523815;
      this.packetBlockCount = PacketBuffer.readMedium(reader, -196277237) * 469525483;
      this.sampleRate = PacketBuffer.readMedium(reader, -1761799206) * 628246283;
      this.loopEnd = PacketBuffer.readInt(reader, -161254294) * -1577927011;
      // Example: a stored -5 becomes 4, and the sound is marked as looping.
      if(this.loopEnd * -595478603 < 0) {
         this.loopEnd = ~(this.loopEnd * -595478603) * -1577927011;
         this.isLooping = true;
      }
      int packetCount = PacketBuffer.readMedium(reader, -1079634553);
      this.packets = new byte[packetCount][];
      // Packets are stored in stream order, the order the builders decode them.
      for(int i = 0; i < packetCount; ++i) {
         int packetLength = 0;
         int lengthByte;
         // Length bytes are summed while each one equals 255; the first smaller byte, including 0,
         // ends the length.
         do {
            lengthByte = reader.readUnsignedByte(1904174696);
            packetLength += lengthByte;
         } while(lengthByte >= 255);
         byte[] audioData = new byte[packetLength];
         // Reads exactly packetLength bytes into the new array.
         reader.readBytes(audioData, 0, packetLength, -1657949765);
         this.packets[i] = audioData;
      }
   }

   /**
    * Static setup pass with the same reads as setupTables, without guard or wrapping. It must run
    * before any decode, because decode reads the block sizes, transform tables, floors, residues,
    * mappings and modes it stores.
    */
   public static void readSetup(VorbisDecoder decoder, byte[] data, int offset) {
      BitBuffer bitReader = decoder.bitReader;
      BitBuffer.init(bitReader, data, offset, 343276344);
      // Block sizes are powers of two from 4-bit exponents, short size first: an exponent of 8
      // gives 256 and 11 gives 2048.
      decoder.smallBlockSize = (1 << bitReader.readBits(4)) * -250447299;
      decoder.largeBlockSize = (1 << bitReader.readBits(4)) * -46329705;
      // Two passes: i = 0 builds the short-size tables and i = 1 the long-size ones.
      for(int i = 0; i < 2; ++i) {
         int blockSize = 0 != i?decoder.largeBlockSize * -1180209369:decoder.smallBlockSize * 808480021;
         int halfSize = blockSize >> 1;
         int quarterSize = blockSize >> 2;
         int eighthSize = blockSize >> 3;
         float[] cosTwiddle = new float[halfSize];
         int j;
         // cosTwiddle pair j is cos and negated sin of 4πj/N; N/4 pairs fill N/2 floats. For
         // N=256, j=16 gives angle π/4, so about 0.7071 and -0.7071.
         for(j = 0; j < quarterSize; ++j) {
            cosTwiddle[j * 2] = (float)Math.cos(4.0D * (double)j * 3.141592653589793D / (double)blockSize);
            cosTwiddle[j * 2 + 1] = -((float)Math.sin(3.141592653589793D * (double)(j * 4) / (double)blockSize));
         }
         float[] sinTwiddle = new float[halfSize];
         // sinTwiddle pair j is cos and sin of π(2j+1)/(2N), N/4 pairs.
         for(j = 0; j < quarterSize; ++j) {
            sinTwiddle[j * 2] = (float)Math.cos(3.141592653589793D * (double)(2 * j + 1) / (double)(2 * blockSize));
            sinTwiddle[2 * j + 1] = (float)Math.sin(3.141592653589793D * (double)(j * 2 + 1) / (double)(2 * blockSize));
         }
         float[] postTwiddle = new float[quarterSize];
         // postTwiddle pair j is cos and negated sin of π(4j+2)/N; N/8 pairs fill N/4 floats.
         for(j = 0; j < eighthSize; ++j) {
            postTwiddle[j * 2] = (float)Math.cos(3.141592653589793D * (double)(2 + j * 4) / (double)blockSize);
            postTwiddle[j * 2 + 1] = -((float)Math.sin(3.141592653589793D * (double)(2 + j * 4) / (double)blockSize));
         }
         int[] bitReverse = new int[eighthSize];
         // Bit-reverse table over the N/8 group indices; the bit width comes from ilog of the
         // largest index.
         int ilog = IntMath.ilog(eighthSize - 1, (byte) -125);
         for(j = 0; j < eighthSize; ++j) {
            bitReverse[j] = ArrayHolder.reverseBits(j, ilog, -2085404074);
         }
         if(i != 0) {
            decoder.largeCosTwiddle = cosTwiddle;
            decoder.largePreTwiddle = sinTwiddle;
            decoder.largePostTwiddle = postTwiddle;
            decoder.largeBitReverse = bitReverse;
         } else {
            decoder.smallCosTwiddle = cosTwiddle;
            decoder.smallPreTwiddle = sinTwiddle;
            decoder.smallPostTwiddle = postTwiddle;
            decoder.smallBitReverse = bitReverse;
         }
      }
      // Counts are read as a value plus one, so none is zero: 8 bits for codebooks and 6 bits for
      // the later sections. A 6-bit 0 therefore means one entry.
      int codebookCount = bitReader.readBits(8) + 1;
      decoder.codebooks = new Codebook[codebookCount];
      for(int i = 0; i < codebookCount; ++i) {
         decoder.codebooks[i] = new Codebook(bitReader);
      }
      // These 16-bit values are read and dropped only to advance the reader.
      int skipCount = bitReader.readBits(6) + 1;
      for(int i = 0; i < skipCount; ++i) {
         bitReader.readBits(16);
      }
      // Floors, residues and mappings each parse themselves from the shared reader, so this order
      // must match the stream.
      int floorCount = bitReader.readBits(6) + 1;
      decoder.floors = new Floor[floorCount];
      for(int i = 0; i < floorCount; ++i) {
         decoder.floors[i] = new Floor(bitReader);
      }
      int residueCount = bitReader.readBits(6) + 1;
      decoder.residues = new Residue[residueCount];
      for(int i = 0; i < residueCount; ++i) {
         decoder.residues[i] = new Residue(bitReader);
      }
      int mappingCount = bitReader.readBits(6) + 1;
      decoder.mappings = new TableHeader[mappingCount];
      for(int i = 0; i < mappingCount; ++i) {
         decoder.mappings[i] = new TableHeader(bitReader);
      }
      // Each mode holds a block-size bit, two skipped 16-bit values and an 8-bit mapping index.
      int modeCount = bitReader.readBits(6) + 1;
      decoder.modeBlockFlags = new boolean[modeCount];
      decoder.modeMappings = new int[modeCount];
      for(int i = 0; i < modeCount; ++i) {
         decoder.modeBlockFlags[i] = bitReader.readBitChecked((byte) 14) != 0;
         bitReader.readBits(16);
         bitReader.readBits(16);
         decoder.modeMappings[i] = bitReader.readBits(8);
      }
   }

   int getLoopEnd() {
      return this.loopEnd * 748477743;
   }

   /**
    * Reads loopEnd the way buildPcm does, without exception wrapping.
    */
   int getLoopEndRaw() {
      return this.loopEnd * -595478603;
   }

   void readHeaderB(PacketBuffer reader) {
      this.totalSampleCount = PacketBuffer.readMedium(reader, -2012976855) * 675463363;
      this.packetBlockCount = PacketBuffer.readMedium(reader, -1611442353) * 567191216;
      this.sampleRate = PacketBuffer.readMedium(reader, -783627529) * -43274954;
      this.loopEnd = PacketBuffer.readMedium(reader, -2035230788) * -1577927011;
      if(this.loopEnd * -458390078 < 0) {
         this.loopEnd = ~(this.loopEnd * 1525894405) * -1459461098;
         this.isLooping = true;
      }
      int packetCount = PacketBuffer.readMedium(reader, -1681322044);
      this.packets = new byte[packetCount][];
      // Packet parsing as in readHeader: bytes 255, 0 give a 255-byte packet.
      for(int i = 0; i < packetCount; ++i) {
         int packetLength = 0;
         int lengthByte;
         do {
            lengthByte = reader.readUnsignedByte(1952918831);
            packetLength += lengthByte;
         } while(lengthByte >= 255);
         byte[] audioData = new byte[packetLength];
         reader.readBytes(audioData, 0, packetLength, -1657949765);
         this.packets[i] = audioData;
      }
   }

   /**
    * Stores the reader that setup parses; packet decoding builds its own readers and does not use
    * this one.
    */
   VorbisDecoder(BitBuffer bitReader) {
      this.bitReader = bitReader;
   }

   void readHeaderC(PacketBuffer reader) {
      this.totalSampleCount = PacketBuffer.readMedium(reader, -1865542547) * 255112682;
      this.packetBlockCount = PacketBuffer.readMedium(reader, -585727885) * 1927717751;
      this.sampleRate = PacketBuffer.readMedium(reader, -232585806) * 707183449;
      this.loopEnd = PacketBuffer.readMedium(reader, -2049263095) * -1577927011;
      if(this.loopEnd * 2092534849 < 0) {
         this.loopEnd = ~(this.loopEnd * -1254813234) * -1978392851;
         this.isLooping = true;
      }
      int packetCount = PacketBuffer.readMedium(reader, -1393299945);
      this.packets = new byte[packetCount][];
      // A single length byte of 0 gives an empty array, which is still stored in its slot.
      for(int i = 0; i < packetCount; ++i) {
         int packetLength = 0;
         int lengthByte;
         do {
            lengthByte = reader.readUnsignedByte(2037108092);
            packetLength += lengthByte;
         } while(lengthByte >= 255);
         byte[] audioData = new byte[packetLength];
         reader.readBytes(audioData, 0, packetLength, -1657949765);
         this.packets[i] = audioData;
      }
   }

   /**
    * Static form of decodeBlock, with guard checks and error wrapping; every PCM builder calls it.
    * The checks throw IllegalStateException when guard is at or above -479155183, and every caller
    * in this class passes a lower value. Any RuntimeException, including index errors from a
    * malformed packet, is rethrown through ErrorWrapper.wrap.
    */
   public static float[] decodeBlockStatic(VorbisDecoder decoder, int blockIndex, int guard) {
      if(decoder == null) {
         decoder.decodeBlockE(blockIndex, blockIndex);
      }
      try {
         BitBuffer bits = new BitBuffer();
         BitBuffer.init(bits, decoder.packets[blockIndex], 0, 343276344);
         // Allocated on every call, so the buffer swapped into currentWindow at the end is never
         // decoded into.
         decoder.currentWindow = new float[decoder.largeBlockSize * -1180209369];
         bits.readBitChecked((byte) 14);
         // A mode number past the end of modeBlockFlags raises an index exception, which the catch
         // below wraps.
         int modeCode = bits.readBits(IntMath.ilog(decoder.modeMappings.length - 1, (byte) -62));
         boolean longBlock = decoder.modeBlockFlags[modeCode];
         int blockSize = longBlock?decoder.largeBlockSize * -1180209369:decoder.smallBlockSize * 808480021;
         boolean prevLongBlock = false;
         boolean nextLongBlock = false;
         if(longBlock) {
            // Checks sit on branches and inside loops that run for nearly every packet, so a guard
            // at or above the limit makes most decodes throw.
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            prevLongBlock = bits.readBitChecked((byte) 14) != 0;
            if(prevLongBlock && guard >= -479155183) {
               throw new IllegalStateException();
            }
            nextLongBlock = bits.readBitChecked((byte) 14) != 0;
            if(nextLongBlock && guard >= -479155183) {
               throw new IllegalStateException();
            }
         }
         int halfSize = blockSize >> 1;
         int overlapWindowStart;
         int overlapWindowEnd;
         int overlapWindowHalf;
         // Same window ranges as decodeBlock, with the long-block test split into nested branches.
         if(longBlock) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            if(!prevLongBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               overlapWindowStart = (blockSize >> 2) - (decoder.smallBlockSize * 808480021 >> 2);
               overlapWindowEnd = (blockSize >> 2) + (decoder.smallBlockSize * 808480021 >> 2);
               overlapWindowHalf = decoder.smallBlockSize * 808480021 >> 1;
            } else {
               overlapWindowStart = 0;
               overlapWindowEnd = halfSize;
               overlapWindowHalf = blockSize >> 1;
            }
         } else {
            overlapWindowStart = 0;
            overlapWindowEnd = halfSize;
            overlapWindowHalf = blockSize >> 1;
         }
         int finalWindowStart;
         int finalWindowEnd;
         int finalWindowHalf;
         if(longBlock) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            if(!nextLongBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               finalWindowStart = blockSize - (blockSize >> 2) - (decoder.smallBlockSize * 808480021 >> 2);
               finalWindowEnd = blockSize - (blockSize >> 2) + (decoder.smallBlockSize * 808480021 >> 2);
               finalWindowHalf = decoder.smallBlockSize * 808480021 >> 1;
            } else {
               finalWindowStart = halfSize;
               finalWindowEnd = blockSize;
               finalWindowHalf = blockSize >> 1;
            }
         } else {
            finalWindowStart = halfSize;
            finalWindowEnd = blockSize;
            finalWindowHalf = blockSize >> 1;
         }
         // The mode chooses the mapping, and the mapping chooses the floor and the residue list.
         TableHeader mapping = decoder.mappings[decoder.modeMappings[modeCode]];
         int floorSlot = mapping.shift;
         int floorIndex = mapping.values[floorSlot];
         SpanSorter internalIndices = decoder.floors[floorIndex].decode(bits, decoder.codebooks);
         boolean noResidue;
         // noResidue is true exactly when the floor flag is off, the same value decodeBlock
         // computes in one expression.
         if(!internalIndices.isEnabledAt(-2130046405)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            noResidue = true;
         } else {
            noResidue = false;
         }
         boolean skipResidue = noResidue;
         int i;
         for(i = 0; i < mapping.tableCount; ++i) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            Residue residue = decoder.residues[mapping.lengths[i]];
            // Every residue gets the same buffer and half size, so all of them write into the
            // first N/2 entries.
            residue.decode(decoder.currentWindow, blockSize >> 1, skipResidue, bits, decoder.codebooks);
         }
         if(internalIndices.isEnabledAt(-2109923238)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            int submapSlot = mapping.shift;
            int submapFloor = mapping.values[submapSlot];
            internalIndices.renderSpans(decoder.currentWindow, blockSize >> 1, 498194411);
         }
         if(!internalIndices.isEnabledAt(-1562515638)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            // Upper half cleared; this block skips both the transform and the windowing.
            for(i = blockSize >> 1; i < blockSize; ++i) {
               decoder.currentWindow[i] = 0.0F;
            }
         } else {
            int halfN = blockSize >> 1;
            int quarterN = blockSize >> 2;
            int eighthN = blockSize >> 3;
            // audioBuffer aliases currentWindow, so the window loops below, which go through
            // decoder.currentWindow, act on the transformed data.
            float[] audioBuffer = decoder.currentWindow;
            for(i = 0; i < halfN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] *= 0.5F;
            }
            for(i = halfN; i < blockSize; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = -audioBuffer[blockSize - i - 1];
            }
            float[] twiddle1 = null;
            float[] twiddle2 = null;
            float[] twiddle3 = null;
            int[] bitReverse = null;
            if(longBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle1 = decoder.largeCosTwiddle;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle2 = decoder.largePreTwiddle;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle3 = decoder.largePostTwiddle;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               bitReverse = decoder.largeBitReverse;
            } else {
               twiddle1 = decoder.smallCosTwiddle;
               twiddle2 = decoder.smallPreTwiddle;
               twiddle3 = decoder.smallPostTwiddle;
               bitReverse = decoder.smallBitReverse;
            }
            // Same butterfly sequence as decodeBlock, with guard checks added to most of the
            // loops.
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
               float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
               float cosValue = twiddle1[i * 2];
               float sinValue = twiddle1[2 * i + 1];
               audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
               audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
            }
            for(i = 0; i < eighthN; ++i) {
               float upperA = audioBuffer[halfN + 3 + i * 4];
               // i*4 + (1+halfN) addresses the same entry as 1+halfN+4*i in the write below.
               float upperB = audioBuffer[i * 4 + (1 + halfN)];
               float lowerA = audioBuffer[3 + 4 * i];
               float lowerB = audioBuffer[1 + i * 4];
               audioBuffer[3 + halfN + 4 * i] = upperA + lowerA;
               audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
               float twiddleRe = twiddle1[halfN - 4 - i * 4];
               float twiddleIm = twiddle1[halfN - 3 - i * 4];
               audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
               audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
            }
            int stageCount = IntMath.ilog(blockSize - 1, (byte) -47);
            // Stage count comes from ilog of N-1; the first two butterflies are done above, so
            // this loop runs stageCount-3 times.
            for(i = 0; i < stageCount - 3; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               int stride = blockSize >> 2 + i;
               int twiddleStep = 8 << i;
               for(int group = 0; group < 2 << i; ++group) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  int upperBase = blockSize - group * (stride * 2);
                  int lowerBase = blockSize - (2 * group + 1) * stride;
                  for(int j = 0; j < blockSize >> 4 + i; ++j) {
                     if(guard >= -479155183) {
                        throw new IllegalStateException();
                     }
                     int offset = j * 4;
                     float upperRe = audioBuffer[upperBase - 1 - offset];
                     float upperIm = audioBuffer[upperBase - 3 - offset];
                     float lowerRe = audioBuffer[lowerBase - 1 - offset];
                     float lowerIm = audioBuffer[lowerBase - 3 - offset];
                     audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                     audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                     float wRe = twiddle1[j * twiddleStep];
                     float wIm = twiddle1[j * twiddleStep + 1];
                     audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - (upperIm - lowerIm) * wIm;
                     audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
                  }
               }
            }
            // Groups 0 and eighthN-1 are left out of the swap loop.
            for(i = 1; i < eighthN - 1; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               int reversed = bitReverse[i];
               if(i < reversed) {
                  int src = i * 8;
                  int dst = reversed * 8;
                  float temp = audioBuffer[1 + src];
                  audioBuffer[1 + src] = audioBuffer[1 + dst];
                  audioBuffer[1 + dst] = temp;
                  temp = audioBuffer[3 + src];
                  audioBuffer[3 + src] = audioBuffer[3 + dst];
                  audioBuffer[3 + dst] = temp;
                  temp = audioBuffer[5 + src];
                  audioBuffer[5 + src] = audioBuffer[5 + dst];
                  audioBuffer[5 + dst] = temp;
                  temp = audioBuffer[7 + src];
                  audioBuffer[7 + src] = audioBuffer[7 + dst];
                  audioBuffer[7 + dst] = temp;
               }
            }
            for(i = 0; i < halfN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = audioBuffer[2 * i + 1];
            }
            // This copy reads only the lower half and writes only the upper half, so its reads are
            // never overwritten.
            for(i = 0; i < eighthN; ++i) {
               audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
               audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
               audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
               audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
            }
            for(i = 0; i < eighthN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float postRe = twiddle3[2 * i];
               float postIm = twiddle3[1 + 2 * i];
               float evenA = audioBuffer[halfN + 2 * i];
               float oddA = audioBuffer[halfN + 1 + 2 * i];
               float evenB = audioBuffer[blockSize - 2 - 2 * i];
               float oddB = audioBuffer[blockSize - 1 - 2 * i];
               float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
               audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
               audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
               float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
               audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
               audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
            }
            // Reads the rotated upper half and writes the lower half, from both ends inward.
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
               audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = audioBuffer[i + quarterN];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
            }
            // Windowing goes through decoder.currentWindow, the same array as audioBuffer.
            for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
               decoder.currentWindow[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
            }
            for(i = finalWindowStart; i < finalWindowEnd; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
               decoder.currentWindow[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
            }
         }
         float[] output = null;
         // Output and overlap rules as in decodeBlock; this guard check is reached only once a
         // previous block exists.
         if(decoder.prevWindowSize * -1694335101 > 0) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            // Two long 2048 blocks give (2048+2048)>>2 = 1024 samples.
            output = new float[blockSize + decoder.prevWindowSize * -1694335101 >> 2];
            if(!decoder.prevFlag) {
               for(i = 0; i < decoder.prevOverlapEnd * -1490662559; ++i) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  int bufferIndex = i + (decoder.prevWindowSize * -1694335101 >> 1);
                  // Reads from the second half of the previous block. With a previous size of 256
                  // and an overlap of 128, that is entries 128 to 255.
                  output[i] += decoder.prevOutput[bufferIndex];
               }
            }
            if(internalIndices.isEnabledAt(-1924958044)) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  // For two short 256 blocks, the output length and N/2 are both 128, so the
                  // offset is 0 and entries 0..127 add onto output 0..127.
                  output[i + (output.length - (blockSize >> 1))] += decoder.currentWindow[i];
               }
            }
         }
         // After the swap, prevOutput owns this block's samples until the next call.
         float[] previous = decoder.prevOutput;
         decoder.prevOutput = decoder.currentWindow;
         decoder.currentWindow = previous;
         decoder.prevWindowSize = blockSize * 587728683;
         decoder.prevOverlapEnd = (finalWindowEnd - (blockSize >> 1)) * 365533345;
         boolean noNextOverlap;
         // noNextOverlap is the inverse of the floor flag and becomes prevFlag for the next call.
         if(!internalIndices.isEnabledAt(-1620265498)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            noNextOverlap = true;
         } else {
            noNextOverlap = false;
         }
         decoder.prevFlag = noNextOverlap;
         return output;
      } catch (RuntimeException e) {
         // Any failure in this decode, including one from the floor, residue or bit reader, is
         // wrapped with this method's tag.
         throw ErrorWrapper.wrap(e, "dj.au(" + ')');
      }
   }

   /**
    * Guarded and wrapped form of readSetup. A guard at or below -52665203 makes the first check,
    * at the start of the short-size pass, throw IllegalStateException after both block sizes have
    * been read. A larger guard passes every check, and the reads then match readSetup.
    */
   void setupTables(byte[] data, int offset, int guard) {
      try {
         BitBuffer bitReader = this.bitReader;
         BitBuffer.init(bitReader, data, offset, 343276344);
         // Both sizes are stored before any table is built, because the loop reads them back from
         // the fields.
         this.smallBlockSize = (1 << bitReader.readBits(4)) * -250447299;
         this.largeBlockSize = (1 << bitReader.readBits(4)) * -46329705;
         for(int i = 0; i < 2; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            int blockSize;
            if(0 != i) {
               if(guard <= -52665203) {
                  return;
               }
               blockSize = this.largeBlockSize * -1180209369;
            } else {
               blockSize = this.smallBlockSize * 808480021;
            }
            int halfSize = blockSize >> 1;
            int quarterSize = blockSize >> 2;
            int eighthSize = blockSize >> 3;
            float[] cosTwiddle = new float[halfSize];
            int j;
            for(j = 0; j < quarterSize; ++j) {
               if(guard <= -52665203) {
                  return;
               }
               // For N=64, j=8 gives angle π/2, so the pair is about 0 and -1.
               cosTwiddle[j * 2] = (float)Math.cos(4.0D * (double)j * 3.141592653589793D / (double)blockSize);
               cosTwiddle[j * 2 + 1] = -((float)Math.sin(3.141592653589793D * (double)(j * 4) / (double)blockSize));
            }
            float[] sinTwiddle = new float[halfSize];
            for(j = 0; j < quarterSize; ++j) {
               if(guard <= -52665203) {
                  throw new IllegalStateException();
               }
               // For N=256, j=0 gives angle π/512, so the pair is close to 1 and 0.
               sinTwiddle[j * 2] = (float)Math.cos(3.141592653589793D * (double)(2 * j + 1) / (double)(2 * blockSize));
               sinTwiddle[2 * j + 1] = (float)Math.sin(3.141592653589793D * (double)(j * 2 + 1) / (double)(2 * blockSize));
            }
            float[] postTwiddle = new float[quarterSize];
            for(j = 0; j < eighthSize; ++j) {
               if(guard <= -52665203) {
                  throw new IllegalStateException();
               }
               // For N=256, j=0 gives angle 2π/256 = π/128.
               postTwiddle[j * 2] = (float)Math.cos(3.141592653589793D * (double)(2 + j * 4) / (double)blockSize);
               postTwiddle[j * 2 + 1] = -((float)Math.sin(3.141592653589793D * (double)(2 + j * 4) / (double)blockSize));
            }
            // N/8 entries, for example 32 when N is 256.
            int[] bitReverse = new int[eighthSize];
            int ilog = IntMath.ilog(eighthSize - 1, (byte) -72);
            for(j = 0; j < eighthSize; ++j) {
               if(guard <= -52665203) {
                  throw new IllegalStateException();
               }
               bitReverse[j] = ArrayHolder.reverseBits(j, ilog, -1873136433);
            }
            // The four tables for one size are stored together, so their lengths always match the
            // same N.
            if(i != 0) {
               if(guard <= -52665203) {
                  throw new IllegalStateException();
               }
               this.largeCosTwiddle = cosTwiddle;
               this.largePreTwiddle = sinTwiddle;
               this.largePostTwiddle = postTwiddle;
               this.largeBitReverse = bitReverse;
            } else {
               this.smallCosTwiddle = cosTwiddle;
               this.smallPreTwiddle = sinTwiddle;
               this.smallPostTwiddle = postTwiddle;
               this.smallBitReverse = bitReverse;
            }
         }
         // Codebooks come right after the two 4-bit sizes; floors and residues need them during
         // decode.
         int codebookCount = bitReader.readBits(8) + 1;
         this.codebooks = new Codebook[codebookCount];
         for(int i = 0; i < codebookCount; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            this.codebooks[i] = new Codebook(bitReader);
         }
         int skipCount = bitReader.readBits(6) + 1;
         for(int i = 0; i < skipCount; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            bitReader.readBits(16);
         }
         // Floors must be read after the skipped 16-bit values, or they would parse the wrong
         // bits.
         int floorCount = bitReader.readBits(6) + 1;
         this.floors = new Floor[floorCount];
         for(int i = 0; i < floorCount; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            this.floors[i] = new Floor(bitReader);
         }
         int residueCount = bitReader.readBits(6) + 1;
         this.residues = new Residue[residueCount];
         for(int i = 0; i < residueCount; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            this.residues[i] = new Residue(bitReader);
         }
         int mappingCount = bitReader.readBits(6) + 1;
         this.mappings = new TableHeader[mappingCount];
         for(int i = 0; i < mappingCount; ++i) {
            if(guard <= -52665203) {
               throw new IllegalStateException();
            }
            this.mappings[i] = new TableHeader(bitReader);
         }
         // Mode arrays are sized by the mode count, and each packet's mode number indexes into
         // them.
         int modeCount = bitReader.readBits(6) + 1;
         this.modeBlockFlags = new boolean[modeCount];
         this.modeMappings = new int[modeCount];
         for(int i = 0; i < modeCount; ++i) {
            if(guard <= -52665203) {
               return;
            }
            boolean blockFlag = bitReader.readBitChecked((byte) 14) != 0;
            if(blockFlag && guard <= -52665203) {
               throw new IllegalStateException();
            }
            this.modeBlockFlags[i] = blockFlag;
            // The two 16-bit values of each mode are read only to move past them.
            bitReader.readBits(16);
            bitReader.readBits(16);
            this.modeMappings[i] = bitReader.readBits(8);
         }
      } catch (RuntimeException e) {
         // Setup failures are wrapped with this method's tag.
         throw ErrorWrapper.wrap(e, "dj.as(" + ')');
      }
   }

   /**
    * Guarded and wrapped form of buildPcm. A guard other than -1686981571 throws
    * IllegalStateException at the first packet; with no packets the loop never runs and no check
    * fires.
    */
   public static PcmSound buildPcmStatic(VorbisDecoder decoder, int guard) {
      if(decoder == null) {
         decoder.toPcmSoundInstance(guard);
      }
      try {
         decoder.prevWindowSize = 0;
         decoder.prevOutput = new float[decoder.largeBlockSize * -1180209369];
         short[] pcm = new short[decoder.packetBlockCount * 828026051];
         int sampleIndex = 0;
         // Packets are decoded in order, each call continuing the overlap state of the one before.
         for(int i = 0; i < decoder.packets.length; ++i) {
            if(guard != -1686981571) {
               throw new IllegalStateException();
            }
            // This guard is below decodeBlockStatic's limit, so its checks pass.
            float[] block = decodeBlockStatic(decoder, i, -1060036451);
            if(null != block) {
               if(guard != -1686981571) {
                  throw new IllegalStateException();
               }
               int length = block.length;
               // When the block exceeds the remaining capacity, only the remainder is copied and
               // the rest is dropped.
               if(length > decoder.packetBlockCount * 828026051 - sampleIndex) {
                  if(guard != -1686981571) {
                     throw new IllegalStateException();
                  }
                  length = decoder.packetBlockCount * 828026051 - sampleIndex;
               }
               for(int j = 0; j < length; ++j) {
                  if(guard != -1686981571) {
                     throw new IllegalStateException();
                  }
                  // The same scaling, truncation and bounds as buildPcm.
                  pcm[sampleIndex++] = (short)IntClamp.clamp(-32768, 32767, (int)(block[j] * 32768.0F), -1871025076);
               }
            }
         }
         decoder.prevOutput = null;
         // The same PcmSound arguments as buildPcm.
         return new PcmSound(decoder.totalSampleCount * 1586916521, pcm, decoder.sampleRate * -1964979037, decoder.loopEnd * -595478603, decoder.isLooping, false);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.al(" + ')');
      }
   }

   /**
    * Static header pass that reads the same fields in the same order as readSetupHeader, without
    * guard or wrapping.
    */
   public static void readHeaderStatic(VorbisDecoder decoder, PacketBuffer reader) {
      if(decoder == null) {
         decoder.getTotalSampleCount();
      }
      decoder.totalSampleCount = PacketBuffer.readMedium(reader, -751611092) * -1569523815;
      decoder.packetBlockCount = PacketBuffer.readMedium(reader, -1048276597) * 469525483;
      decoder.sampleRate = PacketBuffer.readMedium(reader, -430946312) * 628246283;
      decoder.loopEnd = PacketBuffer.readMedium(reader, -1275519290) * -1577927011;
      // Example: a stored -1 becomes loop end 0, with looping on.
      if(decoder.loopEnd * -595478603 < 0) {
         decoder.loopEnd = ~(decoder.loopEnd * -595478603) * -1577927011;
         decoder.isLooping = true;
      }
      int packetCount = PacketBuffer.readMedium(reader, -1445895071);
      decoder.packets = new byte[packetCount][];
      for(int i = 0; i < packetCount; ++i) {
         int packetLength = 0;
         int lengthByte;
         do {
            lengthByte = reader.readUnsignedByte(2014274724);
            packetLength += lengthByte;
         } while(lengthByte >= 255);
         byte[] audioData = new byte[packetLength];
         reader.readBytes(audioData, 0, packetLength, -1657949765);
         decoder.packets[i] = audioData;
      }
   }

   /**
    * Same decode as decodeBlock, without guard or wrapping. It reads and updates the same overlap
    * fields, so it continues whatever sequence earlier decodes left.
    */
   float[] decodeBlockB(int blockIndex) {
      BitBuffer bits = new BitBuffer();
      BitBuffer.init(bits, this.packets[blockIndex], 0, 343276344);
      this.currentWindow = new float[this.largeBlockSize * -1180209369];
      bits.readBitChecked((byte) 14);
      int modeCode = bits.readBits(IntMath.ilog(this.modeMappings.length - 1, (byte) -65));
      boolean longBlock = this.modeBlockFlags[modeCode];
      int blockSize = longBlock?this.largeBlockSize * -1180209369:this.smallBlockSize * 808480021;
      boolean prevLongBlock = false;
      boolean nextLongBlock = false;
      if(longBlock) {
         prevLongBlock = bits.readBitChecked((byte) 14) != 0;
         nextLongBlock = bits.readBitChecked((byte) 14) != 0;
      }
      int halfSize = blockSize >> 1;
      int overlapWindowStart;
      int overlapWindowEnd;
      int overlapWindowHalf;
      // For N=512 after a short 128 block: start 128-32 = 96, end 160, half 64.
      if(longBlock && !prevLongBlock) {
         overlapWindowStart = (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         overlapWindowEnd = (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         overlapWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         overlapWindowStart = 0;
         overlapWindowEnd = halfSize;
         overlapWindowHalf = blockSize >> 1;
      }
      int finalWindowStart;
      int finalWindowEnd;
      int finalWindowHalf;
      // For N=512 before a short 128 block: start 512-128-32 = 352, end 416, half 64.
      if(longBlock && !nextLongBlock) {
         finalWindowStart = blockSize - (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         finalWindowEnd = blockSize - (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         finalWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         finalWindowStart = halfSize;
         finalWindowEnd = blockSize;
         finalWindowHalf = blockSize >> 1;
      }
      TableHeader mapping = this.mappings[this.modeMappings[modeCode]];
      int floorSlot = mapping.shift;
      int floorIndex = mapping.values[floorSlot];
      // The floor decodes first and its flag steers the residues, the transform and the overlap
      // below.
      SpanSorter internalIndices = this.floors[floorIndex].decode(bits, this.codebooks);
      boolean noResidue = !internalIndices.isEnabledAt(-1574123970);
      for(int i = 0; i < mapping.tableCount; ++i) {
         Residue residue = this.residues[mapping.lengths[i]];
         residue.decode(this.currentWindow, blockSize >> 1, noResidue, bits, this.codebooks);
      }
      if(internalIndices.isEnabledAt(-1360989210)) {
         int submapSlot = mapping.shift;
         int submapFloor = mapping.values[submapSlot];
         internalIndices.renderSpans(this.currentWindow, blockSize >> 1, -1338847398);
      }
      if(!internalIndices.isEnabledAt(-1299282701)) {
         // Flag off: the upper half is zeroed and the lower half stays as decoded.
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.currentWindow[i] = 0.0F;
         }
      } else {
         int halfN = blockSize >> 1;
         int quarterN = blockSize >> 2;
         int eighthN = blockSize >> 3;
         float[] audioBuffer = this.currentWindow;
         int i;
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] *= 0.5F;
         }
         for(i = halfN; i < blockSize; ++i) {
            audioBuffer[i] = -audioBuffer[blockSize - i - 1];
         }
         float[] twiddle1 = null;
         float[] twiddle2 = null;
         float[] twiddle3 = null;
         int[] bitReverse = null;
         if(longBlock) {
            twiddle1 = this.largeCosTwiddle;
            twiddle2 = this.largePreTwiddle;
            twiddle3 = this.largePostTwiddle;
            bitReverse = this.largeBitReverse;
         } else {
            twiddle1 = this.smallCosTwiddle;
            twiddle2 = this.smallPreTwiddle;
            twiddle3 = this.smallPostTwiddle;
            bitReverse = this.smallBitReverse;
         }
         // First butterfly over N/4 steps, pairing front entries with their mirrors from the top.
         for(i = 0; i < quarterN; ++i) {
            float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
            float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
            float cosValue = twiddle1[i * 2];
            float sinValue = twiddle1[2 * i + 1];
            audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
            audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
         }
         for(i = 0; i < eighthN; ++i) {
            float upperA = audioBuffer[halfN + 3 + i * 4];
            float upperB = audioBuffer[1 + halfN + i * 4];
            float lowerA = audioBuffer[3 + i * 4];
            float lowerB = audioBuffer[1 + i * 4];
            audioBuffer[halfN + 3 + 4 * i] = upperA + lowerA;
            audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
            float twiddleRe = twiddle1[halfN - 4 - i * 4];
            float twiddleIm = twiddle1[halfN - 3 - i * 4];
            audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
            audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
         }
         int stageCount = IntMath.ilog(blockSize - 1, (byte) -119);
         // Further radix stages, each doing N/8 butterflies.
         for(i = 0; i < stageCount - 3; ++i) {
            int stride = blockSize >> 2 + i;
            int twiddleStep = 8 << i;
            for(int group = 0; group < 2 << i; ++group) {
               int upperBase = blockSize - group * (stride * 2);
               int lowerBase = blockSize - (2 * group + 1) * stride;
               for(int j = 0; j < blockSize >> 4 + i; ++j) {
                  int offset = j * 4;
                  float upperRe = audioBuffer[upperBase - 1 - offset];
                  float upperIm = audioBuffer[upperBase - 3 - offset];
                  float lowerRe = audioBuffer[lowerBase - 1 - offset];
                  float lowerIm = audioBuffer[lowerBase - 3 - offset];
                  audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                  audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                  float wRe = twiddle1[j * twiddleStep];
                  float wIm = twiddle1[j * twiddleStep + 1];
                  audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - wIm * (upperIm - lowerIm);
                  audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
               }
            }
         }
         // 8-entry groups swapped by the bit-reverse table, odd offsets only.
         for(i = 1; i < eighthN - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int src = i * 8;
               int dst = reversed * 8;
               float temp = audioBuffer[1 + src];
               audioBuffer[1 + src] = audioBuffer[1 + dst];
               audioBuffer[1 + dst] = temp;
               temp = audioBuffer[3 + src];
               audioBuffer[3 + src] = audioBuffer[3 + dst];
               audioBuffer[3 + dst] = temp;
               temp = audioBuffer[5 + src];
               audioBuffer[5 + src] = audioBuffer[5 + dst];
               audioBuffer[5 + dst] = temp;
               temp = audioBuffer[7 + src];
               audioBuffer[7 + src] = audioBuffer[7 + dst];
               audioBuffer[7 + dst] = temp;
            }
         }
         // Odd entries compacted into the first half.
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] = audioBuffer[2 * i + 1];
         }
         for(i = 0; i < eighthN; ++i) {
            audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
            audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
            audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
            audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
         }
         for(i = 0; i < eighthN; ++i) {
            float postRe = twiddle3[2 * i];
            float postIm = twiddle3[1 + 2 * i];
            float evenA = audioBuffer[halfN + 2 * i];
            float oddA = audioBuffer[halfN + 1 + 2 * i];
            float evenB = audioBuffer[blockSize - 2 - 2 * i];
            float oddB = audioBuffer[blockSize - 1 - 2 * i];
            float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
            audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
            audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
            float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
            audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
            audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
         }
         // sinTwiddle rotation filling the lower half from both ends.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
            audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = audioBuffer[quarterN + i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
         }
         // Rising window; with half 64 the first sample is scaled by about sin(π/2·sin²(π/512)),
         // close to zero.
         for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
            float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
            this.currentWindow[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
         }
         for(i = finalWindowStart; i < finalWindowEnd; ++i) {
            float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
            this.currentWindow[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
         }
      }
      float[] output = null;
      if(this.prevWindowSize * -1694335101 > 0) {
         // A short 128 block after a long 512 one gives (128+512)>>2 = 160 samples, matching the
         // long block's overlap of 416-256 = 160.
         output = new float[blockSize + -1694335101 * this.prevWindowSize >> 2];
         int i;
         if(!this.prevFlag) {
            for(i = 0; i < this.prevOverlapEnd * -1490662559; ++i) {
               int bufferIndex = i + (this.prevWindowSize * -1694335101 >> 1);
               output[i] += this.prevOutput[bufferIndex];
            }
         }
         if(internalIndices.isEnabledAt(-1501957046)) {
            for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
               // For the short 128 block after the long one, the offset is 160-64 = 96, so its 64
               // rising samples land at output 96..159.
               output[i + (output.length - (blockSize >> 1))] += this.currentWindow[i];
            }
         }
      }
      float[] previous = this.prevOutput;
      this.prevOutput = this.currentWindow;
      this.currentWindow = previous;
      // The next call reads these values to size and place its overlap.
      this.prevWindowSize = blockSize * 587728683;
      this.prevOverlapEnd = (finalWindowEnd - (blockSize >> 1)) * 365533345;
      this.prevFlag = !internalIndices.isEnabledAt(-1751480985);
      return output;
   }

   /**
    * Same as buildPcm: the decode runs from a reset overlap state and the overlap buffer is
    * dropped at the end.
    */
   public static PcmSound toPcmStaticB(VorbisDecoder decoder) {
      if(decoder == null) {
         decoder.getSampleTotal();
      }
      decoder.prevWindowSize = 0;
      decoder.prevOutput = new float[decoder.largeBlockSize * -1180209369];
      // Sized to packetBlockCount; any part not written stays zero.
      short[] pcm = new short[decoder.packetBlockCount * 828026051];
      int sampleIndex = 0;
      for(int packetIndex = 0; packetIndex < decoder.packets.length; ++packetIndex) {
         // This guard is below decodeBlockStatic's limit, so its checks pass.
         float[] block = decodeBlockStatic(decoder, packetIndex, -2043420382);
         if(null != block) {
            int length = block.length;
            if(length > decoder.packetBlockCount * 828026051 - sampleIndex) {
               length = decoder.packetBlockCount * 828026051 - sampleIndex;
            }
            for(int i = 0; i < length; ++i) {
               // Scaled by 32768, truncated and bounded as in buildPcm.
               pcm[sampleIndex++] = (short)IntClamp.clamp(-32768, 32767, (int)(block[i] * 32768.0F), 1830850861);
            }
         }
      }
      decoder.prevOutput = null;
      // Same PcmSound arguments as buildPcm.
      return new PcmSound(decoder.totalSampleCount * 1586916521, pcm, decoder.sampleRate * -1964979037, decoder.loopEnd * -595478603, decoder.isLooping, false);
   }

   /**
    * Same value as getSampleTotalRaw.
    */
   int getTotalSampleCount() {
      return this.totalSampleCount * 1586916521;
   }

   /**
    * Another copy of decodeBlock's steps, sharing the same fields and order rules.
    */
   float[] decodeBlockC(int blockIndex) {
      BitBuffer bits = new BitBuffer();
      BitBuffer.init(bits, this.packets[blockIndex], 0, 343276344);
      this.currentWindow = new float[this.largeBlockSize * -1180209369];
      bits.readBitChecked((byte) 14);
      int modeCode = bits.readBits(IntMath.ilog(this.modeMappings.length - 1, (byte) -65));
      boolean longBlock = this.modeBlockFlags[modeCode];
      int blockSize = longBlock?this.largeBlockSize * -1180209369:this.smallBlockSize * 808480021;
      boolean prevLongBlock = false;
      boolean nextLongBlock = false;
      if(longBlock) {
         prevLongBlock = bits.readBitChecked((byte) 14) != 0;
         nextLongBlock = bits.readBitChecked((byte) 14) != 0;
      }
      int halfSize = blockSize >> 1;
      int overlapWindowStart;
      int overlapWindowEnd;
      int overlapWindowHalf;
      // A short previous block narrows the rising slope to half a short block around N/4.
      if(longBlock && !prevLongBlock) {
         overlapWindowStart = (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         overlapWindowEnd = (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         overlapWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         overlapWindowStart = 0;
         overlapWindowEnd = halfSize;
         overlapWindowHalf = blockSize >> 1;
      }
      int finalWindowStart;
      int finalWindowEnd;
      int finalWindowHalf;
      if(longBlock && !nextLongBlock) {
         finalWindowStart = blockSize - (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         finalWindowEnd = blockSize - (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         finalWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         finalWindowStart = halfSize;
         finalWindowEnd = blockSize;
         finalWindowHalf = blockSize >> 1;
      }
      TableHeader mapping = this.mappings[this.modeMappings[modeCode]];
      int floorSlot = mapping.shift;
      int floorIndex = mapping.values[floorSlot];
      // Floor first, then residues, as the bit order requires.
      SpanSorter internalIndices = this.floors[floorIndex].decode(bits, this.codebooks);
      boolean noResidue = !internalIndices.isEnabledAt(-1985980783);
      for(int i = 0; i < mapping.tableCount; ++i) {
         Residue residue = this.residues[mapping.lengths[i]];
         residue.decode(this.currentWindow, blockSize >> 1, noResidue, bits, this.codebooks);
      }
      if(internalIndices.isEnabledAt(-1581396570)) {
         int submapSlot = mapping.shift;
         int submapFloor = mapping.values[submapSlot];
         internalIndices.renderSpans(this.currentWindow, blockSize >> 1, -383011435);
      }
      if(!internalIndices.isEnabledAt(-1811076917)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.currentWindow[i] = 0.0F;
         }
      } else {
         int halfN = blockSize >> 1;
         int quarterN = blockSize >> 2;
         int eighthN = blockSize >> 3;
         float[] audioBuffer = this.currentWindow;
         int i;
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] *= 0.5F;
         }
         for(i = halfN; i < blockSize; ++i) {
            audioBuffer[i] = -audioBuffer[blockSize - i - 1];
         }
         float[] twiddle1 = null;
         float[] twiddle2 = null;
         float[] twiddle3 = null;
         int[] bitReverse = null;
         if(longBlock) {
            twiddle1 = this.largeCosTwiddle;
            twiddle2 = this.largePreTwiddle;
            twiddle3 = this.largePostTwiddle;
            bitReverse = this.largeBitReverse;
         } else {
            twiddle1 = this.smallCosTwiddle;
            twiddle2 = this.smallPreTwiddle;
            twiddle3 = this.smallPostTwiddle;
            bitReverse = this.smallBitReverse;
         }
         // Start of the in-place inverse transform; the stages below must keep this order because
         // each reads what the last wrote.
         for(i = 0; i < quarterN; ++i) {
            float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
            float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
            float cosValue = twiddle1[i * 2];
            float sinValue = twiddle1[2 * i + 1];
            audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
            audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
         }
         for(i = 0; i < eighthN; ++i) {
            float upperA = audioBuffer[halfN + 3 + i * 4];
            float upperB = audioBuffer[1 + halfN + i * 4];
            float lowerA = audioBuffer[3 + i * 4];
            float lowerB = audioBuffer[1 + i * 4];
            audioBuffer[halfN + 3 + 4 * i] = upperA + lowerA;
            audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
            float twiddleRe = twiddle1[halfN - 4 - i * 4];
            float twiddleIm = twiddle1[halfN - 3 - i * 4];
            audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
            audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
         }
         // stageCount-3 further stages, with shifts by 2+i and 4+i.
         int stageCount = IntMath.ilog(blockSize - 1, (byte) -73);
         for(i = 0; i < stageCount - 3; ++i) {
            int stride = blockSize >> 2 + i;
            int twiddleStep = 8 << i;
            for(int group = 0; group < 2 << i; ++group) {
               int upperBase = blockSize - group * (stride * 2);
               int lowerBase = blockSize - (2 * group + 1) * stride;
               for(int j = 0; j < blockSize >> 4 + i; ++j) {
                  int offset = j * 4;
                  float upperRe = audioBuffer[upperBase - 1 - offset];
                  float upperIm = audioBuffer[upperBase - 3 - offset];
                  float lowerRe = audioBuffer[lowerBase - 1 - offset];
                  float lowerIm = audioBuffer[lowerBase - 3 - offset];
                  audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                  audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                  float wRe = twiddle1[j * twiddleStep];
                  float wIm = twiddle1[j * twiddleStep + 1];
                  audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - wIm * (upperIm - lowerIm);
                  audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
               }
            }
         }
         for(i = 1; i < eighthN - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int src = i * 8;
               int dst = reversed * 8;
               float temp = audioBuffer[1 + src];
               audioBuffer[1 + src] = audioBuffer[1 + dst];
               audioBuffer[1 + dst] = temp;
               temp = audioBuffer[3 + src];
               audioBuffer[3 + src] = audioBuffer[3 + dst];
               audioBuffer[3 + dst] = temp;
               temp = audioBuffer[5 + src];
               audioBuffer[5 + src] = audioBuffer[5 + dst];
               audioBuffer[5 + dst] = temp;
               temp = audioBuffer[7 + src];
               audioBuffer[7 + src] = audioBuffer[7 + dst];
               audioBuffer[7 + dst] = temp;
            }
         }
         // Reading 2i+1 before writing i keeps this compaction in place without a temporary
         // buffer.
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] = audioBuffer[2 * i + 1];
         }
         for(i = 0; i < eighthN; ++i) {
            audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
            audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
            audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
            audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
         }
         // Post-rotation with postTwiddle, halving each result.
         for(i = 0; i < eighthN; ++i) {
            float postRe = twiddle3[2 * i];
            float postIm = twiddle3[1 + 2 * i];
            float evenA = audioBuffer[halfN + 2 * i];
            float oddA = audioBuffer[halfN + 1 + 2 * i];
            float evenB = audioBuffer[blockSize - 2 - 2 * i];
            float oddB = audioBuffer[blockSize - 1 - 2 * i];
            float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
            audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
            audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
            float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
            audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
            audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
            audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
         }
         // The four unfolding copies depend on one another and must keep this order.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = audioBuffer[quarterN + i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
         }
         for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
            float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
            this.currentWindow[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
         }
         for(i = finalWindowStart; i < finalWindowEnd; ++i) {
            float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
            this.currentWindow[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
         }
      }
      float[] output = null;
      if(this.prevWindowSize * -1694335101 > 0) {
         // A long 512 block after a short 128 one: (512+128)>>2 = 160 samples. The previous tail
         // adds 128-64 = 64 samples at 0..63, and the current block, at offset 160-256 = -96 with
         // i from 96, fills 0..159.
         output = new float[blockSize + -1694335101 * this.prevWindowSize >> 2];
         int i;
         if(!this.prevFlag) {
            for(i = 0; i < this.prevOverlapEnd * -1490662559; ++i) {
               int bufferIndex = i + (this.prevWindowSize * -1694335101 >> 1);
               output[i] += this.prevOutput[bufferIndex];
            }
         }
         if(internalIndices.isEnabledAt(-1205181160)) {
            for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
               output[i + (output.length - (blockSize >> 1))] += this.currentWindow[i];
            }
         }
      }
      // After the swap, currentWindow holds the older buffer, which the next call replaces.
      float[] previous = this.prevOutput;
      this.prevOutput = this.currentWindow;
      this.currentWindow = previous;
      this.prevWindowSize = blockSize * 587728683;
      this.prevOverlapEnd = (finalWindowEnd - (blockSize >> 1)) * 365533345;
      this.prevFlag = !internalIndices.isEnabledAt(-1750149716);
      return output;
   }

   /**
    * Another copy of decodeBlock's steps, sharing the same fields and order rules.
    */
   float[] decodeBlockD(int blockIndex) {
      BitBuffer bits = new BitBuffer();
      BitBuffer.init(bits, this.packets[blockIndex], 0, 343276344);
      this.currentWindow = new float[this.largeBlockSize * -1180209369];
      bits.readBitChecked((byte) 14);
      int modeCode = bits.readBits(IntMath.ilog(this.modeMappings.length - 1, (byte) -30));
      boolean longBlock = this.modeBlockFlags[modeCode];
      int blockSize = longBlock ? this.largeBlockSize * -1180209369 : this.smallBlockSize * 808480021;
      boolean prevLongBlock = false;
      boolean nextLongBlock = false;
      if(longBlock) {
         prevLongBlock = bits.readBitChecked((byte) 14) != 0;
         nextLongBlock = bits.readBitChecked((byte) 14) != 0;
      }
      int halfSize = blockSize >> 1;
      int overlapWindowStart;
      int overlapWindowEnd;
      int overlapWindowHalf;
      // Same window-range choice as decodeBlock, based on the long flag and the previous-block
      // flag.
      if(longBlock && !prevLongBlock) {
         overlapWindowStart = (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         overlapWindowEnd = (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         overlapWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         overlapWindowStart = 0;
         overlapWindowEnd = halfSize;
         overlapWindowHalf = blockSize >> 1;
      }
      int finalWindowStart;
      int finalWindowEnd;
      int finalWindowHalf;
      if(longBlock && !nextLongBlock) {
         finalWindowStart = blockSize - (blockSize >> 2) - (this.smallBlockSize * 808480021 >> 2);
         finalWindowEnd = blockSize - (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
         finalWindowHalf = this.smallBlockSize * 808480021 >> 1;
      } else {
         finalWindowStart = halfSize;
         finalWindowEnd = blockSize;
         finalWindowHalf = blockSize >> 1;
      }
      TableHeader mapping = this.mappings[this.modeMappings[modeCode]];
      int floorSlot = mapping.shift;
      int floorIndex = mapping.values[floorSlot];
      // The floor result decides whether residues are marked as unused and whether the block is
      // transformed.
      SpanSorter internalIndices = this.floors[floorIndex].decode(bits, this.codebooks);
      boolean noResidue = !internalIndices.isEnabledAt(-1869847525);
      for(int i = 0; i < mapping.tableCount; ++i) {
         Residue residue = this.residues[mapping.lengths[i]];
         residue.decode(this.currentWindow, blockSize >> 1, noResidue, bits, this.codebooks);
      }
      if(internalIndices.isEnabledAt(-1616590515)) {
         int submapSlot = mapping.shift;
         int submapFloor = mapping.values[submapSlot];
         internalIndices.renderSpans(this.currentWindow, blockSize >> 1, -125949174);
      }
      if(!internalIndices.isEnabledAt(-1763401337)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.currentWindow[i] = 0.0F;
         }
      } else {
         int halfN = blockSize >> 1;
         int quarterN = blockSize >> 2;
         int eighthN = blockSize >> 3;
         float[] audioBuffer = this.currentWindow;
         int i;
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] *= 0.5F;
         }
         for(i = halfN; i < blockSize; ++i) {
            audioBuffer[i] = -audioBuffer[blockSize - i - 1];
         }
         float[] twiddle1 = null;
         float[] twiddle2 = null;
         float[] twiddle3 = null;
         int[] bitReverse = null;
         if(longBlock) {
            twiddle1 = this.largeCosTwiddle;
            twiddle2 = this.largePreTwiddle;
            twiddle3 = this.largePostTwiddle;
            bitReverse = this.largeBitReverse;
         } else {
            twiddle1 = this.smallCosTwiddle;
            twiddle2 = this.smallPreTwiddle;
            twiddle3 = this.smallPostTwiddle;
            bitReverse = this.smallBitReverse;
         }
         // Transform stages as in decodeBlock, all working in place on currentWindow.
         for(i = 0; i < quarterN; ++i) {
            float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
            float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
            float cosValue = twiddle1[i * 2];
            float sinValue = twiddle1[2 * i + 1];
            audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
            audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
         }
         for(i = 0; i < eighthN; ++i) {
            float upperA = audioBuffer[halfN + 3 + i * 4];
            float upperB = audioBuffer[1 + halfN + i * 4];
            float lowerA = audioBuffer[3 + i * 4];
            float lowerB = audioBuffer[1 + i * 4];
            audioBuffer[halfN + 3 + 4 * i] = upperA + lowerA;
            audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
            float twiddleRe = twiddle1[halfN - 4 - i * 4];
            float twiddleIm = twiddle1[halfN - 3 - i * 4];
            audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
            audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
         }
         int stageCount = IntMath.ilog(blockSize - 1, (byte) -3);
         for(i = 0; i < stageCount - 3; ++i) {
            int stride = blockSize >> 2 + i;
            int twiddleStep = 8 << i;
            for(int group = 0; group < 2 << i; ++group) {
               int upperBase = blockSize - group * (stride * 2);
               int lowerBase = blockSize - (2 * group + 1) * stride;
               for(int j = 0; j < blockSize >> 4 + i; ++j) {
                  int offset = j * 4;
                  float upperRe = audioBuffer[upperBase - 1 - offset];
                  float upperIm = audioBuffer[upperBase - 3 - offset];
                  float lowerRe = audioBuffer[lowerBase - 1 - offset];
                  float lowerIm = audioBuffer[lowerBase - 3 - offset];
                  audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                  audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                  float wRe = twiddle1[j * twiddleStep];
                  float wIm = twiddle1[j * twiddleStep + 1];
                  audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - wIm * (upperIm - lowerIm);
                  audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
               }
            }
         }
         // Bit-reverse swaps over 8-entry groups, done once per pair.
         for(i = 1; i < eighthN - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int src = i * 8;
               int dst = reversed * 8;
               float temp = audioBuffer[1 + src];
               audioBuffer[1 + src] = audioBuffer[1 + dst];
               audioBuffer[1 + dst] = temp;
               temp = audioBuffer[3 + src];
               audioBuffer[3 + src] = audioBuffer[3 + dst];
               audioBuffer[3 + dst] = temp;
               temp = audioBuffer[5 + src];
               audioBuffer[5 + src] = audioBuffer[5 + dst];
               audioBuffer[5 + dst] = temp;
               temp = audioBuffer[7 + src];
               audioBuffer[7 + src] = audioBuffer[7 + dst];
               audioBuffer[7 + dst] = temp;
            }
         }
         for(i = 0; i < halfN; ++i) {
            audioBuffer[i] = audioBuffer[2 * i + 1];
         }
         for(i = 0; i < eighthN; ++i) {
            audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
            audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
            audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
            audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
         }
         for(i = 0; i < eighthN; ++i) {
            float postRe = twiddle3[2 * i];
            float postIm = twiddle3[1 + 2 * i];
            float evenA = audioBuffer[halfN + 2 * i];
            float oddA = audioBuffer[halfN + 1 + 2 * i];
            float evenB = audioBuffer[blockSize - 2 - 2 * i];
            float oddB = audioBuffer[blockSize - 1 - 2 * i];
            float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
            audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
            audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
            float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
            audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
            audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
         }
         // The final rotation writes N/2 values into the lower half.
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
            audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[i] = audioBuffer[quarterN + i];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
         }
         for(i = 0; i < quarterN; ++i) {
            audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
         }
         // Rising window factors run from near 0 up toward 1 across the overlap range.
         for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
            float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
            this.currentWindow[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
         }
         for(i = finalWindowStart; i < finalWindowEnd; ++i) {
            float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
            this.currentWindow[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
         }
      }
      float[] output = null;
      if(this.prevWindowSize * -1694335101 > 0) {
         // Two short 128 blocks give (128+128)>>2 = 64 samples, with the previous overlap 64 and
         // offset 0.
         output = new float[blockSize + -1694335101 * this.prevWindowSize >> 2];
         int i;
         if(!this.prevFlag) {
            for(i = 0; i < this.prevOverlapEnd * -1490662559; ++i) {
               int bufferIndex = i + (this.prevWindowSize * -1694335101 >> 1);
               output[i] += this.prevOutput[bufferIndex];
            }
         }
         if(internalIndices.isEnabledAt(-1178958075)) {
            for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
               output[i + (output.length - (blockSize >> 1))] += this.currentWindow[i];
            }
         }
      }
      float[] previous = this.prevOutput;
      this.prevOutput = this.currentWindow;
      this.currentWindow = previous;
      // The size and overlap length of this block are kept for the next call.
      this.prevWindowSize = blockSize * 587728683;
      this.prevOverlapEnd = (finalWindowEnd - (blockSize >> 1)) * 365533345;
      this.prevFlag = !internalIndices.isEnabledAt(-1793336310);
      return output;
   }

   /**
    * Returns 1, -1 or 0 by the sign of value. A guard of 0 throws IllegalStateException for any
    * non-zero value, while 0 returns 0 for any guard. The throw is caught and rethrown through
    * ErrorWrapper.wrap.
    */
   public static int signum(int value, byte guard) {
      try {
         if(value > 0) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else if(value < 0) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dj.ab(" + ')');
      }
   }

   PcmSound toPcmSoundInstance(int guard) {
      try {
         this.prevOverlapEnd = 0;
         this.prevOutput = new float[this.packetBlockCount * -1180209369];
         short[] pcm = new short[this.loopEnd * 828026051];
         int sampleIndex = 0;
         for(int packetIndex = 0; packetIndex < this.packets.length; ++packetIndex) {
            // A guard other than -1686981571 throws at the first packet; with no packets no check
            // runs.
            if(guard != -1686981571) {
               throw new IllegalStateException();
            }
            // Decodes each packet through decodeBlockStatic, passing a guard below its limit.
            float[] block = decodeBlockStatic(this, packetIndex, -1060036451);
            if(null != block) {
               if(guard != -1686981571) {
                  throw new IllegalStateException();
               }
               int length = block.length;
               if(length > this.smallBlockSize * 828026051 - sampleIndex) {
                  if(guard != -1686981571) {
                     throw new IllegalStateException();
                  }
                  length = this.prevWindowSize * 828026051 - sampleIndex;
               }
               for(int i = 0; i < length; ++i) {
                  if(guard != -1686981571) {
                     throw new IllegalStateException();
                  }
                  // Scaled by 32768 and truncated, with -32768 and 32767 passed as the clamp
                  // bounds.
                  pcm[sampleIndex++] = (short)IntClamp.clamp(-32768, 32767, (int)(block[i] * 32768.0F), -1871025076);
               }
            }
         }
         this.prevOutput = null;
         return new PcmSound(this.sampleRate * 1586916521, pcm, this.totalSampleCount * -1964979037, this.sampleRate * -595478603, this.isLooping, false);
      } catch (RuntimeException e) {
         // Failures are rethrown through ErrorWrapper.wrap.
         throw ErrorWrapper.wrap(e, "dj.al(" + ')');
      }
   }

   float[] decodeBlockE(int blockIndex, int guard) {
      try {
         BitBuffer bits = new BitBuffer();
         BitBuffer.init(bits, this.packets[blockIndex], 0, 343276344);
         this.largePreTwiddle = new float[this.prevOverlapEnd * -1180209369];
         bits.readBitChecked((byte) 14);
         int modeCode = bits.readBits(IntMath.ilog(this.smallBitReverse.length - 1, (byte) -62));
         boolean longBlock = this.modeBlockFlags[modeCode];
         int blockSize = longBlock?this.prevWindowSize * -1180209369:this.largeBlockSize * 808480021;
         boolean prevLongBlock = false;
         boolean nextLongBlock = false;
         if(longBlock) {
            // Throws IllegalStateException when guard is at or above -479155183; the same check
            // repeats in the branches and loops below.
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            prevLongBlock = bits.readBitChecked((byte) 14) != 0;
            if(prevLongBlock && guard >= -479155183) {
               throw new IllegalStateException();
            }
            nextLongBlock = bits.readBitChecked((byte) 14) != 0;
            if(nextLongBlock && guard >= -479155183) {
               throw new IllegalStateException();
            }
         }
         int halfSize = blockSize >> 1;
         int overlapWindowStart;
         int overlapWindowEnd;
         int overlapWindowHalf;
         if(longBlock) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            if(!prevLongBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               overlapWindowStart = (blockSize >> 2) - (this.prevWindowSize * 808480021 >> 2);
               overlapWindowEnd = (blockSize >> 2) + (this.totalSampleCount * 808480021 >> 2);
               overlapWindowHalf = this.packetBlockCount * 808480021 >> 1;
            } else {
               overlapWindowStart = 0;
               overlapWindowEnd = halfSize;
               overlapWindowHalf = blockSize >> 1;
            }
         } else {
            overlapWindowStart = 0;
            overlapWindowEnd = halfSize;
            overlapWindowHalf = blockSize >> 1;
         }
         int finalWindowStart;
         int finalWindowEnd;
         int finalWindowHalf;
         if(longBlock) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            if(!nextLongBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               finalWindowStart = blockSize - (blockSize >> 2) - (this.largeBlockSize * 808480021 >> 2);
               finalWindowEnd = blockSize - (blockSize >> 2) + (this.smallBlockSize * 808480021 >> 2);
               finalWindowHalf = this.totalSampleCount * 808480021 >> 1;
            } else {
               finalWindowStart = halfSize;
               finalWindowEnd = blockSize;
               finalWindowHalf = blockSize >> 1;
            }
         } else {
            finalWindowStart = halfSize;
            finalWindowEnd = blockSize;
            finalWindowHalf = blockSize >> 1;
         }
         TableHeader mapping = this.mappings[this.smallBitReverse[modeCode]];
         int floorSlot = mapping.tableCount;
         int floorIndex = mapping.lengths[floorSlot];
         SpanSorter internalIndices = this.floors[floorIndex].decode(bits, this.codebooks);
         boolean noResidue;
         if(!internalIndices.isEnabledAt(-2130046405)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            noResidue = true;
         } else {
            noResidue = false;
         }
         // The floor flag's inverse is passed to each residue decode.
         boolean skipResidue = noResidue;
         int i;
         for(i = 0; i < mapping.shift; ++i) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            Residue residue = this.residues[mapping.lengths[i]];
            residue.decodeSpectrum(this.smallPostTwiddle, blockSize >> 1, skipResidue, bits, this.codebooks);
         }
         if(internalIndices.isEnabledAt(-2109923238)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            int submapSlot = mapping.tableCount;
            int submapFloor = mapping.lengths[submapSlot];
            internalIndices.renderSpans(this.largeCosTwiddle, blockSize >> 1, 498194411);
         }
         if(!internalIndices.isEnabledAt(-1562515638)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            for(i = blockSize >> 1; i < blockSize; ++i) {
               this.smallPreTwiddle[i] = 0.0F;
            }
         } else {
            int halfN = blockSize >> 1;
            int quarterN = blockSize >> 2;
            int eighthN = blockSize >> 3;
            float[] audioBuffer = this.prevOutput;
            // Halves the first half and mirrors it negated into the second, as decodeBlock does
            // before its butterflies.
            for(i = 0; i < halfN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] *= 0.5F;
            }
            for(i = halfN; i < blockSize; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = -audioBuffer[blockSize - i - 1];
            }
            float[] twiddle1 = null;
            float[] twiddle2 = null;
            float[] twiddle3 = null;
            int[] bitReverse = null;
            if(longBlock) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle1 = this.largePreTwiddle;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle2 = this.prevOutput;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               twiddle3 = this.smallPreTwiddle;
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               bitReverse = this.largeBitReverse;
            } else {
               twiddle1 = this.prevOutput;
               twiddle2 = this.prevOutput;
               twiddle3 = this.smallCosTwiddle;
               bitReverse = this.largeBitReverse;
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               // First butterfly over N/4 steps with twiddle pairs from twiddle1.
               float diffA = audioBuffer[i * 4] - audioBuffer[blockSize - i * 4 - 1];
               float diffB = audioBuffer[i * 4 + 2] - audioBuffer[blockSize - 4 * i - 3];
               float cosValue = twiddle1[i * 2];
               float sinValue = twiddle1[2 * i + 1];
               audioBuffer[blockSize - 4 * i - 1] = cosValue * diffA - diffB * sinValue;
               audioBuffer[blockSize - 4 * i - 3] = cosValue * diffB + diffA * sinValue;
            }
            for(i = 0; i < eighthN; ++i) {
               float upperA = audioBuffer[halfN + 3 + i * 4];
               float upperB = audioBuffer[1 + halfN + i * 4];
               float lowerA = audioBuffer[3 + i * 4];
               float lowerB = audioBuffer[1 + i * 4];
               audioBuffer[halfN + 3 + 4 * i] = upperA + lowerA;
               audioBuffer[1 + halfN + 4 * i] = upperB + lowerB;
               float twiddleRe = twiddle1[halfN - 4 - i * 4];
               float twiddleIm = twiddle1[halfN - 3 - i * 4];
               audioBuffer[3 + i * 4] = (upperA - lowerA) * twiddleRe - twiddleIm * (upperB - lowerB);
               audioBuffer[1 + i * 4] = twiddleIm * (upperA - lowerA) + twiddleRe * (upperB - lowerB);
            }
            // stageCount-3 radix stages follow, with shifts by 2+i and 4+i.
            int stageCount = IntMath.ilog(blockSize - 1, (byte) -47);
            for(i = 0; i < stageCount - 3; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               int stride = blockSize >> 2 + i;
               int twiddleStep = 8 << i;
               for(int group = 0; group < 2 << i; ++group) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  int upperBase = blockSize - group * (stride * 2);
                  int lowerBase = blockSize - (2 * group + 1) * stride;
                  for(int j = 0; j < blockSize >> 4 + i; ++j) {
                     if(guard >= -479155183) {
                        throw new IllegalStateException();
                     }
                     int offset = j * 4;
                     float upperRe = audioBuffer[upperBase - 1 - offset];
                     float upperIm = audioBuffer[upperBase - 3 - offset];
                     float lowerRe = audioBuffer[lowerBase - 1 - offset];
                     float lowerIm = audioBuffer[lowerBase - 3 - offset];
                     audioBuffer[upperBase - 1 - offset] = lowerRe + upperRe;
                     audioBuffer[upperBase - 3 - offset] = upperIm + lowerIm;
                     float wRe = twiddle1[j * twiddleStep];
                     float wIm = twiddle1[j * twiddleStep + 1];
                     audioBuffer[lowerBase - 1 - offset] = wRe * (upperRe - lowerRe) - wIm * (upperIm - lowerIm);
                     audioBuffer[lowerBase - 3 - offset] = (upperIm - lowerIm) * wRe + wIm * (upperRe - lowerRe);
                  }
               }
            }
            // Swaps the odd offsets of 8-entry groups by bitReverse, once per pair.
            for(i = 1; i < eighthN - 1; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               int reversed = bitReverse[i];
               if(i < reversed) {
                  int src = i * 8;
                  int dst = reversed * 8;
                  float temp = audioBuffer[1 + src];
                  audioBuffer[1 + src] = audioBuffer[1 + dst];
                  audioBuffer[1 + dst] = temp;
                  temp = audioBuffer[3 + src];
                  audioBuffer[3 + src] = audioBuffer[3 + dst];
                  audioBuffer[3 + dst] = temp;
                  temp = audioBuffer[5 + src];
                  audioBuffer[5 + src] = audioBuffer[5 + dst];
                  audioBuffer[5 + dst] = temp;
                  temp = audioBuffer[7 + src];
                  audioBuffer[7 + src] = audioBuffer[7 + dst];
                  audioBuffer[7 + dst] = temp;
               }
            }
            // Odd entries compacted into the first half before the post-rotation.
            for(i = 0; i < halfN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = audioBuffer[2 * i + 1];
            }
            for(i = 0; i < eighthN; ++i) {
               audioBuffer[blockSize - 1 - 2 * i] = audioBuffer[i * 4];
               audioBuffer[blockSize - 2 - 2 * i] = audioBuffer[1 + i * 4];
               audioBuffer[blockSize - quarterN - 1 - 2 * i] = audioBuffer[2 + i * 4];
               audioBuffer[blockSize - quarterN - 2 - 2 * i] = audioBuffer[3 + i * 4];
            }
            for(i = 0; i < eighthN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float postRe = twiddle3[2 * i];
               float postIm = twiddle3[1 + 2 * i];
               float evenA = audioBuffer[halfN + 2 * i];
               float oddA = audioBuffer[halfN + 1 + 2 * i];
               float evenB = audioBuffer[blockSize - 2 - 2 * i];
               float oddB = audioBuffer[blockSize - 1 - 2 * i];
               float rotA = postRe * (oddB + oddA) + (evenA - evenB) * postIm;
               audioBuffer[halfN + 2 * i] = (evenA + evenB + rotA) * 0.5F;
               audioBuffer[blockSize - 2 - 2 * i] = 0.5F * (evenB + evenA - rotA);
               float rotB = (oddA + oddB) * postIm - postRe * (evenA - evenB);
               audioBuffer[halfN + 1 + 2 * i] = (rotB + (oddA - oddB)) * 0.5F;
               audioBuffer[blockSize - 1 - 2 * i] = 0.5F * (rotB + (oddB + -oddA));
            }
            // Rotation by twiddle2 pairs writes the lower half from both ends.
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = twiddle2[1 + 2 * i] * audioBuffer[halfN + 1 + 2 * i] + audioBuffer[halfN + 2 * i] * twiddle2[2 * i];
               audioBuffer[halfN - 1 - i] = audioBuffer[halfN + 2 * i] * twiddle2[1 + 2 * i] - twiddle2[2 * i] * audioBuffer[halfN + 1 + 2 * i];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[blockSize - quarterN + i] = -audioBuffer[i];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[i] = audioBuffer[quarterN + i];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[quarterN + i] = -audioBuffer[quarterN - i - 1];
            }
            for(i = 0; i < quarterN; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               audioBuffer[halfN + i] = audioBuffer[blockSize - i - 1];
            }
            // Rising and falling window factors as in decodeBlock.
            for(i = overlapWindowStart; i < overlapWindowEnd; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float slope = (float)Math.sin(0.5D * ((i - overlapWindowStart + 0.5D) / overlapWindowHalf) * 3.141592653589793D);
               this.smallPostTwiddle[i] *= (float)Math.sin(slope * 1.5707963267948966D * slope);
            }
            for(i = finalWindowStart; i < finalWindowEnd; ++i) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               float slope = (float)Math.sin(1.5707963267948966D + 3.141592653589793D * ((i - finalWindowStart + 0.5D) / finalWindowHalf * 0.5D));
               this.largeCosTwiddle[i] *= (float)Math.sin(slope * (1.5707963267948966D * slope));
            }
         }
         float[] output = null;
         if(this.sampleRate * -1694335101 > 0) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            output = new float[blockSize + -1694335101 * this.sampleRate >> 2];
            if(!this.prevFlag) {
               for(i = 0; i < this.loopEnd * -1490662559; ++i) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  int bufferIndex = i + (this.largeBlockSize * -1694335101 >> 1);
                  output[i] += this.largeCosTwiddle[bufferIndex];
               }
            }
            if(internalIndices.isEnabledAt(-1924958044)) {
               if(guard >= -479155183) {
                  throw new IllegalStateException();
               }
               for(i = overlapWindowStart; i < blockSize >> 1; ++i) {
                  if(guard >= -479155183) {
                     throw new IllegalStateException();
                  }
                  output[i + (output.length - (blockSize >> 1))] += this.currentWindow[i];
               }
            }
         }
         float[] preTwiddle = this.largePreTwiddle;
         this.smallPostTwiddle = this.smallPostTwiddle;
         this.smallPreTwiddle = preTwiddle;
         this.totalSampleCount = blockSize * 587728683;
         this.prevWindowSize = (finalWindowEnd - (blockSize >> 1)) * 365533345;
         boolean noNextOverlap;
         if(!internalIndices.isEnabledAt(-1620265498)) {
            if(guard >= -479155183) {
               throw new IllegalStateException();
            }
            noNextOverlap = true;
         } else {
            noNextOverlap = false;
         }
         this.isLooping = noNextOverlap;
         return output;
      } catch (RuntimeException e) {
         // Failures are rethrown through ErrorWrapper.wrap.
         throw ErrorWrapper.wrap(e, "dj.au(" + ')');
      }
   }
}
