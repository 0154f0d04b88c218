package unnamed;

/**
 * Sequence definition lookups by id, as the callers name them (AnimationSequence.loadAnim does
 * the work and caches), and the key and index fields of the callers that take a Cache.
 */
public class Cache {
	int encodedKey;
	int index;

	public static AnimationSequence get(int id, int guard) {
		return AnimationSequence.loadAnim(id);
	}

	public static AnimationSequence getSequence(int id, int guard) {
		return AnimationSequence.loadAnim(id);
	}
}
