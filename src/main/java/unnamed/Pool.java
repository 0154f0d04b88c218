package unnamed;

/**
 * Holds a single Position created with the pool and never replaced, and count starts at zero. As
 * an InterpolatedMove's target: the position, and the client cycle it is given at (count, stored
 * multiplied by -1240419795 and read by -1260360283).
 */
public class Pool {
	final Position position = new Position();
	static byte[][] buffers;
	int count;
	static final int BUFFER_MARK = 41;

	Pool() {
	}

}
