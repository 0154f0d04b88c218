/*
 * Two static slots with no behaviour, the samples archive and a kit count, both unset until
 * assigned.
 */
package unnamed;

/**
 * Holds the music samples archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class MusicSamples {
	public static Archive archive;
	// file count of config group 3 (the identity kits), stored multiplied
	public static int kitCount;
}
