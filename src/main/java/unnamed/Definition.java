/*
 * Keeps the base values shared and works on copies. build or newSceneBuffer copies them,
 * collectFrame adds each frame's effect offsets to the copy, and applyBuffer writes the copy into
 * a model. finish rewrites the base values themselves from the negate and swap lists.
 */
package unnamed;

import java.util.Arrays;

/**
 * Effect values, one per label, that the effect transforms of animation frames adjust before the
 * result is written into a model's values. The negate and swap lists mirror it (CollisionMap).
 */
public class Definition extends ListNode {
	static short[] copyBuffer = new short[0];
	static final short[] DEFAULT_SHORTS = new short[1];

	short[] values;
	int count;
	int[] negateValues;
	int negateCount;
	int[] swapFirst;
	int[] swapSecond;
	int swapCount;

	/**
	 * The cached definition under id, or null.
	 */
	static Definition lookup(LruCache2 cache, int id, int unused) {
		// The id is widened to long to match the cache key.
		return (Definition) cache.get((long) id);
	}

	/**
	 * A fresh working copy of the values.
	 */
	static short[] newBuffer(Definition definition) {
		return Arrays.copyOf(definition.values, definition.values.length);
	}

	/**
	 * The scene's shared buffer, grown when too short, holding a copy of the values.
	 */
	short[] newSceneBuffer(SceneController scene) {
		// The scene buffer only grows, so it can be longer than values and hold earlier entries
		// past values.length.
		if (scene.shorts.length < this.values.length) {
			scene.shorts = new short[this.values.length];
		}
		System.arraycopy(this.values, 0, scene.shorts, 0, this.values.length);
		return scene.shorts;
	}

	/**
	 * Adds each effect transform of the frame to the buffer at every label of its slot.
	 */
	void collectFrame(FrameSet frames, int frame, short[] buffer) {
		AnimData skeleton = frames.skeletons[frame];
		int[] slots = frames.slots[frame];
		for (int i = 0; i < slots.length; ++i) {
			// Only slots whose type is TYPE_EFFECT or above carry effect offsets; other slots are
			// skipped.
			if (skeleton.types[slots[i]] >= FrameSet.TYPE_EFFECT) {
				int[] labels = skeleton.labels[slots[i]];
				for (int j = 0; j < labels.length; ++j) {
					// Labels at or past count are ignored; with count 4, label 5 is skipped.
					if (labels[j] < this.count) {
						// The sum is cast back to short and wraps, so 32767 plus 1 gives -32768.
						buffer[labels[j]] = (short) (buffer[labels[j]] + frames.xs[frame][i]);
					}
				}
			}
		}
	}

	/**
	 * Writes the first count buffer values into the model's values, then shifts them by offset.
	 */
	static void applyBuffer(Definition definition, Model model, short[] buffer, int effect, int stage, int frame, int mode,
			int offset) {
		// Copies only as many values as both sides count; counts 10 and 6 copy 6.
		int count = Math.min(definition.count, model.count);
		for (int i = 0; i < count; ++i) {
			model.values[i] = buffer[i];
		}
		FrameUtils.shiftArray(model, offset);
	}

	void applySceneBuffer(Model model, short[] buffer, int effect, int stage, int frame, int mode, int offset) {
		applyBuffer(this, model, buffer, effect, stage, frame, mode, offset);
	}

	/**
	 * Writes the mirrored lists back: the negated values replace the first values, and each
	 * swapped pair of labels exchanges the two labels' values.
	 */
	static void finish(Definition definition) {
		// Stops at the shorter of negateCount and count.
		for (int i = 0; i < definition.negateCount && i < definition.count; ++i) {
			definition.values[i] = (short) definition.negateValues[i];
		}
		for (int i = 0; i < definition.swapCount; ++i) {
			int first = definition.swapFirst[i];
			int second = definition.swapSecond[i];
			// A pair is skipped entirely when either label is at or past count.
			if (first < definition.count && second < definition.count) {
				short value = definition.values[first];
				definition.values[first] = definition.values[second];
				definition.values[second] = value;
			}
		}
	}

	/**
	 * A working copy of the values for a view's target to hold; the definition itself is shared
	 * through the cache and never handed out.
	 */
	public short[] build() {
		// Throws IllegalStateException before copying if values was never set.
		this.validate();
		return newBuffer(this);
	}

	void validate() {
		if (this.values == null) {
			throw new IllegalStateException();
		}
	}
}
