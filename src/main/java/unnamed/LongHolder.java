/*
 * Linked node holding one long from its constructor, with static helpers that scale a Vector3 in
 * place and set an AnimationState delay from a size.
 */
package unnamed;

public class LongHolder extends LinkedNode2 {
	public long value;

	public static void scaleVector(Vector3 v, float scale) {
		if (v == null) {
			v.setTo(scale, scale, scale);
		}
		v.x *= scale;
		v.y *= scale;
		v.z *= scale;
	}

	public static void setSize(AnimationState desc, int size) {
		if (desc == null) {
			desc.randomizeFrameAlt();
		}
		desc.delay = size * -46541429;
	}
	public LongHolder(long timestamp) {
		this.value = timestamp;
	}
}
