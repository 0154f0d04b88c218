/*
 * Drops unread key events by calling KeyEventBuffer.resetQueue on the client's key buffer, and
 * skips the call when no buffer exists yet.
 */
package unnamed;

/**
 * Resets the keyboard input when the world is left: events not read yet are dropped and no key
 * counts as held.
 */
public class InputState {

	public static void reset(int guard) {
		if (client.keyEvents != null) {
			KeyEventBuffer.resetQueue(client.keyEvents);
		}
	}
}
