/*
 * Holds a point as four int fields (an x value, a plane, a y and an 11-bit orientation), each kept
 * in encoded form and decoded by multiplying on read. Setters either replace or add to the x/y
 * pair, the plane and the orientation. Additions work directly on the encoded fields. Orientation
 * updates decode, add, wrap into 0..2047 and re-encode through setHeightBits. Copying moves the
 * encoded fields unchanged, while the equality, string and >>7 chunk methods decode first;
 * lookupColor, a static helper that reads no position state, turns a tile definition into an
 * opaque ARGB colour.
 */
package unnamed;

public class Position {

    // Values are stored multiplied by fixed constants; the accessors decode them.
    int height;
    /**
     * Encoded plane, written with -184451311 and read with -1875684879.
     */
    int plane;
    /**
     * Encoded orientation: every writer masks the decoded value to 0..2047 before multiplying by
     * -1638492347, and readers multiply by -402431091. It starts at 0, which decodes to 0 under
     * any multiplier.
     */
    int orientation = 0;
    static final int STEP_SIZE = 4;
    /**
     * Encoded y, written with -1513049037 and read with -836671749.
     */
    int y;
    static final int LOW_BITS_MASK = 63;

    //Getters

    public int getAbsoluteX() {
        return -442347601 * this.height;
    }

    public int getPlaneValue() {
        return -1875684879 * this.plane;
    }

    public int getYRaw(short obfuscator) {
        try {
            return -836671749 * this.y;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ai(" + ')');
        }
    }

    public static int getYShift(Position position, int obfuscator) {
        if (position == null) {
            return position.getHeightShift(obfuscator);
        }
        try {
            // Decodes y, then shifts right arithmetically by 7, which is floor division by 128: y
            // = 300 gives 2 and y = -1 gives -1.
            return (-836671749 * position.y) >> 7;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.al(" + ')');
        }
    }

    public int getHeightShift(int obfuscator) {
        try {
            // Orientation lies in 0..2047, so shifting by 7 gives 0..15; for example 1500 >> 7 =
            // 11.
            return (-402431091 * this.orientation) >> 7;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.al(" + ')');
        }
    }

    public int getHeightAlt() {
        return -402431091 * this.orientation;
    }


    //Setters

    public void moveAndSetHeight(int dx, int dz, int dy, int dheight) {
        // Adding an encoded delta to an encoded field gives the encoding of the summed coordinate,
        // because multiply-and-wrap encoding distributes over int addition, so no decode step is
        // needed here.
        this.height += dx * 1699112783;
        this.plane += dz * -184451311;
        this.y += dy * -1513049037;
        // By Java precedence this is 0x7FF & (dheight + decoded orientation), so the turn wraps:
        // orientation 2000 plus 100 becomes 2100 & 2047 = 52. setHeightBits masks again, which
        // leaves the value unchanged.
        setHeightBits(this, (0x7FF & dheight + this.orientation * -402431091), (byte) 40);
    }

    public void moveAndSetHeightAlt(int dx, int dz, int dy, int dheight) {
        this.height += dx * 1699112783;
        this.plane += dz * -184451311;
        this.y += dy * -1513049037;
        // The arithmetic matches moveAndSetHeight; only the byte passed to setHeightBits differs,
        // and setHeightBits does not read it on its masking path.
        setHeightBits(this, (0x7FF & dheight + this.orientation * -402431091), (byte) 127);
    }

    /**
     * a moves x, b moves the plane, offset moves y and c turns the orientation with the same
     * 0..2047 wrap as moveAndSetHeight.
     */
    public void setOffset(int a, int b, int offset, int c, int d) {
        try {
            this.height = this.height + a * 1699112783;
            this.plane = this.plane + b * -184451311;
            int sum = offset * -1513049037;
            this.y += sum;
            setHeightBits(this, (0x7FF & c + this.orientation * -402431091), (byte) 55);
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.aj(" + ')');
        }
    }

    public static void setXY(Position position, int dx, int dPlane, int dy, int dOrientation, int obfuscator) {
        if (position == null) {
            position.setOffset(dx, dx, dx, dx, dx);
        }
        try {
            // This is the same update as setOffset, applied to a passed-in position; dOrientation
            // wraps as in moveAndSetHeight.
            position.height += dx * 1699112783;
            position.plane += dPlane * -184451311;
            position.y += dy * -1513049037;
            setHeightBits(position, (0x7FF & dOrientation + position.orientation * -402431091), (byte) 55);
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.aj(" + ')');
        }
    }

    public void moveBy(int dx, int dy, short obfuscator) {
        try {
            // Only x and y change; plane and orientation stay as they are.
            this.height += dx * 1699112783;
            this.y += dy * -1513049037;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ay(" + ')');
        }
    }

    public void setPosition(int dx, int dy, byte obfuscator) {
        try {
            // Replaces rather than adds, so the previous x and y are discarded.
            this.height = dx * 1699112783;
            this.y = dy * -1513049037;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.am(" + ')');
        }
    }

    public void setPlanePosition(int plane, int obfuscator) {
        try {
            // Stores the plane absolutely; later additive setters such as setXY build on this
            // value.
            this.plane = plane * -184451311;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.av(" + ')');
        }
    }

    public void setHeightLegacy(int heightParam) {
        // Masks to 11 bits before encoding, so 2050 is stored as 2 and -1 as 2047.
        this.orientation = -1638492347 * (heightParam & 0x7ff);
    }

    public int getWorldX(int planeParam) {
        try {
            return -442347601 * this.height;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ax(" + ')');
        }
    }

    public int getPlane(byte obfuscator) {
        try {
            return -1875684879 * this.plane;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ao(" + ')');
        }
    }

    public int getChunkX(int obfuscator) {
        try {
            // Decodes x and then shifts it: x = 3200 gives 25, since 3200 / 128 = 25.
            return (this.height * -442347601) >> 7;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ag(" + ')');
        }
    }

    public int getHeight(int obfuscator) {
        try {
            return orientation * -402431091;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.au(" + ')');
        }
    }

    public static void copyFrom(Position target, Position source, int obfuscator) {
        if (target == null) {
            target.assign(target, obfuscator);
            return;
        }
        try {
            // Encoded values are copied as they are. Multiplying by 1 leaves them unchanged, and
            // because both objects use the same encoding no decode is needed.
            target.orientation = 1 * source.orientation;
            target.height = 1 * source.height;
            target.plane = 1 * source.plane;
            target.y = 1 * source.y;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ad(" + ')');
        }
    }

    public static void setHeightBits(Position position, int value, byte obfuscator) {
        if (position == null) {
            position.setHeightValue(value, obfuscator);
        }
        try {
            // value & 0x7ff keeps the low 11 bits, so any int maps into 0..2047 before encoding.
            position.orientation = -1638492347 * (value & 0x7ff);
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.as(" + ')');
        }
    }

    public void setHeightValue(int value, byte obfuscator) {
        try {
            this.orientation = -1638492347 * (2047 & value);
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.as(" + ')');
        }
    }

    public void assign(Position other, int obfuscator) {
        try {
            this.orientation = 1 * other.orientation;
            this.height = 1 * other.height;
            this.plane = 1 * other.plane;
            this.y = other.y * 1;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.ad(" + ')');
        }
    }

    public static boolean equals(Position lhs, Position rhs, int i) {
        if (lhs == null) {
            lhs.matches(lhs, i);
        }
        try {
            // Compares decoded x, plane, y and orientation in that order and returns true only if
            // all four match. Once x matches, i must be -1277894407, or an IllegalStateException
            // is thrown and rethrown through ErrorWrapper.wrap. When x differs, i is never checked
            // and false is returned.
            if (-442347601 * lhs.height == -442347601 * rhs.height) {
                if (i != -1277894407) {
                    throw new IllegalStateException();
                }
                if (rhs.plane * -1875684879 == -1875684879 * lhs.plane) {
                    if (i != -1277894407) {
                        throw new IllegalStateException();
                    }
                    if (-836671749 * rhs.y == -836671749 * lhs.y) {
                        if (i != -1277894407) {
                            throw new IllegalStateException();
                        }
                        if (-402431091 * rhs.orientation == -402431091 * lhs.orientation) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.aa(" + ')');
        }
    }

    boolean matches(Position other, int obfuscator) {
        try {
            if (-442347601 * this.height == -442347601 * other.height) {
                if (obfuscator != -1277894407) {
                    throw new IllegalStateException();
                }
                if (other.plane * -1875684879 == -1875684879 * this.plane) {
                    if (obfuscator != -1277894407) {
                        throw new IllegalStateException();
                    }
                    if (-836671749 * other.y == -836671749 * this.y) {
                        if (obfuscator != -1277894407) {
                            throw new IllegalStateException();
                        }
                        if (-402431091 * other.orientation == -402431091 * this.orientation) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.aa(" + ')');
        }
    }

    /**
     * orientation is not set here because its field initializer already gives 0.
     */
    public Position() {
        this.height = 0;
        this.y = 0;
        this.plane = 0;
    }

    public static String toText(Position position) {
        if (position == null) {
            position.toRawString();
        }
        // Produces the decoded x, plane, y and orientation joined by commas, for example 3200, 0,
        // 1600, 512.
        return position.height * -442347601 + ", " + -1875684879 * position.plane + ", "
                + -836671749 * position.y + ", " + -402431091 * position.orientation;
    }

    public void moveBy(int dx, int dy) {
        this.height += dx * 1699112783;
        this.y += dy * -1513049037;
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object instanceof Position) {
                Position lhs = this;
                Position rhs = (Position) object;
                // -1277894407 is the only value that lets the static equals get past its checks
                // once fields start matching.
                return equals(lhs, rhs, -1277894407);
            } else {
                return false;
            }
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.equals(" + ')');
        }
    }

    public int getX() {
        return this.height * -442347601;
    }

    // Resolves the RGB colour of a tile definition, or returns defaultColor when it has none.
    static int lookupColor(int index, int defaultColor, SceneSource tileDefs, byte obfuscator) {
        try {
            ColourDefinition def = tileDefs.getTileAt(index, 1751901212);
            if (def == null) {
                if (obfuscator <= 0) {
                    throw new IllegalStateException();
                }
                return defaultColor;
            }
            // The branches run in priority order. A non-negative overlay colour uses the overlay
            // HSL; otherwise a non-negative alternate uses the texture loader's colour. Otherwise
            // a colour of 16711935 falls back to defaultColor, and anything else uses the base
            // HSL.
            if (def.overlayColour * 1487524755 >= 0) {
                if (obfuscator <= 0) {
                    throw new IllegalStateException();
                }
                int h = -1780243001 * def.overlayHue;
                int s = def.overlaySaturation * -1682817187;
                int l = 618788019 * def.overlayLightness;
                // Saturation is halved at each lightness threshold passed. l = 200 passes 179 and
                // 192 and quarters s, while l = 250 passes all four and divides s by 16.
                if (l > 179) {
                    s /= 2;
                }
                if (l > 192) {
                    if (obfuscator <= 0) {
                        throw new IllegalStateException();
                    }
                    s /= 2;
                }
                if (l > 217) {
                    s /= 2;
                }
                if (l > 243) {
                    if (obfuscator <= 0) {
                        throw new IllegalStateException();
                    }
                    s /= 2;
                }
                // Packs hue, saturation and lightness into one table index. For h = 40, s = 200
                // and l = 100 this gives 1024*10 + 128*6 + 50 = 11058, which then goes through
                // IndexClamp.scaleVelocity with 96.
                int lookupIndex = 1024 * (h / 4) + 128 * (s / 32) + l / 2;
                lookupIndex = IndexClamp.scaleVelocity(lookupIndex, 96, -1380892507);
                // OR with -16777216 sets the top byte to 0xFF, making the ARGB result fully opaque
                // whatever colourTable holds.
                return -16777216 | ClientState.colourTable[lookupIndex];
            }
            if (def.alternate * 1754500907 >= 0) {
                // The alternate's colour comes from the texture loader rather than from HSL
                // fields, then goes through the same scaling and table lookup.
                int lookupIndex = Rasterizer.textureLoader.getColour(def.alternate * 1754500907, -550177597);
                lookupIndex = IndexClamp.scaleVelocity(lookupIndex, 96, -1354018907);
                return -16777216 | ClientState.colourTable[lookupIndex];
            }
            if (def.colour * 1580766277 == 16711935) {
                return defaultColor;
            }
            // The base colour follows the same halving and packing as the overlay branch, using
            // the base HSL fields and their own multipliers.
            int h = -1528023393 * def.baseHue;
            int s = def.baseSaturation * -366200207;
            int l = 589968627 * def.baseLightness;
            if (l > 179) {
                s /= 2;
            }
            if (l > 192) {
                if (obfuscator <= 0) {
                    throw new IllegalStateException();
                }
                s /= 2;
            }
            if (l > 217) {
                s /= 2;
            }
            if (l > 243) {
                if (obfuscator <= 0) {
                    throw new IllegalStateException();
                }
                s /= 2;
            }
            int lookupIndex = 1024 * (h / 4) + 128 * (s / 32) + l / 2;
            lookupIndex = IndexClamp.scaleVelocity(lookupIndex, 96, -869039172);
            return -16777216 | ClientState.colourTable[lookupIndex];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gi.ax(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            return this.height * -442347601 + ", " + this.plane * -1875684879 + ", "
                    + this.y * -836671749 + ", " + this.orientation * -402431091;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.toString(" + ')');
        }
    }

    /**
     * Same replacement as setPosition, without the ErrorWrapper wrapping.
     */
    public void setXYAlt(int dx, int dy) {
        this.height = dx * 1699112783;
        this.y = dy * -1513049037;
    }

    public void setXYBoth(int dx, int dy) {
        this.height = dx * 1699112783;
        this.y = dy * -1513049037;
    }

    /**
     * Despite its name this returns the decoded y, the same value as getCoordB and getYPosition.
     */
    public int getCoordA() {
        return this.y * -836671749;
    }

    public int getCoordB() {
        return this.y * -836671749;
    }

    public void setXYThird(int dx, int dy) {
        this.height = dx * 1699112783;
        this.y = dy * -1513049037;
    }

    public int getAbsoluteXAlias() {
        return this.height * -442347601;
    }

    public void copyFromOther(Position other) {
        // Delegates to copyFrom, which copies all four encoded fields from other into this.
        copyFrom(this, other, 30816508);
    }

    public void setPlanePos(int v) {
        // Same absolute plane store as setPlanePosition.
        this.plane = -184451311 * v;
    }

    public static String toLabel(Position position) {
        if (position == null) {
            position.getX();
        }
        return position.height * -442347601 + ", " + -1875684879 * position.plane + ", "
                + position.y * -836671749 + ", " + position.orientation * -402431091;
    }

    public void offsetXY(int dx, int dy) {
        this.height += dx * 1699112783;
        this.y += dy * -1513049037;
    }

    public void setXYFourth(int dx, int dy) {
        this.height = dx * 1699112783;
        this.y = dy * -1513049037;
    }

    public void copyFromThird(Position other) {
        // This field-for-field copy matches copyValues and assign, and encoded values move
        // unchanged.
        this.orientation = other.orientation * 1;
        this.height = 1 * other.height;
        this.plane = 1 * other.plane;
        this.y = other.y * 1;
    }

    public static String toSummary(Position position) {
        if (position == null) {
            position.getChunkY();
        }
        return position.height * -442347601 + ", " + position.plane * -1875684879 + ", "
                + -836671749 * position.y + ", " + -402431091 * position.orientation;
    }

    public static void setCoordinates(Position position, int x, int y) {
        if (position == null) {
            position.getAbsoluteX();
        }
        // Replaces x and y on the given position and leaves plane and orientation alone.
        position.height = x * 1699112783;
        position.y = y * -1513049037;
    }

    public void translate(int dx, int dy) {
        this.height += dx * 1699112783;
        this.y += dy * -1513049037;
    }

    public int getYChunk() {
        // Precedence puts the multiply before the shift, so this is decoded y divided by 128,
        // rounded toward negative infinity.
        return -836671749 * this.y >> 7;
    }

    public int getChunkY() {
        return -836671749 * this.y >> 7;
    }

    public int getYPosition() {
        return this.y * -836671749;
    }

    public void copyValues(Position other) {
        this.orientation = other.orientation * 1;
        this.height = 1 * other.height;
        this.plane = 1 * other.plane;
        this.y = other.y * 1;
    }

    boolean sameAs(Position other) {
        // Works like matches with no extra argument check: it is true only when all four decoded
        // fields are equal, and && stops at the first mismatch.
        return -442347601 * this.height == -442347601 * other.height && other.plane * -1875684879 == -1875684879 * this.plane
                && (-836671749 * other.y == -836671749 * this.y && -402431091 * other.orientation == -402431091 * this.orientation);
    }

    boolean sameAsScaled(Position other) {
        return -442347601 * this.height == -442347601 * other.height && other.plane * -1875684879 == -1875684879 * this.plane
                && (-836671749 * other.y == -836671749 * this.y && -402431091 * other.orientation == -402431091 * this.orientation);
    }

    public String toRawString() {
        try {
            return this.height * -442347601 + ", " + this.plane * -1875684879 + ", "
                    + -836671749 * this.y + ", " + -402431091 * this.orientation;
        } catch (RuntimeException throwable) {
            throw ErrorWrapper.wrap(throwable, "gi.toString(" + ')');
        }
    }

    public static String getAttachment(Actor3 owner) {
        return owner.overheadText;
    }

    // The same accessors under the names other callers use.

    public int getAngle(int obfuscator) {
        // Delegates to getHeight, which returns the decoded orientation, not an elevation.
        return this.getHeight(obfuscator);
    }

    public int getY(short obfuscator) {
        return this.getYRaw(obfuscator);
    }

    public int getWorldXScaled() {
        return this.getAbsoluteX();
    }

    public void setHeightMasked(int heightParam) {
        this.setHeightLegacy(heightParam);
    }

    public void setPlane(int plane, int obfuscator) {
        this.setPlanePosition(plane, obfuscator);
    }

    public static void offsetAll(Position position, int dx, int dPlane, int dy, int dOrientation, int obfuscator) {
        // Forwards to setXY with the same argument order: dx, dPlane, dy, dOrientation.
        setXY(position, dx, dPlane, dy, dOrientation, obfuscator);
    }

    /**
     * out = start moved towards end by fraction (clamped to 0..1); the heading turns the short
     * way round.
     */
    // Plain forms used by WorldEntity and InterpolatedMove.
    public int getX(int check) {
        // Returns the same decoded x as getX() whatever check holds.
        return this.getX();
    }

    public void assign(Position other) {
        // Passes 0 to copyFrom, which, unlike the static equals, puts no condition on that
        // argument.
        copyFrom(this, other, 0);
    }

    public static void lerp(Position start, Position end, float fraction, Position out) {
        InterpolatedMove.interpolateLocation(start, end, fraction, out);
    }
}
