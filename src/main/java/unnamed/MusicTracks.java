/*
 * Two static slots, the tracks archive and a message buffer, both null until assigned.
 */
package unnamed;

/**
 * Holds the music tracks archive, opened by the loader (ObjectCache.advanceLoad).
 */
public final class MusicTracks {
	public static Archive archive;
	// messages of the music system, made by the loader
	public static MessageBuffer messages;
}
