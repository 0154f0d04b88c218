/*
 * Holds a resettable position and, shared by all instances, the pointer's action mode, which
 * starts at DEFAULT.
 */
package unnamed;

/**
 * A cursor position into a sequence; current is the action mode the pointer is in.
 */
public class CursorState {
	static ActionMode current = ActionMode.DEFAULT;

	int position;

	void reset() {
		this.position = 0;
	}
}
