/*
 * select and hover each replace one slot, contains compares by identity, and clear empties both. A
 * null entry is stored like any other.
 */
package unnamed;

/**
 * The components the mouse is over in this frame: the one hovered (or the one it redirects its
 * hover to) and the tooltip layer (type 8) under the mouse. Cleared at the start of every frame.
 */
public class SelectionState {
	CacheEntry selected;
	CacheEntry tooltip;

	public SelectionState() {
	}

	/**
	 * This is identity, not equals, so only the exact entry that was stored matches.
	 */
	public boolean contains(CacheEntry entry, int check) {
		return entry == this.selected;
	}

	public void select(CacheEntry entry, int check) {
		this.selected = entry;
	}

	public void hover(CacheEntry entry, int check) {
		this.tooltip = entry;
	}

	public static void clear(SelectionState state, int check) {
		state.selected = null;
		state.tooltip = null;
	}
}
