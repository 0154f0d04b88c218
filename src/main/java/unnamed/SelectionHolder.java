/*
 * select writes every field at once and raises the flag. Nothing here clears them, so the earlier
 * values stay until the next call.
 */
package unnamed;

/**
 * The component selected to be used on a target (a spell, say): its id (read *904262553), child
 * index, target mask, item, and the verb and name the menu shows while it is selected.
 */
public class SelectionHolder {
	static boolean selected;
	static int selectedValue;
	static int selectedChild;
	static int selectedMask;
	static int selectedItem;
	static String verb;
	static String name;

	static void select(int id, int childIndex, int mask, int itemId, String verb, String name) {
		SelectionHolder.selected = true;
		// Only the multiplied form is kept, never the plain id.
		SelectionHolder.selectedValue = id * 1965142185;
		SelectionHolder.selectedChild = childIndex;
		SelectionHolder.selectedMask = mask;
		SelectionHolder.selectedItem = itemId;
		SelectionHolder.verb = verb;
		SelectionHolder.name = name;
	}
}
