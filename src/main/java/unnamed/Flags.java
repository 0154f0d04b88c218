/*
 * Holds a shared static boolean array and integer index constants. The constructor always throws
 * Error, so the class is never instantiated.
 */
package unnamed;

public final class Flags {

    public static boolean[] flagArray;

    public static final int FLAG_A=4;

    public static final int FLAG_B=5;

    public static final int FLAG_C=1;

    public static final int FLAG_D=13;

    public static final int FLAG_E=19;

    public static final int FLAG_F=38;

    public static final int FLAG_G=10;

    Flags() throws Throwable{
        throw new Error();
    }

}
