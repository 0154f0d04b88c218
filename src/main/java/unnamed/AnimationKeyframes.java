/*
 * One static archive slot, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the animation keyframes archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class AnimationKeyframes {
	public static Archive archive;
}
