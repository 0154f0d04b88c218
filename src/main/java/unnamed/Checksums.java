/*
 * Maps numeric codes and type characters to value types, scanning the type list in order and
 * falling back to integer when nothing matches.
 */
package unnamed;

/**
 * Value types by code: the codes that definitions and scripts give for their values are the ids
 * of the value types (0 to 4), and a parameter's type character names a string when it is 's'
 * and an int otherwise. The class also holds the bit widths of the two-bit frame and extra
 * selectors of the actor update, and two title screen items.
 */
public class Checksums {

    /**
     * Four widths, so a two-bit selector indexes them: selector 2 means 12 bits.
     */
    static final int[] frameBits = {4, 8, 12, 16};

    /**
     * Holds the same widths as frameBits in a separate array, so changing one leaves the other as
     * it is.
     */
    static final int[] extraBits = {4, 8, 12, 16};

    static String linkLabel;

    static Sprite titleImageMirror;

    /**
     * The value type whose id is code; an unknown code is an int.
     */
    static ValueType lookup(int code, byte guard) {
        // Compares each type's unscaled id with code; the first match wins, so a repeated id
        // returns the earlier type.
        ValueType[] types = ValueType.valuesCopy();
        for (int i = 0; i < types.length; i++) {
            if (types[i].id * -1381808587 == code) {
                return types[i];
            }
        }
        // An unknown or negative code ends up here.
        return ValueType.INTEGER;
    }

    static ValueType get(int code, byte guard) {
        return lookup(code, guard);
    }

    static ValueType typeOf(int code, byte guard) {
        return lookup(code, guard);
    }

    /**
     * compute goes to classify, not lookup, so its argument is read as a type character and not as
     * an id.
     */
    static ValueType compute(int code, byte guard) {
        return classify(code, guard);
    }

    /**
     * The value type a parameter's type character names.
     */
    static ValueType classify(int typeChar, byte guard) {
        // Only lower-case 's' is a string; 'S' or any other character is an int.
        return typeChar == 's' ? ValueType.STRING : ValueType.INTEGER;
    }
}
