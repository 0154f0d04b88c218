/*
 * Holds a map position as plane, tileX and tileY, and converts it to and from a single packed int
 * with the plane in bits 28 and up, x in bits 14-27 and y in bits 0-13. The constructors and the
 * unpack methods fill the fields from such an int, and pack4 and the packSelf and packedHash
 * methods build it back. hashCode uses that packed form, so positions that equals accepts hash
 * alike. equals, matches and the same methods compare fields one by one. Static shift helpers
 * convert between tiles and 128-unit fine coordinates. The format methods print x and y split into
 * upper bits and low six bits.
 */
package unnamed;

public class Position2 {
   /**
    * Each of these fields is written multiplied by one constant (plane 67304639, tileX
    * -2110584073, tileY 44495883) and read multiplied by another (-792300737, -1474767161,
    * -130746461). Every method here compares, packs and prints the read form, so a new writer must
    * use the same pair.
    */
   public int tileX;
   public int tileY;
   public int plane;

   /**
    * Compares plane, then x, then y in read form and stops at the first difference; sameTile,
    * sameLevel and sameAlt run the same test.
    */
   boolean sameAs(Position2 other) {
      if (other.plane * -792300737 != -792300737 * this.plane) {
         return false;
      } else if (-1474767161 * this.tileX != other.tileX * -1474767161) {
         return false;
      } else if (this.tileY * -130746461 != -130746461 * other.tileY) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      try {
         // The check value passed here is not -669718127, so an unset position hashes to -1
         // instead of throwing.
         return this.packedHash(-1499345807);
      } catch (RuntimeException e) {
         // Runtime failures are rethrown as whatever ErrorWrapper.wrap returns, labelled with a
         // short method tag; the other catch blocks follow the same pattern.
         throw ErrorWrapper.wrap(e, "la.hashCode(" + ')');
      }
   }

   public static int planeOf(int packed) {
      // Arithmetic shift with no mask, so a packed -1 gives -1 and bits 30-31 come through, unlike
      // the constructor, which keeps only bits 28-29.
      return packed >> 28;
   }

   public Position2(int packed) {
      // A packed -1 writes only the plane, with the same value the no-argument constructor stores,
      // which reads back as -1; tileX and tileY keep their default of 0.
      if (-1 == packed) {
         this.plane = -67304639;
      } else {
         // Decodes the layout built by pack: 320867456 gives plane 1 (& 3 keeps two bits), x 3200
         // and y 3200 (& 16383 keeps fourteen bits each).
         this.plane = 67304639 * (packed >> 28 & 3);
         this.tileX = (packed >> 14 & 16383) * -2110584073;
         this.tileY = 44495883 * (packed & 16383);
      }

   }

   /**
    * Same decoding as the int constructor but on an existing object, so on -1 only the plane
    * changes and tileX and tileY keep whatever they held.
    */
   public void unpackInto(int packed) {
      if (-1 == packed) {
         this.plane = -67304639;
      } else {
         this.plane = 67304639 * (packed >> 28 & 3);
         this.tileX = (packed >> 14 & 16383) * -2110584073;
         this.tileY = (packed & 16383) * 44495883;
      }

   }

   @Override
   public boolean equals(Object o) {
      try {
         if (this == o) {
            return true;
         } else if (!(o instanceof Position2)) {
            return false;
         } else {
            Position2 position = (Position2)o;
            // matches with check 0 returns false on a mismatch instead of throwing.
            return this.matches(position, (byte)0);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.equals(" + ')');
      }
   }

   public static int planeBits(int packed) {
      return packed >> 28;
   }

   public static int localX(int packed, int check) {
      try {
         // Returns the low 14 bits, the y field of a packed value: 320867456 gives 3200.
         return 16383 & packed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ag(" + ')');
      }
   }

   public static int chunkOf(int value, int check) {
      try {
         // Arithmetic shift, so it divides by 8 rounding toward negative infinity: 20 gives 2 and
         // -1 gives -1.
         return value >> 3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.al(" + ')');
      }
   }

   public static void setPacked(Position2 position, int packed) {
      if (position == null) {
         position.setFromPacked(packed);
      } else {
         // Same decoding as setFromPacked, applied to the given object.
         if (-1 == packed) {
            position.plane = -67304639;
         } else {
            position.plane = 67304639 * (packed >> 28 & 3);
            position.tileX = (packed >> 14 & 16383) * -2110584073;
            position.tileY = (packed & 16383) * 44495883;
         }

      }
   }

   public static int shiftLeftSix(int value, int check) {
      try {
         // Multiplies by 64, the step the format methods split off with >> 6: 50 gives 3200.
         return value << 6;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.au(" + ')');
      }
   }

   public static int shiftLeftThree(int value) {
      // Undoes chunkOf for multiples of 8: 2 gives 16.
      return value << 3;
   }

   public static int shiftLeftSeven(int value, int check) {
      try {
         return value << 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ad(" + ')');
      }
   }

   public static int shiftRightSeven(int value, byte check) {
      try {
         return value >> 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.am(" + ')');
      }
   }

   public static int lowBits14(int packed) {
      return 16383 & packed;
   }

   public Position2(int plane, int tileX, int tileY) {
      this.plane = 67304639 * plane;
      this.tileX = tileX * -2110584073;
      this.tileY = 44495883 * tileY;
   }

   public int packedHash(int check) {
      try {
         // IllegalStateException is thrown only when the position is unset and check is exactly
         // -669718127; any other check gives -1 for an unset position. hasPlane gets 1593260148,
         // above its 839648154 threshold, so a set position never throws there.
         if (!hasPlane(this, 1593260148)) {
            if (check == -669718127) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            // x and y must fit in 14 bits, since pack4 does not mask and larger values overlap the
            // neighbouring field.
            return pack4(-792300737 * this.plane, this.tileX * -1474767161, -130746461 * this.tileY, 500936371);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.aj(" + ')');
      }
   }

   public static int shiftRightThree(int value) {
      return value >> 3;
   }

   public void readPacked(int packed, byte check) {
      try {
         if (-1 == packed) {
            // With packed -1, a non-negative check throws before the plane is touched, so callers
            // clearing the position must pass a negative byte.
            if (check >= 0) {
               throw new IllegalStateException();
            }

            this.plane = -67304639;
         } else {
            this.plane = 67304639 * (packed >> 28 & 3);
            this.tileX = (packed >> 14 & 16383) * -2110584073;
            this.tileY = (packed & 16383) * 44495883;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ay(" + ')');
      }
   }

   public static int offsetSevenA(int value, int check) {
      try {
         // Centre of the tile in fine units: 5 gives 64 + 640 = 704.
         return 64 + (value << 7);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.av(" + ')');
      }
   }

   public static String toDelimited(Position2 position, String separator) {
      if (position == null) {
         position.packFields();
      }

      // Same five fields, in the same order, as formatPosition.
      return new StringBuilder()
         .append(-792300737 * position.plane)
         .append(separator)
         .append(-1474767161 * position.tileX >> 6)
         .append(separator)
         .append(position.tileY * -130746461 >> 6)
         .append(separator)
         .append(position.tileX * -1474767161 & 63)
         .append(separator)
         .append(-130746461 * position.tileY & 63)
         .toString();
   }

   public static int pack(int plane, int tileX, int tileY) {
      // Worked example: plane 1, x 3200, y 3200 gives 268435456 | 52428800 | 3200 = 320867456.
      return plane << 28 | tileX << 14 | tileY;
   }

   public String describe() {
      return formatPosition(this, ",", -2027207000);
   }

   @Override
   public String toString() {
      try {
         // Produces the comma-separated five-part form described at formatPosition; describe,
         // describeAlt and describeAltB return the same string.
         return formatPosition(this, ",", -2027207000);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.toString(" + ')');
      }
   }

   public static int offsetSevenB(int value) {
      return 64 + (value << 7);
   }

   public String describeAlt() {
      return formatPosition(this, ",", -2027207000);
   }

   public String describeAltB() {
      return formatPosition(this, ",", -2027207000);
   }

   public Position2() {
      // plane decodes to -1, so isSet, isValid and hasPlane report false until a packed value or
      // coordinates are assigned.
      this.plane = -67304639;
   }

   public int packedHashA() {
      // None of the four check values used by packedHashA to packedHashD is -669718127, so each
      // returns -1 for an unset position.
      return this.packedHash(-360349221);
   }

   public int packedHashB() {
      return this.packedHash(2016813842);
   }

   public int packedHashC() {
      return this.packedHash(-1806855064);
   }

   public static int packLocal(Position2 position) {
      if (position == null) {
         position.packSelf();
      }

      // Same packing as packFields, taken from the given object.
      return pack4(position.plane * -792300737, position.tileX * -1474767161 >> 13, position.tileY * -130746461 >> 13, -891944364);
   }

   public int packedHashD() {
      return this.packedHash(477062024);
   }

   public static int shiftLeftThreeB(int value, byte check) {
      try {
         return value << 3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.as(" + ')');
      }
   }

   public static int planeOfB(int packed) {
      return packed >> 28;
   }

   public static int shiftRightSevenB(int value) {
      return value >> 7;
   }

   public static int tileXBits(int packed) {
      return packed >> 14 & 16383;
   }

   public static int maskA(int value) {
      return 0xc8dfd501 & value;
   }

   public int packSelf() {
      // 1592854783 is above hasPlane's threshold, so this gives the same result as packedHash for
      // a set position and -1 for an unset one, with no throw path.
      if (!hasPlane(this, 1592854783)) {
         return -1;
      } else {
         return pack4(-792300737 * this.plane, this.tileX * -1474767161, -130746461 * this.tileY, -2068725125);
      }
   }

   public static int maskB(int value) {
      return 0x21cd4121 & value;
   }

   public static int maskC(int value) {
      return 0xc245a046 & value;
   }

   public static int shiftRightThreeB(int value) {
      return value >> 3;
   }

   public static int shiftLeftSixB(int value) {
      return value << 6;
   }

   public static int shiftLeftSixC(int value) {
      return value << 6;
   }

   public static int shiftLeftSixD(int value) {
      return value << 6;
   }

   public static int planeOfC(int packed, int check) {
      try {
         return packed >> 28;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ao(" + ')');
      }
   }

   public static int shiftLeftThreeC(int value) {
      return value << 3;
   }

   public static boolean samePosition(Position2 first, Position2 second) {
      if (first == null) {
         // For non-null arguments this is the field-by-field test of matches with check 0.
         return first.sameAlt(first);
      } else if (second.plane * -792300737 != -792300737 * first.plane) {
         return false;
      } else if (-1474767161 * first.tileX != second.tileX * -1474767161) {
         return false;
      } else if (first.tileY * -130746461 != -130746461 * second.tileY) {
         return false;
      } else {
         return true;
      }
   }

   public static int shiftLeftThreeD(int value) {
      return value << 3;
   }

   public boolean isSet() {
      // Looks only at the plane; x and y are not consulted.
      return -792300737 * this.plane != -1;
   }

   public static int shiftLeftSevenB(int value) {
      return value << 7;
   }

   public static int shiftLeftSevenC(int value) {
      return value << 7;
   }

   public static boolean equalsPosition(Position2 position, Object o) {
      if (position == null) {
         position.packFields();
      }

      // Static form of equals: identity first, then the type check, then matches with check 0.
      if (position == o) {
         return true;
      } else if (!(o instanceof Position2)) {
         return false;
      } else {
         Position2 other = (Position2)o;
         return position.matches(other, (byte)0);
      }
   }

   public static int shiftRightSevenC(int value) {
      return value >> 7;
   }

   public static int shiftLeftSevenD(int value) {
      return value << 7;
   }

   public static int shiftRightSevenD(int value) {
      return value >> 7;
   }

   boolean sameTile(Position2 other) {
      if (other.plane * -792300737 != -792300737 * this.plane) {
         return false;
      } else if (-1474767161 * this.tileX != other.tileX * -1474767161) {
         return false;
      } else if (this.tileY * -130746461 != -130746461 * other.tileY) {
         return false;
      } else {
         return true;
      }
   }

   public static boolean hasPlane(Position2 position, int check) {
      if (position == null) {
         return position.hasPlaneFlag(check);
      } else {
         try {
            boolean result;
            if (-792300737 * position.plane != -1) {
               // A set plane with check at or below 839648154 raises IllegalStateException, which
               // the catch below wraps; an unset plane returns false whatever check is.
               if (check <= 839648154) {
                  throw new IllegalStateException();
               }

               result = true;
            } else {
               result = false;
            }

            return result;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "la.af(" + ')');
         }
      }
   }

   public boolean isValid() {
      return -792300737 * this.plane != -1;
   }

   public static String formatPosition(Position2 position, String separator, int check) {
      if (position == null) {
         position.formatSwapped(separator, check);
      }

      try {
         // Prints plane, x >> 6, y >> 6, x & 63 and y & 63: plane 1, x 3210, y 3200 with "," gives
         // "1,50,50,10,0".
         return new StringBuilder()
            .append(-792300737 * position.plane)
            .append(separator)
            .append(-1474767161 * position.tileX >> 6)
            .append(separator)
            .append(position.tileY * -130746461 >> 6)
            .append(separator)
            .append(position.tileX * -1474767161 & 63)
            .append(separator)
            .append(-130746461 * position.tileY & 63)
            .toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ab(" + ')');
      }
   }

   public static int offsetSevenD(int value) {
      return 64 + (value << 7);
   }

   public int packSelfB() {
      if (!hasPlane(this, 1026653327)) {
         return -1;
      } else {
         return pack4(-792300737 * this.plane, this.tileX * -1474767161, -130746461 * this.tileY, 119267882);
      }
   }

   public static int offsetSevenE(int value) {
      return 64 + (value << 7);
   }

   public int packFields() {
      // Packs x >> 13 and y >> 13, the 8192-unit block each lies in, not the coordinates: x 9000
      // becomes 1. unpackAll reverses this as (block << 13) plus an offset.
      return pack4(this.plane * -792300737, this.tileX * -1474767161 >> 13, this.tileY * -130746461 >> 13, 1011065163);
   }

   public static String formatAlt(Position2 position, String separator) {
      if (position == null) {
         position.packSelfB();
      }

      // Same output as formatPosition, without the wrapping catch.
      return new StringBuilder()
         .append(-792300737 * position.plane)
         .append(separator)
         .append(-1474767161 * position.tileX >> 6)
         .append(separator)
         .append(position.tileY * -130746461 >> 6)
         .append(separator)
         .append(position.tileX * -1474767161 & 63)
         .append(separator)
         .append(-130746461 * position.tileY & 63)
         .toString();
   }

   public int packFieldsB() {
      return pack4(this.plane * -792300737, this.tileX * -1474767161 >> 13, this.tileY * -130746461 >> 13, -1390929042);
   }

   public void unpackAll(int packed, int offsetX, int offsetY) {
      // Takes only 8 bits for each block number and does not mask the plane. With x block 1 and
      // offsetX 808, tileX becomes 8192 + 808 = 9000.
      int regionX = packed >> 14 & 255;
      int regionY = packed & 255;
      this.plane = 67304639 * (packed >> 28);
      this.tileX = ((regionX << 13) + offsetX) * -2110584073;
      this.tileY = (offsetY + (regionY << 13)) * 44495883;
   }

   public void unpackAlt(int packed, int offsetX, int offsetY) {
      // Identical to unpackAll.
      int regionX = packed >> 14 & 255;
      int regionY = packed & 255;
      this.plane = 67304639 * (packed >> 28);
      this.tileX = ((regionX << 13) + offsetX) * -2110584073;
      this.tileY = (offsetY + (regionY << 13)) * 44495883;
   }

   public int packFieldsC(int check) {
      try {
         // Same as packFields, with failures wrapped.
         return pack4(this.plane * -792300737, this.tileX * -1474767161 >> 13, this.tileY * -130746461 >> 13, -1928791396);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.aa(" + ')');
      }
   }

   public boolean isSetAlt() {
      return -792300737 * this.plane != -1;
   }

   // Packs plane into bits 28 and up, x into bits 14-27 and y into bits 0-13.
   public static int pack4(int plane, int tileX, int tileY, int check) {
      try {
         // No masking: a y of 16384 sets bit 14, which raises x by one.
         return plane << 28 | tileX << 14 | tileY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ax(" + ')');
      }
   }

   boolean sameLevel(Position2 other) {
      if (other.plane * -792300737 != -792300737 * this.plane) {
         return false;
      } else if (-1474767161 * this.tileX != other.tileX * -1474767161) {
         return false;
      } else if (this.tileY * -130746461 != -130746461 * other.tileY) {
         return false;
      } else {
         return true;
      }
   }

   public Position2(Position2 other) {
      // Copies the stored values directly, so no decode or re-encode is needed and the copy passes
      // matches against its source.
      this.plane = 1 * other.plane;
      this.tileX = other.tileX * 1;
      this.tileY = 1 * other.tileY;
   }

   public static int tileXOf(int packed, short check) {
      try {
         // Bits 14-27: 320867456 gives 3200.
         return packed >> 14 & 16383;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ai(" + ')');
      }
   }

   boolean matches(Position2 other, byte check) {
      try {
         if (other.plane * -792300737 != -792300737 * this.plane) {
            // A non-zero check turns any mismatch into an IllegalStateException, which the catch
            // wraps; equals and equalsPosition pass 0.
            if (check != 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (-1474767161 * this.tileX != other.tileX * -1474767161) {
            if (check != 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (this.tileY * -130746461 != -130746461 * other.tileY) {
            if (check != 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.aw(" + ')');
      }
   }

   String formatWith(String separator) {
      // Same output as formatPosition, built from this object.
      return new StringBuilder()
         .append(-792300737 * this.plane)
         .append(separator)
         .append(-1474767161 * this.tileX >> 6)
         .append(separator)
         .append(this.tileY * -130746461 >> 6)
         .append(separator)
         .append(this.tileX * -1474767161 & 63)
         .append(separator)
         .append(-130746461 * this.tileY & 63)
         .toString();
   }

   public static void unpackTo(Position2 position, int packed, int offsetX, int offsetY, int check) {
      if (position == null) {
         position.unpackFields(packed, packed, packed, packed);
      }

      try {
         // Same block decoding as unpackFields; each offset is added after the block number is
         // shifted left by 13.
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         position.plane = 67304639 * (packed >> 28);
         position.tileX = ((regionX << 13) + offsetX) * -2110584073;
         position.tileY = (offsetY + (regionY << 13)) * 44495883;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.an(" + ')');
      }
   }

   public void unpackFields(int packed, int offsetX, int offsetY, int check) {
      try {
         int regionX = packed >> 14 & 255;
         int regionY = packed & 255;
         this.plane = 67304639 * (packed >> 28);
         this.tileX = ((regionX << 13) + offsetX) * -2110584073;
         this.tileY = (offsetY + (regionY << 13)) * 44495883;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.an(" + ')');
      }
   }

   public boolean hasPlaneFlag(int check) {
      try {
         boolean result;
         // Instance form of hasPlane, with the same 839648154 threshold on a set plane.
         if (-792300737 * this.plane != -1) {
            if (check <= 839648154) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.af(" + ')');
      }
   }

   String formatSwapped(String separator, int check) {
      try {
         // Same output as formatPosition, built from this object.
         return new StringBuilder()
            .append(-792300737 * this.plane)
            .append(separator)
            .append(-1474767161 * this.tileX >> 6)
            .append(separator)
            .append(this.tileY * -130746461 >> 6)
            .append(separator)
            .append(this.tileX * -1474767161 & 63)
            .append(separator)
            .append(-130746461 * this.tileY & 63)
            .toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "la.ab(" + ')');
      }
   }

   public void setFromPacked(int packed) {
      // Same as unpackInto: on -1 only the plane changes.
      if (-1 == packed) {
         this.plane = -67304639;
      } else {
         this.plane = 67304639 * (packed >> 28 & 3);
         this.tileX = (packed >> 14 & 16383) * -2110584073;
         this.tileY = (packed & 16383) * 44495883;
      }

   }

   boolean sameAlt(Position2 other) {
      // Same test as sameAs.
      if (other.plane * -792300737 != -792300737 * this.plane) {
         return false;
      } else if (-1474767161 * this.tileX != other.tileX * -1474767161) {
         return false;
      } else if (this.tileY * -130746461 != -130746461 * other.tileY) {
         return false;
      } else {
         return true;
      }
   }

   // Tile, fine and packed conversions under the names their callers use. A tile is 128 fine
   // units; "centre" forms add 64, the middle of the tile. A packed position holds the plane in
   // bits 28 and up, x in bits 14-27 and y in bits 0-13.

   /** Tiles to fine units. */
   public static int convert(int tiles, byte check) {
      // 5 tiles gives 640; tiles of 16777216 or more overflow the shift.
      return tiles << 7;
   }

   public static int convert(int tiles, int check) {
      return tiles << 7;
   }

   public static int convertRange(int tiles, int check) {
      return tiles << 7;
   }

   public static int scale(int tiles, int check) {
      return tiles << 7;
   }

   public static int scaleOf(int tiles, int check) {
      return tiles << 7;
   }

   public static int scaleRange(int tiles, int check) {
      return tiles << 7;
   }

   /** Tiles to the fine unit at the tile's centre. */
   public static int offset(int tiles, int check) {
      // 5 tiles gives 704, and decodeAxis(704) returns 5, so the centre maps back to its tile.
      return 64 + (tiles << 7);
   }

   public static int tileCenter(int tiles, int check) {
      return 64 + (tiles << 7);
   }

   public static int toFineCoord(int tiles, int check) {
      return 64 + (tiles << 7);
   }

   public static int toLocal(int tiles, int check) {
      return 64 + (tiles << 7);
   }

   public static int toSceneCoord(int tiles, int check) {
      return 64 + (tiles << 7);
   }

   public static int toSceneCoordinate(int tiles, int check) {
      return 64 + (tiles << 7);
   }

   /** Fine units to tiles. */
   public static int decodeAxis(int fine, byte check) {
      // Arithmetic shift floors: 127 gives 0, 128 gives 1 and -1 gives -1.
      return fine >> 7;
   }

   public static int toCoord(int fine, byte check) {
      return fine >> 7;
   }

   public static int toTile(int fine, byte check) {
      return fine >> 7;
   }

   public static int toTileCoord(int fine, byte check) {
      return fine >> 7;
   }

   /** The plane of a packed position. */
   public static int extractPlane(int packed, int check) {
      // Unmasked shift, so a packed -1 returns -1.
      return packed >> 28;
   }

   public static int tileYOf(int packed, int check) {
      return packed >> 28;
   }

   public static int localY(int packed, int check) {
      return packed >> 28;
   }

   public static int normalize(int tiles, int check) {
      // Same centre form as offset: 5 gives 704.
      return 64 + (tiles << 7);
   }

   /**
    * Tiles to fine units (x 128): SceneRenderer2's bound of the projectable area, (size - 2)
    * tiles from the view's edge.
    */
   public static int clamp(int tiles, int check) {
      // Goes through shiftLeftSeven, so the result equals convert: 102 tiles gives 13056.
      return shiftLeftSeven(tiles, check);
   }
}
