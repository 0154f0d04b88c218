package unnamed;

/**
 * Messages queued in arrival order: add puts one at the end, poll takes the oldest.
 */
public final class MessageBuffer {

	final java.util.ArrayDeque messages = new java.util.ArrayDeque();

	public void add(String message) {
		this.messages.addLast(message);
	}

	public String poll() {
		return (String) this.messages.pollFirst();
	}
}
