/*
 * Two entry points, each passing the same six values unchanged to SelectionHolder.select. check is
 * not passed on.
 */
package unnamed;

/**
 * Selects a component to be used on a target: the component's id, child index, target mask and
 * item, with the verb and the name the menu shows (see SelectionHolder).
 */
public class MessageWriter {
	static void writeMessage(int id, int childIndex, int mask, int itemId, String verb, String name, int check) {
		SelectionHolder.select(id, childIndex, mask, itemId, verb, name);
	}

	/**
	 * Does exactly what writeMessage does; no text is sent.
	 */
	static void sendSystemText(int id, int childIndex, int mask, int itemId, String verb, String name, int check) {
		SelectionHolder.select(id, childIndex, mask, itemId, verb, name);
	}
}
