/*
 * Walks an NPC definition's actions from last to first. For each action whose being "Attack"
 * matches the attack flag, it adds a menu entry and that action's sub-options.
 */
package unnamed;

/**
 * Adds an NPC's own menu options, from its definition's five actions. Action i gets opcode 9 + i
 * plus offset (2000 puts it below the others; the click handler takes the 2000 off again), and
 * over it its sub-options (EntryComparator.addMenuEntries). One call adds the "Attack" actions
 * (attack set) or all the others (attack not set).
 */
public class MenuOptions {
	static void addOptions(int offset, NpcDefinition definition, int combatLevel, boolean attack, NpcEntity actor, String label, int hash, int screenX, int screenY, int worldId, int guard) {
		try {
			String[] actions = definition.actions;
			// A definition with no actions adds nothing.
			if (actions == null) {
				return;
			}

			// Counts down from 4 to 0, so action 0 is added last. actions must have at least five
			// slots, or this throws.
			for (int i = 4; i >= 0; --i) {
				String option = actions[i];
				// The match ignores case, so "attack" also counts as Attack. Null actions are
				// skipped.
				if (option != null && option.equalsIgnoreCase("Attack") == attack) {
					// Example: action 2 with offset 2000 gets opcode 9 + 2 + 2000 = 2011.
					ResourceLoader2.addMenuEntry(option, label, 9 + i + offset, hash, screenX, screenY, -1, false, worldId, guard);
					EntryComparator.addMenuEntries(hash, definition.ops, i, label, 9 + i + offset, screenX, screenY, -1, worldId, 1238496307);
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown, wrapped with the method's name.
			throw ErrorWrapper.wrap(e, "menuoptions.addOptions(" + ')');
		}
	}
}
