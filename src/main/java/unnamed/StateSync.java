/*
 * Makes no decision of its own: every call passes the fixed index 10 to
 * SpriteOrderComparator.setClientIndex.
 */
package unnamed;

/**
 * Sends the login screen to its index 10, as Listeners.updateLoginState does when the client is
 * idle, ready or busy.
 */
public class StateSync {
	static void sendStateRequest(int guard) {
		SpriteOrderComparator.setClientIndex(10, (byte) 0);
	}
}
