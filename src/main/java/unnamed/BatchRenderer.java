/*
 * Keeps the most recent stored text and value and the most recent submitted batch in static
 * fields. submit boxes its arguments into one array and draws nothing, so readers only ever see
 * the latest call.
 */
package unnamed;

/**
 * Holds the last text and value ChatLine2.storeText was given, and the last batch
 * NodeIdStack.submitBatch handed on (its target and arguments; nothing draws it).
 */
public class BatchRenderer {
	static String storedText;
	static int storedValue;
	static Object batchTarget;
	static Object[] batch;

	static void submit(Object target, int screenX, int screenY, int width, int height, int offset, short[] indicesA, int[] verticesA,
			short[] indicesB, int[] verticesB, int count, boolean flipped, short screenRequest, byte unused) {
		batchTarget = target;
		// Each call replaces the previous batch, and the trailing unused byte is not kept.
		batch = new Object[] {screenX, screenY, width, height, offset, indicesA, verticesA, indicesB, verticesB, count, flipped, screenRequest};
	}

	BatchRenderer() {
	}
}
