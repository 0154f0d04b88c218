/*
 * Precomputes four lookup tables once, at class load, so an angle step maps to its sine or cosine
 * by array index.
 */
package unnamed;

/**
 * Sine and cosine of the 16384 steps of a full turn (the angle unit of PackedInt and the camera):
 * as fixed-point ints with 16 fractional bits (sine, cosine) and as floats (floatTable = sine,
 * floatTableAlt = cosine).
 */
public class AngleTable {
	static final int[] sine = new int[16384];
	static final int[] cosine = new int[16384];
	static final float[] floatTable = new float[16384];
	static final float[] floatTableAlt = new float[16384];

	static {
		for (int i = 0; i < 16384; ++i) {
			// Step i is i/16384 of a turn: step 4096 is π/2, giving sine[4096] = 65536 and
			// floatTable[4096] = 1.0.
			double radians = i * Math.PI * 2.0 / 16384.0;
			// The int cast truncates toward zero, so negative products round up rather than down.
			sine[i] = (int) (65536.0 * Math.sin(radians));
			cosine[i] = (int) (65536.0 * Math.cos(radians));
			floatTable[i] = (float) Math.sin(radians);
			floatTableAlt[i] = (float) Math.cos(radians);
		}
	}
}
