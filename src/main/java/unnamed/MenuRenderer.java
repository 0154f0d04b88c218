/*
 * A linked node recording one opened sub-interface, with getters that decode its stored fields. It
 * also has a static helper that reorders its arguments for ResourceLoader2.addMenuEntry.
 */
package unnamed;

/**
 * A sub-interface open in a component: kept in PathController.waypoints under the component's id
 * (hash), it names the group shown there (groupId, stored *-616682301, read *-1626020885) and how
 * it was opened (mode, stored *1522204725, read *1606439453; 0 modal, 1 overlay).
 */
public class MenuRenderer extends LinkedNode2 {
	int groupId;
	int mode;

	public MenuRenderer() {
	}

	public int getId() {
		// Decodes groupId, so callers must store it multiplied by the matching constant.
		return this.groupId * -1626020885;
	}

	public int getModalMode() {
		return this.mode * 1606439453;
	}

	/**
	 * Adds an entry to the open menu (ResourceLoader2.addMenuEntry): identifier, option text,
	 * target, action, the two params, type and world; extra is -1 at every call and not kept.
	 */
	static void insertMenuEntry(int identifier, String option, String target, int action, int param0, int param1, int type, int extra, int worldId, int check) {
		// Passes option and target first and identifier after them, in the order addMenuEntry
		// takes them. false fills the slot between type and world.
		ResourceLoader2.addMenuEntry(option, target, action, identifier, param0, param1, type, false, worldId, check);
	}
}
