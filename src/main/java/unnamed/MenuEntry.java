/*
 * Adapts one slot of the menu's parallel arrays to the RuneLite MenuEntry interface. Every getter
 * reads the array's current value at that slot, and nothing is cached.
 */
package unnamed;

import java.util.function.Consumer;

import net.runelite.api.MenuAction;

/**
 * One entry of the open menu, read through its slot of the menu's parallel arrays (EntryPool), so
 * it always shows what the menu holds there now. callback runs when the entry is clicked.
 */
public class MenuEntry implements net.runelite.api.MenuEntry {
	final EntryPool pool;
	final int slot;
	Consumer callback;

	/**
	 * The slot stays fixed for the entry's life. If the menu moves its arrays' contents, the entry
	 * shows whatever now sits in that slot.
	 */
	public MenuEntry(EntryPool pool, int slot) {
		this.pool = pool;
		this.slot = slot;
	}

	@Override
	public MenuAction getType() {
		// Always UNKNOWN. The action value comes from getOp2 instead.
		return MenuAction.UNKNOWN;
	}

	@Override
	public int getIdentifier() {
		return this.pool.identifiers[this.slot];
	}

	@Override
	public int getParam0() {
		return this.pool.param0s[this.slot];
	}

	@Override
	public int getParam1() {
		return this.pool.param1s[this.slot];
	}

	/**
	 * Lets go of the entry when the menu is emptied: its click callback is dropped.
	 */
	void release(int check) {
		// Only the callback is cleared. Pool and slot stay, so the getters still read the slot.
		this.callback = null;
	}

	public int getOp2() {
		return this.pool.actions[this.slot];
	}

	public int getOp3() {
		// Reads the same array as getIdentifier.
		return this.pool.identifiers[this.slot];
	}

	public String getOption() {
		return this.pool.options[this.slot];
	}

	public String getTarget() {
		return this.pool.targets[this.slot];
	}

	public int getItemId() {
		// Reads the types array at the slot.
		return this.pool.types[this.slot];
	}

	public int getWorld() {
		return this.pool.worldIds[this.slot];
	}
}
