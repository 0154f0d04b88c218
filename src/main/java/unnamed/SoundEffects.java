/*
 * One static archive slot, null until the loader assigns it.
 */
package unnamed;

/**
 * Holds the sound effects archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class SoundEffects {
	public static Archive archive;
}
