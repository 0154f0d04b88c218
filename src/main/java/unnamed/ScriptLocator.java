/*
 * Packs a category and a trigger id into one int key by shifting 65536 + category up 8 bits and
 * adding the id.
 */
package unnamed;

/**
 * Keys of the scripts that handle a trigger: the trigger id sits in the low 8 bits, above it the
 * target (a group or an id, 0 to 65535), a category (65536 + category), or 131072 for the handler
 * of every target (PanelDrawer.groupKey). The script file is named by its key.
 */
public class ScriptLocator {
	public static int combine(int category, int id, byte check) {
		// Addition binds tighter than the shift. For example, category 3 and id 7 give (65539 <<
		// 8) + 7 = 16777991. An id of 256 or more would spill into the category bits.
		return id + (65536 + category << 8);
	}
}
