/*
 * Keeps four parallel static arrays with one slot per variable id in each; none is allocated here.
 */
package unnamed;

/**
 * The client variables: current and previous values and the times they changed, one slot per variable.
 */
public final class VarStorage {

	public static int[] values;
	public static int[] previousValues;
	public static long[] timestamps;
	public static long[] previousTimestamps;
}
