/*
 * A single static field with no behaviour, null until something assigns it.
 */
package unnamed;

/**
 * Holds the music jingles archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class MusicJingles {
	public static Archive archive;
}
