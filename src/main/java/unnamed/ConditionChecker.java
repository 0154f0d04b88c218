/*
 * Checks one entry against VarStorage.values, slot by slot.
 */
package unnamed;

/**
 * Whether a plain-format component's requirements hold: each of its scripts names a client
 * variable (scripts[i][0]) that must hold scriptValues[i]; this client defines the rule. A
 * component without scripts passes.
 */
public class ConditionChecker {
	static boolean passes(CacheEntry entry, int check) {
		if (null == entry.scripts) {
			return true;
		}
		for (int index = 0; index < entry.scripts.length; index++) {
			int[] script = entry.scripts[index];
			// Null or empty script entries are skipped, and the first mismatch fails the whole
			// check. For example, scripts[0][0] = 5 with scriptValues[0] = 2 passes only while
			// VarStorage.values[5] is 2.
			if (null != script && script.length > 0 && VarStorage.values[script[0]] != entry.scriptValues[index]) {
				return false;
			}
		}
		return true;
	}
}
