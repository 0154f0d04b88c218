package unnamed;

/**
 * The music system's message queue, made by the loader (MusicTracks.messages); nothing in the
 * tree adds or reads a message.
 */
public final class MessageBuffer {
}
