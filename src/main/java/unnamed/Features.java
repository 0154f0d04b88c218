/*
 * Exposes one lookup into the shared sine table for camera angles.
 */
package unnamed;

public class Features {
	/**
	 * The sine of a camera angle (16384 steps of a full turn, as its caller's cosine reads it),
	 * scaled by 65536.
	 */
	static int check(int angle, int unused) {
		// Masking with 16383 wraps any angle, negative ones included, into 0..16383; e.g. 16384
		// reads the same entry as 0, and -1 reads entry 16383.
		return AngleTable.sine[angle & 16383];
	}
}
