/*
 * Static shared state for settings and pending checks, plus two small lookups: a table sine and a
 * click-mask test.
 */
package unnamed;

/**
 * Fixed-point sine (16 fractional bits) of an angle in 16384 steps, the partner of
 * GameStateAdapter.lookupTable's cosine; entry is an archive id reported in the settings packets.
 */
public class ArrayChecker {
	static Archive entry;
	/**
	 * The list of pending checks, emptied when the game state is reset.
	 */
	static LayoutNode checker;

	static int sine(int angle, int guard) {
		// The mask wraps any angle, including negative ones, into 0..16383; 16384 reads entry 0
		// and -1 reads entry 16383.
		return AngleTable.sine[angle & 0x3fff];
	}

	/**
	 * Whether a component's click mask lets its content action send its packet: its active flag
	 * (bit 21, BitFlags.isActiveFlag).
	 */
	static boolean isAllowed(int flags, int guard) {
		return BitFlags.isActiveFlag(flags);
	}
}
