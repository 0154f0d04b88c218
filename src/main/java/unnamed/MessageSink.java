package unnamed;

/**
 * The ground area of a rotated shape at a position: four corners, a centre and the squared radius
 * of the circle around them. Instances are pooled: obtain one, decode it, test it and release it.
 */
public class MessageSink {
	static final MessageSink[] pool = new MessageSink[8];
	static int poolSize;
	final int[] xs = new int[4];
	final int[] ys = new int[4];
	int centerX;
	int centerY;
	int radiusSquared;

	static MessageSink obtain() {
		if (poolSize > 0) {
			MessageSink sink = pool[--poolSize];
			pool[poolSize] = null;
			return sink;
		}

		return new MessageSink();
	}

	/**
	 * Places the shape at (x, y) turned by angle (2048 units a turn), using the shape's table for
	 * the nearest of its 16 steps.
	 */
	void decode(RotatedShape shape, int x, int y, int angle, int guard) {
		try {
			int step = (angle + 64 >> 7) & 15;
			this.centerX = x + shape.baseX[step];
			this.centerY = y + shape.baseY[step];
			this.radiusSquared = 0;
			for (int corner = 0; corner < 4; ++corner) {
				this.xs[corner] = x + shape.cornerXs[step][corner];
				this.ys[corner] = y + shape.cornerYs[step][corner];
				int dx = this.xs[corner] - this.centerX;
				int dy = this.ys[corner] - this.centerY;
				this.radiusSquared = Math.max(this.radiusSquared, dx * dx + dy * dy);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "messagesink.decode(" + ')');
		}
	}

	void releaseChecked(int guard) {
		if (poolSize < pool.length) {
			pool[poolSize++] = this;
		}
	}

	int getVariant(int guard) {
		return this.radiusSquared;
	}

	int getX(byte guard) {
		return this.centerX;
	}

	static int getVariantStatic(MessageSink sink, byte guard) {
		return sink.centerY;
	}

	static int getXAt(MessageSink sink, int corner, int guard) {
		return sink.xs[corner];
	}

	int getYAt(int corner, int guard) {
		return this.ys[corner];
	}
}
