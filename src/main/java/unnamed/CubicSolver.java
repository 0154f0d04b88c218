/*
 * The sound task queue, voice cells and flags are plain shared fields that the loader and
 * synthesizer read and write directly. findRoots recurses on the derivative to find turning
 * points, then bisects each monotonic span between them; evaluate computes the polynomial by
 * Horner's rule.
 */
package unnamed;

import java.util.PriorityQueue;

/**
 * Shared state of the sound loader and synthesizer: the queue of sound handles waiting to be
 * built (QueueDrainer workers take from it in sort order), the voices playing per channel and note
 * (cells), per-channel flag words, and the list of active voices. Also holds the polynomial root
 * finder the curve code uses.
 */
public class CubicSolver {
	/**
	 * Initial capacity 11; the order comes from SortKeyComparator, not from insertion.
	 */
	final PriorityQueue<SortKey> taskQueue = new PriorityQueue<SortKey>(11, new SortKeyComparator());
	/**
	 * 16 channels by 128 notes; a null cell means no voice on that note.
	 */
	final MusicVoice[][] cells = new MusicVoice[16][128];
	final int[] flags = new int[16];
	final ListUtil list = new ListUtil();
	final LinkedObjectIterator entries = new LinkedObjectIterator(this.list);

	/**
	 * Frees the voice cell of channel and note.
	 */
	void clearAt(int channel, int note, int unused) {
		this.cells[channel][note] = null;
	}

	/**
	 * Maps a negative entity index to the player index it stands for: -1 is player 0.
	 */
	static int decodeIndex(int index, byte unused) {
		return -index - 1;
	}

	/**
	 * Same mapping as decodeIndex: -3 gives 2.
	 */
	static int toIndex(int index, byte unused) {
		return -index - 1;
	}

	/**
	 * Finds the real roots of the polynomial of the given degree (coefficients constant first)
	 * that lie between min and max, each end included when its flag is set. The roots are written
	 * to roots in ascending order and their number is returned.
	 */
	static int findRoots(float[] coefficients, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots,
			int unused) {
		// Trailing zero coefficients are dropped. If every coefficient is zero, degree reaches 0
		// and no roots are reported, even for the zero polynomial.
		while (degree > 0 && coefficients[degree] == 0.0F) {
			--degree;
		}
		if (degree == 0) {
			return 0;
		}
		// The roots of the derivative split [min, max] into spans where the polynomial is monotonic,
		// and each span holds at most one root, found by bisection.
		float[] derivative = new float[degree];
		for (int i = 1; i <= degree; ++i) {
			derivative[i - 1] = coefficients[i] * (float) i;
		}
		float[] turns = new float[degree + 1];
		// Turning points are found with both ends excluded, so they lie strictly inside and bounds
		// stays ascending. A degree-1 input gives a constant derivative and no turning points.
		int turnCount = findRoots(derivative, degree - 1, min, false, max, false, turns, unused);
		float[] bounds = new float[turnCount + 2];
		bounds[0] = min;
		System.arraycopy(turns, 0, bounds, 1, turnCount);
		bounds[turnCount + 1] = max;
		int count = 0;
		for (int i = 0; i + 1 < bounds.length; ++i) {
			float low = bounds[i];
			float high = bounds[i + 1];
			float lowValue = evaluate(coefficients, degree, low);
			float highValue = evaluate(coefficients, degree, high);
			float root;
			if (lowValue == 0.0F) {
				root = low;
			} else if (highValue == 0.0F) {
				// A zero on a shared inner bound is skipped here and taken as the next span's low
				// end, so it is counted once; only the last span keeps its high end.
				if (i + 2 < bounds.length) {
					continue;
				}
				root = high;
			} else if (lowValue < 0.0F == highValue < 0.0F) {
				continue;
			} else {
				// 64 halvings shrink any float span to adjacent values; for example, x^2 - 2 on
				// [0, 2] converges to about 1.4142.
				for (int step = 0; step < 64; ++step) {
					float middle = (low + high) * 0.5F;
					float middleValue = evaluate(coefficients, degree, middle);
					if (middleValue < 0.0F == lowValue < 0.0F) {
						low = middle;
						lowValue = middleValue;
					} else {
						high = middle;
					}
				}
				root = (low + high) * 0.5F;
			}
			// An excluded end is dropped only when the root equals it exactly.
			if (root == min && !includeMin || root == max && !includeMax) {
				continue;
			}
			// Skips a repeat of the previous root, as when two spans settle on the same value.
			if (count > 0 && roots[count - 1] == root) {
				continue;
			}
			roots[count++] = root;
		}
		return count;
	}

	static float evaluate(float[] coefficients, int degree, float x) {
		float value = 0.0F;
		// Horner's rule from the highest coefficient down; for example, 1 + 2x + 3x^2 at x = 2
		// gives ((3)*2 + 2)*2 + 1 = 17.
		for (int i = degree; i >= 0; --i) {
			value = value * x + coefficients[i];
		}
		return value;
	}
}
