/*
 * The 0x3fff mask keeps any angle, negative ones included, inside the table: -1 reads entry 16383.
 */
package unnamed;

/**
 * Fixed-point sine (16 fractional bits) of an angle in 16384 steps; the angle wraps.
 */
public class WrapMath {

	static int wrap(int angle, int guard) {
		return AngleTable.sine[angle & 0x3fff];
	}
}
