/*
 * A single static field with no behaviour, null until something assigns it.
 */
package unnamed;

/**
 * Holds the music patches (instruments) archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class MusicPatches {
	public static Archive archive;
}
