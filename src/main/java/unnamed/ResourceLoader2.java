/*
 * Holds per-widget listener argument arrays as plain fields, plus unrelated statics and one menu
 * method. addMenuEntry fills every parallel array of client.pendingMenus at one slot, then raises
 * the count. A failure partway through therefore leaves the count where it was.
 */
package unnamed;

/**
 * A widget's extra listener set (script arguments for listeners 1436 to 1439: params, ops, listener1438, listener1439, and for 1406, 1416,
 * 1434 and 1435, which no frame job reads; set by CurveTrack).
 *
 * The class also holds unrelated statics: the client's HTTP fetcher, the loader in use, and the
 * menu entry insert.
 */
public class ResourceLoader2 {
	static HttpFetcher httpFetcher;
	static ResourceLoader2 currentLoader;
	Object[] listener1406;
	Object[] listener1416;
	Object[] listener1434;
	Object[] listener1435;
	/** Listeners 1436 and 1437: run on the edits of a text input (ItemCallback, ItemActionHandler). */
	Object[] params;
	Object[] ops;
	Object[] listener1438;
	Object[] listener1439;

	/**
	 * Appends one entry to the open menu (client.pendingMenus), which holds at most 500; when full,
	 * the entry is dropped. The count is stored multiplied by 2097230235.
	 */
	static void addMenuEntry(String option, String target, int action, int identifier, int param0, int param1, int type, boolean consumed, int worldId, int guard) {
		try {
			EntryPool menus = client.pendingMenus;
			// The count is read multiplied by -1418998637, and the result is both the next free
			// slot and the number of entries.
			int slot = menus.count * -1418998637;
			if (slot >= 500) {
				return;
			}

			menus.options[slot] = option;
			menus.targets[slot] = target;
			menus.actions[slot] = action;
			menus.identifiers[slot] = identifier;
			menus.param0s[slot] = param0;
			menus.param1s[slot] = param1;
			menus.types[slot] = type;
			menus.worldIds[slot] = worldId;
			menus.consumed[slot] = consumed;
			// The callback is reset because a slot filled earlier may still hold one, while every
			// other field is overwritten here.
			menus.callbacks[slot] = null;
			// The count is written only after every field is set, so a counted entry is always
			// complete.
			menus.count = 2097230235 * (slot + 1);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped by ErrorWrapper.wrap, with the method name
			// as its text.
			throw ErrorWrapper.wrap(e, "resourceloader2.addMenuEntry(" + ')');
		}
	}
}
