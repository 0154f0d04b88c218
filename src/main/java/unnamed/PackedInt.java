/*
 * Holds one int, stored masked and multiplied by 1991058651, and multiplied by -495569069 on every
 * read before use. Writers (constructor, set and setValue, the add methods, the clamp methods)
 * mask new input through SessionState.getMaxSize before storing it. Readers either return the
 * decoded int or hand it to WrapMath.wrap, GameStateAdapter.lookupTable, ByteStorage.fixedToFloat,
 * MathTables.floatTableFor or EntityRequestLoader.shiftRightThree, or index AngleTable.floatTable
 * with it. Some methods rethrow RuntimeExceptions through ErrorWrapper.wrap. Static helpers shift
 * by three bits, convert doubles through ErrorCodes.toInt, and read AngleTable.floatTableAlt.
 */
package unnamed;

public class PackedInt {

    /**
     * The raw field is not the usable number: any new code must multiply by -495569069 when
     * reading, and mask then multiply by 1991058651 when writing, as every method here does.
     */
    int value = 0;

    static final String NAMES = "names";

    static int instanceCount;

    public PackedInt(int initial) {
        // The initial value is masked before being stored, so bits outside the mask are dropped;
        // with a mask of 255, for example, an initial 300 would be kept as 44.
        this.value = (initial & SessionState.getMaxSize(1323033186)) * 1991058651;
    }

    public float getFloatByIndex() {
        return this.getTableFloat(1016539714);
   
    }

    public int getByteIndexB() {
        return GameStateAdapter.lookupTable(this.value * -495569069, 608441935);
   
    }

    public int getWrappedAlt() {
        // The WrapMath.wrap calls in this class differ only in their second argument;
        // getWrapIndex, getIndexWrapped and getIndex share the same one and so give the same
        // result.
        return WrapMath.wrap(this.value * -495569069, 175809842);
    
    }

    public float getFloatAlt() {
        // getFloatDirect passes the same byte to ByteStorage.fixedToFloat as this method, while
        // getFloatLookup, getFloatValue and getFloatFromRef pass different ones.
        return ByteStorage.fixedToFloat(this.value * -495569069, (byte) -76);
    
    }

    public int getByteIndex() {
        return GameStateAdapter.lookupTable(this.value * -495569069, 608441935);
   
    }

    public int getWrappedValue() {
        return WrapMath.wrap(this.value * -495569069, 1596004798);
   
    }
 
    public float getFloatScaled() {
        return this.getScaledFloat(1501064094);
   
    }

    public int getScaledInt() {
        // Returns the decoded value with no further scaling; getIntValue, getRawValue,
        // getValueCopy, getValue, getYaw and readAngle return the same number.
        return -495569069 * this.value;
    
    }

    public float getTableEntryB() {
        int index = -495569069 * this.value;
        // The decoded value is used directly as an array index with no masking or wrap, so it must
        // lie within AngleTable.floatTable or an ArrayIndexOutOfBoundsException is thrown.
        return AngleTable.floatTable[index];
   
    }

    public void addValue(int amount) {
        // Since + binds tighter than &, the sum is masked, not just the amount: with a mask of
        // 255, a value of 250 plus 10 gives 260 & 255 = 4, and 3 plus -5 gives 254.
        this.value = (amount + this.value * -495569069 & SessionState.getMaxSize(-1217090595)) * 1991058651;
    
    }

    public void addScaledValue(int amount) {
        this.value = (amount + this.value * -495569069 & SessionState.getMaxSize(-1783939080)) * 1991058651;
    
    }

    public int readAndClamp() {
        return readByteValue(this, (byte) -84);
   
    }

    public float getTableEntry() {
        int index = -495569069 * this.value;
        return AngleTable.floatTable[index];
    
    }

    public static int toIntNearest(double number) {
        // Every toInt variant here, whatever its name, makes this same ErrorCodes.toInt call, so
        // they all round identically.
        return ErrorCodes.toInt(number);
    }

    public void clampValue(int low, int high) {
        // Both bounds are masked but the current value is not; taking min then max keeps the
        // result between low and high when low is not above high. With low 10 and high 20, a value
        // of 25 becomes 20 and 5 becomes 10; if low is above high, max makes the result low.
        this.value = Math.max(low & SessionState.getMaxSize(783931288), Math.min(high & SessionState.getMaxSize(-2109493436), this.value * -495569069)) * 1991058651;
   
    }

    public int getScaledValue(int unused) {
        try {
            // A RuntimeException from the read or the helper is rethrown through ErrorWrapper.wrap
            // with a label for this method, as in the other try blocks of this class.
            return EntityRequestLoader.shiftRightThree(this.value * -495569069, -1725607435);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.ab(" + ')');
        }
    }

    public void addWrapped(int amount) {
        this.value = (amount + this.value * -495569069 & SessionState.getMaxSize(-982743934)) * 1991058651;
    
    }

    public static void clampSet(PackedInt packed, int low, int high) {
        if (packed == null) {
            packed.setValue(low);
            return;
        }

        packed.value = Math.max(low & SessionState.getMaxSize(2048947740), Math.min(high & SessionState.getMaxSize(-1977055101), packed.value * -495569069)) * 1991058651;
    
    }

    public static int shiftRightThree(int number) {
        // An arithmetic shift divides by 8 rounding toward negative infinity: 17 gives 2 and -9
        // gives -2.
        return number >> 3;
    
    }

    public int getIndexWrapped(int unused) {
        try {
            return WrapMath.wrap(this.value * -495569069, 964199758);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.aa(" + ')');
        }
    }

    public int getWrappedB() {
        return WrapMath.wrap(this.value * -495569069, 1717986321);
   
    }

    public static float getFloatFromRef(PackedInt packed) {
        return packed == null ? packed.getFloatDirect() : ByteStorage.fixedToFloat(packed.value * -495569069, (byte) -67);
   
    }

    public void clampSetB(int low, int high) {
        this.value = Math.max(low & SessionState.getMaxSize(-1481696174), Math.min(high & SessionState.getMaxSize(822591085), this.value * -495569069)) * 1991058651;
   
    }

    public static void clampSetC(PackedInt packed, int low, int high, int unused) {
        if (packed == null) {
            packed.clampRangeB(low, low, low);
            return;
        }

        try {
            packed.value = Math.max(low & SessionState.getMaxSize(624153081), Math.min(high & SessionState.getMaxSize(493474396), packed.value * -495569069)) * 1991058651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.am(" + ')');
        }
    }

    public void clampRangeB(int low, int high, int unused) {
        try {
            // Uses the same getMaxSize arguments as clampSetC, so the two give identical results
            // for the same inputs.
            this.value = Math.max(low & SessionState.getMaxSize(624153081), Math.min(high & SessionState.getMaxSize(493474396), this.value * -495569069)) * 1991058651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.am(" + ')');
        }
    }

    public int getIndex() {
        return this.getWrapIndex(273881964);
    
    }

    public static float getTableFromRef(PackedInt packed) {
        int index = -495569069 * packed.value;
        return AngleTable.floatTable[index];
    
    }

    public int getValueCopy() {
        return -495569069 * this.value;
   
    }

    public int getWrapIndex(int unused) {
        try {
            return WrapMath.wrap(this.value * -495569069, 964199758);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.aa(" + ')');
        }
    }

    public static int toIntCeil(double number) {
        return ErrorCodes.toInt(number);
    
    }

    public static int computeOffset(int offset) {
        // Parses as (bufferCapacity - offset) & mask, because - binds tighter than &; with a mask
        // of 255, capacity 10 minus offset 12 gives -2 & 255 = 254.
        return ClientState2.bufferCapacity(-360156524) - offset & SessionState.getMaxSize(-1604085386);
    }

    public float getFloatLookup() {
        return ByteStorage.fixedToFloat(this.value * -495569069, (byte) -8);
    
    }

    public static int getRawFromRef(PackedInt packed) {
        return EntityRequestLoader.shiftRightThree(packed.value * -495569069, -956795793);
    
    }

    public float getFloatSmall() {
        // getFloatSmall, getFloatCurrent and getScaledFloat make the same MathTables.floatTableFor
        // call with the same second argument, so they return the same float.
        return MathTables.floatTableFor(this.value * -495569069, -1975841872);
   
    }

    public static int readFieldOf(PackedInt packed, int unused) {
        if (packed == null) {
            return packed.getIndexWrapped(unused);
    
        }

        try {
            return -495569069 * packed.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.ay(" + ')');
        }
    }

    public float getFloatCurrent() {
        return MathTables.floatTableFor(this.value * -495569069, -1975841872);
    
    }

    public float getScaledFloat(int unused) {
        try {
            return MathTables.floatTableFor(this.value * -495569069, -1975841872);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.aw(" + ')');
        }
    }

    public static int toIntTruncate(double number) {
        return ErrorCodes.toInt(number);
    
    }

    public void setOffsetValue(int amount, short unused) {
        try {
            // Adds rather than replaces: the amount is added to the decoded value and the sum
            // masked, exactly as in addValue.
            this.value = (amount + this.value * -495569069 & SessionState.getMaxSize(-1109758170)) * 1991058651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.aq(" + ')');
        }
    }

    public void setMaskedValue(int newValue, byte unused) {
        try {
            this.value = (newValue & SessionState.getMaxSize(-1604713955)) * 1991058651;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.av(" + ')');
        }
    }

    static float lookupAmplitude(int index) {
        // The index is used as given, not taken from any instance, and the six lookups below all
        // read the same AngleTable.floatTableAlt entry for a given index.
        return AngleTable.floatTableAlt[index];
    
    }

    static float lookupPhase(int index) {
        return AngleTable.floatTableAlt[index];
    
    }

    static float lookupCurve(int index) {
        return AngleTable.floatTableAlt[index];
    
    }

    static float lookupScale(int index) {
        return AngleTable.floatTableAlt[index];
    
    }

    static float lookupGain(int index) {
        return AngleTable.floatTableAlt[index];
    
    }

    static float lookupRatio(int index) {
        return AngleTable.floatTableAlt[index];
    
    }

    public static int getMaxValue() {
        return 16383;
   
    }

    public static int getMaxValueB() {
        return 16383;
   
    }

    public static int shiftLeftThree(int number) {
        // Multiplies by 8, with results past the int range wrapping: 5 gives 40, while 0x10000000
        // gives 0x80000000, a negative number.
        return number << 3;
    
    }

    public static int shiftLeftThreeB(int number) {
        return number << 3;
    
    }

    public int getRawValue() {
        return -495569069 * this.value;
    
    }

    public static int toIntRounded(double number) {
        return ErrorCodes.toInt(number);
    
    }

    public float getTableFloat(int unused) {
        try {
            int index = -495569069 * this.value;
            return AngleTable.floatTable[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.af(" + ')');
        }
    }

    public float getFloatDirect() {
        return ByteStorage.fixedToFloat(this.value * -495569069, (byte) -76);
    
    }

    public void setValue(int newValue) {
        this.value = (newValue & SessionState.getMaxSize(-1538043938)) * 1991058651;
    
    }

    public void clampMultiply(int low, int high) {
        this.value = Math.max(low & SessionState.getMaxSize(-1317816154), Math.min(high & SessionState.getMaxSize(-2105276296), this.value * -495569069)) * 1991058651;
    
    }

    public static void clampStatic(PackedInt packed, int low, int high) {
        if (packed == null) {
            packed.getIntValue();
    
        }

        packed.value = Math.max(low & SessionState.getMaxSize(633322909), Math.min(high & SessionState.getMaxSize(2119044064), packed.value * -495569069)) * 1991058651;
    }

    public float getFloatValue(byte unused) {
        try {
            return ByteStorage.fixedToFloat(this.value * -495569069, (byte) -21);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.aj(" + ')');
        }
    }

    public static int decodeCoord(int number) {
        // The same flooring division by 8 as shiftRightThree: 64 gives 8 and -1 stays -1.
        return number >> 3;
    
    }

    public int getByteValue(byte unused) {
        try {
            // getByteIndex, getByteIndexB and readByteValue, and through it readAndClamp, reach
            // this same GameStateAdapter.lookupTable call with the same second argument.
            return GameStateAdapter.lookupTable(this.value * -495569069, 608441935);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.an(" + ')');
        }
    }

    public static int halveIndex(int number) {
        // Divides by 8, not 2, using the same flooring shift as the others.
        return number >> 3;
    
    }

    public int getValueA() {
        return EntityRequestLoader.shiftRightThree(this.value * -495569069, -1035529730);
   
    }

    public static int readByteValue(PackedInt packed, byte unused) {
        if (packed == null) {
            packed.getByteValue(unused);
    
        }

        try {
            return GameStateAdapter.lookupTable(-495569069 * packed.value, 608441935);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vz.an(" + ')');
        }
    }

    public int getIntValue() {
        return -495569069 * this.value;
    
    }

    public static int shiftRightThreeB(int number) {
        return number >> 3;
    
    }

    public static int shiftRightThreeC(int number) {
        return number >> 3;
    
    }

    public static void clampSetStatic(PackedInt packed, int low, int high) {
        if (packed == null) {
            packed.getScaledValue(low);
    
        }

        // clampSet, clampSetB, clampMultiply, clampStatic, clampSetC and this method all apply the
        // clampValue formula, differing only in the arguments passed to getMaxSize.
        packed.value = Math.max(low & SessionState.getMaxSize(-1017444868), Math.min(high & SessionState.getMaxSize(-344996323), packed.value * -495569069)) * 1991058651;
   
    }

    public static int toIntFloor(double number) {
        return ErrorCodes.toInt(number);
    
    }

    /**
     * The value under the names other callers read it by.
     */
    public int getValue(int unused) {
        return -495569069 * this.value;
    }

    public int getYaw(int unused) {
        return -495569069 * this.value;
    }

    public int readAngle(int unused) {
        return -495569069 * this.value;
    }

    /**
     * The sine of the angle held (readByteValue gives its cosine).
     */
    public int get(int unused) {
        return ArrayChecker.sine(-495569069 * this.value, 0);
    }

    /**
     * Stores a new value, masked as the constructor masks it.
     */
    public void set(int value, byte unused) {
        this.value = (value & SessionState.getMaxSize(1323033186)) * 1991058651;
    }

    public void setOffset(int value, byte unused) {
        // Replaces the stored value, as set does, rather than adding to it.
        this.set(value, unused);
    }

    public void setTarget(int value, byte unused) {
        this.set(value, unused);
    }

    /**
     * Adds to the value, wrapping within the mask as addValue does.
     */
    public void offset(int amount, short unused) {
        this.addValue(amount);
    }

    public void applyOffset(int amount, short unused) {
        this.addValue(amount);
    }

    public int getIndex(int unused) {
        return this.getIndex();
    }

    public void setValue(int newValue, byte unused) {
        this.setValue(newValue);
    }
}
