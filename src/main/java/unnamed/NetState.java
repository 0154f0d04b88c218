/*
 * Holds only a static tick counter; instances carry no state.
 */
package unnamed;

/**
 * The port the next game connection uses: the world's
 * game port, or the https port after a failed attempt.
 */
public class NetState {
	static int tickCount;

	NetState() {
	}
}
