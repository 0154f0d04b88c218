package unnamed;

/**
 * Holds a single Position created with the pool and never replaced, and count starts at zero.
 */
public class Pool {
	final Position pool = new Position();
	static byte[][] buffers;
	int count;
	static final int BUFFER_MARK = 41;

	Pool() {
	}

}
