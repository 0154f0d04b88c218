/*
 * values starts null, and the holder keeps no separate length.
 */
package unnamed;

/**
 * A run of 16-bit values.
 */
public class ShortBuffer {
	public short[] values;
}
