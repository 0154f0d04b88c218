/*
 * Reads a codebook from a BitBuffer and decodes entry numbers with it. The constructor reads the
 * dimension and entry counts and then one code length per entry. It builds codewordTree from those
 * lengths with buildLookup. For lookup types above 0 it then reads quantized values and expands
 * them into one float vector per entry. The decode methods walk codewordTree one input bit at a
 * time and return an entry number, which lookupVector uses to index vectors; the constructor
 * always builds the tree before any decode can happen.
 */
package unnamed;

public class Codebook {
   /**
    * One vector of dimensions floats per entry; only allocated when the lookup type is above 0,
    * otherwise it stays null.
    */
   float[][] vectors;
   /**
    * Code length in bits per entry, 1 to 32 as read; 0 marks an entry with no codeword, which
    * buildLookup skips.
    */
   int[] codeLengths;
   int dimensions;
   /**
    * Raw quantized values: for lookup type 1 a table of valueCount values that entries index by
    * digits, for type 2 entries * dimensions values in entry order.
    */
   int[] multiplicands;
   int entries;
   /**
    * Flat decoding tree: a non-negative slot holds the index to jump to on a 1 bit, a 0 bit moves
    * to the next slot, and a negative slot is a leaf holding the complemented entry number.
    */
   int[] codewordTree;

   // Largest root such that root^dimension does not exceed value.
   static int largestRoot(int value, int dimension) {
      int root = (int)Math.pow((double)value, 1.0D / (double)dimension) + 1;

      while(true) {
         int base = root;
         int exponent = dimension;
         int partial = 1;

         // Square-and-multiply: odd exponent bits fold the current square into partial, and the
         // loop stops at exponent 1, or 0 for a dimension below 1. For root 3 and dimension 3,
         // partial becomes 3 and base 9, leaving exponent 1.
         for(; exponent > 1; exponent >>= 1) {
            if(0 != (exponent & 1)) {
               partial *= base;
            }

            base *= base;
         }

         int pow;
         // The top bit is still pending when exponent ended at 1, giving 3 * 9 = 27 in the example
         // above; a dimension of 0 leaves 1.
         if(exponent == 1) {
            pow = partial * base;
         } else {
            pow = partial;
         }

         if(pow <= value) {
            return root;
         }

         --root;
      }
   }

   /**
    * Same search as largestRoot; the constructor uses it for the number of distinct values per
    * dimension in lookup type 1, for example 3 for 9 entries in 2 dimensions.
    */
   static int largestRootBelow(int value, int dimension) {
      int root = (int)Math.pow((double)value, 1.0D / (double)dimension) + 1;

      while(true) {
         int base = root;
         int exponent = dimension;
         int partial = 1;

         for(; exponent > 1; exponent >>= 1) {
            if(0 != (exponent & 1)) {
               partial *= base;
            }

            base *= base;
         }

         int pow;
         if(exponent == 1) {
            pow = partial * base;
         } else {
            pow = partial;
         }

         if(pow <= value) {
            return root;
         }

         --root;
      }
   }

   /**
    * Gives each entry with a nonzero length, in entry order, the lowest free codeword of that
    * length, left-aligned in a 32-bit int, then inserts every codeword into codewordTree. Lengths
    * 1, 2, 2 give codewords 0, 10 and 11.
    */
   void buildLookup() {
      int[] codewords = new int[this.entries];
      // nextCodes[n] is the next unused left-aligned codeword of length n; all start at 0, so the
      // first coded entry always gets the all-zero codeword.
      int[] nextCodes = new int[33];

      int entry;
      int length;
      for(entry = 0; entry < this.entries; ++entry) {
         length = this.codeLengths[entry];
         if(length != 0) {
            // bit is the last bit of a length-n codeword when left-aligned, so prev | bit is
            // prev's sibling.
            int bit = 1 << 32 - length;
            int prev = nextCodes[length];
            codewords[entry] = prev;
            int next;
            // If prev ends in 0, its sibling ending in 1 becomes the next free code of this
            // length. Shorter lengths that pointed at the same prefix are now partly used: each
            // moves to its own sibling, or, if it already ended in 1, takes the next free code
            // from one length shorter and stops.
            if((prev & bit) == 0) {
               next = prev | bit;

               for(int len2 = length - 1; len2 >= 1; --len2) {
                  int other = nextCodes[len2];
                  if(other != prev) {
                     break;
                  }

                  int bit2 = 1 << 32 - len2;
                  if((other & bit2) != 0) {
                     nextCodes[len2] = nextCodes[len2 - 1];
                     break;
                  }

                  nextCodes[len2] = other | bit2;
               }
            } else {
               // prev ended in 1, so both siblings are used and the next free code comes from the
               // parent length.
               next = nextCodes[length - 1];
            }

            nextCodes[length] = next;

            // Longer lengths that would have started inside prev move to next, because prev is now
            // a leaf and may not be a prefix. For lengths 1, 2, 2: after entry 0 takes 0 every
            // longer level points at 10, entry 1 takes 10 and moves them to 11, and entry 2 takes
            // 11.
            for(int len2 = length + 1; len2 <= 32; ++len2) {
               if(nextCodes[len2] == prev) {
                  nextCodes[len2] = next;
               }
            }
         }
      }

      this.codewordTree = new int[8];
      // From here entry is reused as the next free slot in codewordTree, and length as the entry
      // being inserted.
      entry = 0;

      for(length = 0; length < this.entries; ++length) {
         int code = this.codeLengths[length];
         if(code != 0) {
            int codeword = codewords[length];
            int index = 0;

            // Walks the codeword from its top bit, following existing branches and allocating the
            // free slot for a missing 1 branch. A stored 0 means no branch yet; slot 0 is never a
            // branch target because the first codeword is all zeros, which moves the free slot
            // past 0 before any 1 bit is followed.
            for(int k = 0; k < code; ++k) {
               int mask = Integer.MIN_VALUE >>> k;
               if((codeword & mask) != 0) {
                  if(this.codewordTree[index] == 0) {
                     this.codewordTree[index] = entry;
                  }

                  index = this.codewordTree[index];
               } else {
                  ++index;
               }

               // Grows by doubling and copying when the walk reaches past the end; the new slots
               // are 0, meaning no branch yet.
               if(index >= this.codewordTree.length) {
                  int[] grown = new int[this.codewordTree.length * 2];

                  for(int copy = 0; copy < this.codewordTree.length; ++copy) {
                     grown[copy] = this.codewordTree[copy];
                  }

                  this.codewordTree = grown;
               }

               int bitAt = mask >>> 1;
            }

            // Leaves store the complemented entry number.
            this.codewordTree[index] = ~length;
            // Moves the free slot past this leaf. Tracing codewords 0, 10, 11: leaf 0 goes to slot
            // 1, the root's 1 branch is set to slot 2, leaf 1 goes to slot 3, slot 2's 1 branch to
            // slot 4, and leaf 2 to slot 4.
            if(index >= entry) {
               entry = index + 1;
            }
         }
      }

   }

   /**
    * Same two-phase construction as buildLookup: codeword assignment through free-code
    * bookkeeping, then insertion into codewordTree with complemented leaves.
    */
   void buildLookupWide() {
      int[] codewords = new int[this.entries];
      int[] nextCodes = new int[293973578];

      int entry;
      int length;
      for(entry = 0; entry < this.entries; ++entry) {
         length = this.codeLengths[entry];
         if(length != 0) {
            int bit = 1 << -1281628130 - length;
            int prev = nextCodes[length];
            codewords[entry] = prev;
            int next;
            if((prev & bit) == 0) {
               next = prev | bit;

               for(int len2 = length - 1; len2 >= 1; --len2) {
                  int other = nextCodes[len2];
                  if(other != prev) {
                     break;
                  }

                  int bit2 = 1 << 32 - len2;
                  if((other & bit2) != 0) {
                     nextCodes[len2] = nextCodes[len2 - 1];
                     break;
                  }

                  nextCodes[len2] = other | bit2;
               }
            } else {
               next = nextCodes[length - 1];
            }

            nextCodes[length] = next;

            for(int len2 = length + 1; len2 <= -282922548; ++len2) {
               if(nextCodes[len2] == prev) {
                  nextCodes[len2] = next;
               }
            }
         }
      }

      this.codewordTree = new int[8];
      entry = 0;

      for(length = 0; length < this.entries; ++length) {
         int code = this.codeLengths[length];
         if(code != 0) {
            int codeword = codewords[length];
            int index = 0;

            for(int k = 0; k < code; ++k) {
               int mask = -1386489378 >>> k;
               if((codeword & mask) != 0) {
                  if(this.codewordTree[index] == 0) {
                     this.codewordTree[index] = entry;
                  }

                  index = this.codewordTree[index];
               } else {
                  ++index;
               }

               if(index >= this.codewordTree.length) {
                  int[] grown = new int[this.codewordTree.length * 2];

                  for(int copy = 0; copy < this.codewordTree.length; ++copy) {
                     grown[copy] = this.codewordTree[copy];
                  }

                  this.codewordTree = grown;
               }

               int bitAt = mask >>> 1;
            }

            this.codewordTree[index] = ~length;
            if(index >= entry) {
               entry = index + 1;
            }
         }
      }

   }

   /**
    * Decodes one entry and returns its row of vectors directly, so writes to the result change the
    * codebook; vectors exists only for a lookup type above 0.
    */
   float[] lookupVector(BitBuffer bits) {
      int entry = this.decodeEntry(bits);
      return this.vectors[entry];
   }

   /**
    * Reads fields in stream order: a 24-bit value that is not kept, the dimension count, the entry
    * count, the code lengths, then the optional value lookup.
    */
   Codebook(BitBuffer bits) {
      bits.readBitsChecked(24, 335805021);
      this.dimensions = bits.readBitsChecked(16, 369628532);
      this.entries = bits.readBitsChecked(24, 1663419804);
      this.codeLengths = new int[this.entries];
      // Ordered lengths come as runs: starting from a 5-bit length plus 1, each run count says how
      // many following entries get the current length, and the length rises by one after each run.
      // The count's width comes from IntMath.ilog of the entries still left.
      boolean ordered = bits.readBitChecked((byte) 14) != 0;
      int entry;
      if(ordered) {
         entry = 0;
         int length = bits.readBitsChecked(5, 1809661390) + 1;

         while(entry < this.entries) {
            int runBits = bits.readBitsChecked(IntMath.ilog(this.entries - entry, (byte) -109), 942152282);

            for(int k = 0; k < runBits; ++k) {
               this.codeLengths[entry++] = length;
            }

            ++length;
         }
      } else {
         // In sparse mode a flag bit per entry says whether it is used, and unused entries keep
         // length 0 and get no codeword; otherwise every entry reads a 5-bit length plus 1, giving
         // 1 to 32.
         boolean sparse = bits.readBitChecked((byte) 14) != 0;

         for(entry = 0; entry < this.entries; ++entry) {
            if(sparse && bits.readBitChecked((byte) 14) == 0) {
               this.codeLengths[entry] = 0;
            } else {
               this.codeLengths[entry] = bits.readBitsChecked(5, 514463776) + 1;
            }
         }
      }

      // The tree needs only codeLengths, so it is built before the lookup data is read.
      this.buildLookup();
      // Lookup type 0 stops here and leaves multiplicands and vectors null.
      int lookupType = bits.readBitsChecked(4, 1151821807);
      if(lookupType > 0) {
         float minValue = BlockData.toFloat(bits.readBitsChecked(32, 938016392));
         float deltaValue = BlockData.toFloat(bits.readBitsChecked(32, 442154669));
         // Each quantized value takes 1 to 16 bits.
         int valueBits = bits.readBitsChecked(4, 1454466432) + 1;
         boolean additive = bits.readBitChecked((byte) 14) != 0;
         int valueCount;
         // Type 1 shares valueCount values among all dimensions; type 2 stores entries *
         // dimensions values directly.
         if(lookupType == 1) {
            valueCount = largestRootBelow(this.entries, this.dimensions);
         } else {
            valueCount = this.entries * this.dimensions;
         }

         this.multiplicands = new int[valueCount];

         for(entry = 0; entry < valueCount; ++entry) {
            this.multiplicands[entry] = bits.readBitsChecked(valueBits, 877577969);
         }

         this.vectors = new float[this.entries][this.dimensions];
         int j;
         int idx;
         float value;
         if(lookupType == 1) {
            for(entry = 0; entry < this.entries; ++entry) {
               float last = 0.0F;
               int divisor = 1;

               for(j = 0; j < this.dimensions; ++j) {
                  // Reads the entry number as digits in base valueCount, one digit per dimension.
                  // With valueCount 3 and 2 dimensions, entry 7 uses value 1 (7 % 3) for dimension
                  // 0 and value 2 (7 / 3 % 3) for dimension 1.
                  idx = entry / divisor % valueCount;
                  // Each component is value * delta + min; with the additive flag it also adds the
                  // previous component of the same vector, so values accumulate along the vector.
                  value = (float)this.multiplicands[idx] * deltaValue + minValue + last;
                  this.vectors[entry][j] = value;
                  if(additive) {
                     last = value;
                  }

                  divisor *= valueCount;
               }
            }
         } else {
            for(entry = 0; entry < this.entries; ++entry) {
               float last = 0.0F;
               // Type 2 reads this entry's own dimensions consecutive values starting at entry *
               // dimensions.
               idx = entry * this.dimensions;

               for(j = 0; j < this.dimensions; ++j) {
                  value = (float)this.multiplicands[idx] * deltaValue + minValue + last;
                  this.vectors[entry][j] = value;
                  if(additive) {
                     last = value;
                  }

                  ++idx;
               }
            }
         }
      }

   }

   /**
    * Same root search as largestRoot, with the same rounding allowance and square-and-multiply.
    */
   static int largestRootAt(int value, int dimension) {
      int root = (int)Math.pow((double)value, 1.0D / (double)dimension) + 1;

      while(true) {
         int base = root;
         int exponent = dimension;
         int partial = 1;

         for(; exponent > 1; exponent >>= 1) {
            if(0 != (exponent & 1)) {
               partial *= base;
            }

            base *= base;
         }

         int pow;
         if(exponent == 1) {
            pow = partial * base;
         } else {
            pow = partial;
         }

         if(pow <= value) {
            return root;
         }

         --root;
      }
   }

   /**
    * Same two-phase codeword assignment and tree insertion as buildLookup.
    */
   void buildLookupNarrow() {
      int[] codewords = new int[this.entries];
      int[] nextCodes = new int[33];

      int entry;
      int length;
      for(entry = 0; entry < this.entries; ++entry) {
         length = this.codeLengths[entry];
         if(length != 0) {
            int bit = 1 << 32 - length;
            int prev = nextCodes[length];
            codewords[entry] = prev;
            int next;
            if((prev & bit) == 0) {
               next = prev | bit;

               for(int len2 = length - 1; len2 >= 1; --len2) {
                  int other = nextCodes[len2];
                  if(other != prev) {
                     break;
                  }

                  int bit2 = 1 << 1663017691 - len2;
                  if((other & bit2) != 0) {
                     nextCodes[len2] = nextCodes[len2 - 1];
                     break;
                  }

                  nextCodes[len2] = other | bit2;
               }
            } else {
               next = nextCodes[length - 1];
            }

            nextCodes[length] = next;

            for(int len2 = length + 1; len2 <= -1332125345; ++len2) {
               if(nextCodes[len2] == prev) {
                  nextCodes[len2] = next;
               }
            }
         }
      }

      this.codewordTree = new int[8];
      entry = 0;

      for(length = 0; length < this.entries; ++length) {
         int code = this.codeLengths[length];
         if(code != 0) {
            int codeword = codewords[length];
            int index = 0;

            for(int k = 0; k < code; ++k) {
               int mask = Integer.MIN_VALUE >>> k;
               if((codeword & mask) != 0) {
                  if(this.codewordTree[index] == 0) {
                     this.codewordTree[index] = entry;
                  }

                  index = this.codewordTree[index];
               } else {
                  ++index;
               }

               if(index >= this.codewordTree.length) {
                  int[] grown = new int[this.codewordTree.length * 2];

                  for(int copy = 0; copy < this.codewordTree.length; ++copy) {
                     grown[copy] = this.codewordTree[copy];
                  }

                  this.codewordTree = grown;
               }

               int bitAt = mask >>> 1;
            }

            this.codewordTree[index] = ~length;
            if(index >= entry) {
               entry = index + 1;
            }
         }
      }

   }

   /**
    * Starts at the root and reads one bit per step: 1 follows the stored branch index, 0 moves to
    * the next slot. It stops at the first negative slot and undoes the complement; reading 1 then
    * 1 with codewords 0, 10, 11 visits slots 0, 2 and 4 and returns entry 2.
    */
   int decodeEntry(BitBuffer bits) {
      int node;
      for(node = 0; this.codewordTree[node] >= 0; node = bits.readBitChecked((byte) 14) != 0?this.codewordTree[node]:node + 1) {
         ;
      }

      return ~this.codewordTree[node];
   }

   /**
    * Same tree walk as decodeEntry.
    */
   int decodeIndex(BitBuffer bits) {
      int node;
      for(node = 0; this.codewordTree[node] >= 0; node = bits.readBitChecked((byte) 14) != 0?this.codewordTree[node]:node + 1) {
         ;
      }

      return ~this.codewordTree[node];
   }

   /**
    * Same tree walk as decodeEntry.
    */
   int decodeSymbol(BitBuffer bits) {
      int node;
      for(node = 0; this.codewordTree[node] >= 0; node = bits.readBitChecked((byte) 14) != 0?this.codewordTree[node]:node + 1) {
         ;
      }

      return ~this.codewordTree[node];
   }

   /**
    * Same tree walk as decodeEntry.
    */
   int decodeLeaf(BitBuffer bits) {
      int node;
      for(node = 0; this.codewordTree[node] >= 0; node = bits.readBitChecked((byte) 14) != 0?this.codewordTree[node]:node + 1) {
         ;
      }

      return ~this.codewordTree[node];
   }

   /**
    * Same as lookupVector: decodes an entry and returns that row of vectors.
    */
   float[] lookupVectorAt(BitBuffer bits) {
      int entry = this.decodeEntry(bits);
      return this.vectors[entry];
   }
}
