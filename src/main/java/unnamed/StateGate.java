/*
 * Evaluates four client conditions in one short-circuit chain, so each later call runs only while
 * the earlier tests keep the gate open, and guestMode is read last.
 */
package unnamed;

/**
 * Whether the login screen may set ChatStore.currentField itself: the client is neither idle, ready
 * nor busy, and runs in guest mode (the same conditions Listeners.updateLoginState tests before
 * it sets the focused field).
 */
public class StateGate {
	static boolean isOpen(int guard) {
		return !ShapeState.currentClient.isIdle(2019257312) && !client.isReadyFor(ShapeState.currentClient, -954296968) && !ShapeState.currentClient.isBusy(1336041781) && client.guestMode;
	}
}
