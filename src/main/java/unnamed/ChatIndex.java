/*
 * Holds the static interface state and places a component in its parent: a position mode picks the
 * left, centre or right anchor, and modes 3 to 5 first scale the raw offset by the parent size.
 */
package unnamed;

/**
 * Static home of the client's interface state (current, the one PathController) and of the
 * component position layout.
 */
public class ChatIndex {
	static PathController current;
	/** The frame walk and sub-interface handling that works on current. */
	static InterfaceManager renderer = new InterfaceManager(new ServiceProvider(), new GameStateAdapter(), new ActionDispatcher());

	/**
	 * Places a component inside a parent of the given size from its raw position and position
	 * modes: 0 from the left (top), 1 centred, 2 from the right (bottom), 3 to 5 the same with the
	 * raw value a fraction of the parent size in 1/16384 parts.
	 */
	public static void applyPosition(CacheEntry entry, int parentWidth, int parentHeight, int check) {
		// Width and height must already be set, because centring and right alignment subtract
		// them.
		entry.x = place(entry.posModeX * 304362895, entry.rawX * 1463852401, parentWidth, entry.width * -496094781) * 1855267201;
		entry.y = place(entry.posModeY * 779944665, entry.rawY * 975600255, parentHeight, entry.height * -1048431289) * -1252127025;
	}

	static int place(int mode, int raw, int parentSize, int size) {
		// Modes 3 to 5 take raw * parentSize / 16384; for example raw 8192 in a 400 parent gives
		// 200.
		int offset = mode >= 3 ? raw * parentSize >> 14 : raw;
		// mode % 3 picks the anchor: mode 5, size 100 and offset 200 in a 400 parent give 400 -
		// 100 - 200 = 100. A negative mode has a negative remainder and falls to default.
		switch (mode % 3) {
		case 1:
			// Integer division drops the half: parent 401 and size 100 give 150.
			return (parentSize - size) / 2 + offset;
		case 2:
			return parentSize - size - offset;
		default:
			return offset;
		}
	}
}
