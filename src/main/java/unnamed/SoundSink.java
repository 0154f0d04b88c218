/*
 * Declares an abstract drawing and hit-testing target taking Position and Pool arguments, plus a
 * few concrete helpers. testPoint, testScaled and renderLayer forward to the abstract testRegion
 * and drawLayer with a fixed extra argument, so subclasses define all real behaviour. The static
 * ratio helpers and getFlags are pure arithmetic on their arguments.
 */
package unnamed;

public abstract class SoundSink {

	public static final int FLAG_MASK = 65;

	abstract void drawLayer(Position pos, Pool caches, int color, int graphicType);

	SoundSink() {
	}

	abstract boolean checkBounds(Position pos, int x, int y);

	abstract boolean testRegion(Position pos, int x, int y, int height);

	public boolean testPoint(Position pos, int x, int y) {
		return this.testRegion(pos, x, y, 1273879843);
	}

	abstract void applyValue(int value, int min, int max);

	public void renderLayer(Position pos, Pool caches, int layer) {
		this.drawLayer(pos, caches, layer, -1696196761);
	}

	/**
	 * Gives where x lies between y and z as a fraction; for example x 5, y 0, z 10 gives 0.5. If z
	 * equals y, the float division yields infinity or NaN instead of throwing.
	 */
	static float ratioOf(int x, int y, int z) {
		return (float) (x - y) / (float) (z - y);
	}

	abstract void drawOverlay(Position pos, Pool caches, int color);

	abstract void drawBorder(Position pos, Pool caches, int color);

	static float ratioAlt(int x, int y, int z) {
		return (float) (x - y) / (float) (z - y);
	}

	public static int getFlags(int source, byte ignored) {
		try {
			// Extracts bits 24 and 25 of source; the mask keeps the result in 0..3 even for
			// negative input. For example, 2 << 24 gives 2.
			return source >> 24 & 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.ax(" + ')');
		}
	}

	abstract boolean hitTest(Position pos, int x, int y);

	abstract void setRange(int range, int length);

	/**
	 * The cast truncates x toward zero, so 2.9 tests x 2 and -0.5 tests x 0.
	 */
	public boolean testScaled(Position pos, double x, int y) {
		return this.testPoint(pos, (int) x, y);
	}

	abstract void setOffset(int offsetX, int offsetY);

	abstract void drawCursor(Position pos, Pool caches, int color);

	static float ratioThird(int x, int y, int z) {
		return (float) (x - y) / (float) (z - y);
	}

	abstract void drawIcon(Position pos, Pool caches, int color);
}
