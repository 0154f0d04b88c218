/*
 * A single hook that pushes the client's event buffer through ClientEventBuffer; guard is not
 * read.
 */
package unnamed;

/**
 * Called when a name left the ignore list: the chat event buffer is pushed, so chat views redraw
 * with that name's lines no longer hidden.
 */
public class IgnoreEvents {
	static void onRemoved(int guard) {
		ClientEventBuffer.cacheCounterWithArg(client.eventBuffer, (byte) -81);
	}
}
