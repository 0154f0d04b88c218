package unnamed;

/**
 * Fixed-point sine (16 fractional bits) of an angle in 16384 steps, the partner of
 * GameStateAdapter.lookupTable's cosine; entry is an archive id reported in the settings packets.
 */
public class ArrayChecker {
	static Archive entry;

	static int sine(int angle, int guard) {
		return AngleTable.sine[angle & 0x3fff];
	}
}
