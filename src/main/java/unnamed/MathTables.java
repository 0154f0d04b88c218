/*
 * Looks up a float sine table, masking the angle into the table's range.
 */
package unnamed;

/**
 * Float sine of an angle in 16384 steps; the angle wraps.
 */
public class MathTables {

	static float floatTableFor(int angle, int guard) {
		// & 0x3fff keeps 0 to 16383, so 16384 maps to 0 and -1 maps to 16383.
		return AngleTable.floatTable[angle & 0x3fff];
	}
}
