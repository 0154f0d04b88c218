/*
 * Shares one static flag array, null until something assigns it.
 */
package unnamed;

/**
 * Per client variable: set when the value changed since it was last looked at.
 */
public final class VarFlags {

	public static boolean[] changed;
}
