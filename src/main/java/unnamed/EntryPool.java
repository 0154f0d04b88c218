/*
 * Keeps one row per menu entry across fixed parallel arrays, so an entry's option, target, action
 * and parameters share one index below count.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * The open menu: up to MAX_ENTRIES entries held in parallel arrays, the first count in use.
 * count is stored *2097230235 and read *-1418998637. entries keeps the MenuEntry made for a slot.
 */
public class EntryPool {
	static final int MAX_ENTRIES = 500;

	int count;
	int generation;
	final String[] options = new String[MAX_ENTRIES];
	final String[] targets = new String[MAX_ENTRIES];
	final int[] actions = new int[MAX_ENTRIES];
	final int[] identifiers = new int[MAX_ENTRIES];
	final int[] param0s = new int[MAX_ENTRIES];
	final int[] param1s = new int[MAX_ENTRIES];
	final int[] types = new int[MAX_ENTRIES];
	final int[] worldIds = new int[MAX_ENTRIES];
	final boolean[] consumed = new boolean[MAX_ENTRIES];
	final Consumer[] callbacks = new Consumer[MAX_ENTRIES];
	final MenuEntry[] entries = new MenuEntry[MAX_ENTRIES];
	Object target;

	/**
	 * Empties the menu.
	 */
	void reset() {
		// Zero is zero in stored form too; array contents stay and are overwritten as new entries
		// fill the slots.
		this.count = 0;
		this.target = null;
	}

	/**
	 * Drops the entries from index on.
	 */
	void release(int index) {
		// Only shrinks: with five entries, release(2) keeps slots 0 and 1, while release(5) or a
		// negative index changes nothing.
		if (index >= 0 && index < this.count * -1418998637) {
			this.count = index * 2097230235;
		}
	}

	/**
	 * Sets what the menu was opened on.
	 */
	void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * Sets the effect the model is drawn with this cycle.
	 */
	static void applyEffect(Model model, byte effect) {
		model.effect = effect;
	}
}
