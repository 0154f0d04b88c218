/*
 * canvasWidth is only declared here; getStatValue is a tiny interpreter that knows only ops 0 and
 * 5.
 */
package unnamed;

/**
 * Holds the width of the game canvas, stored multiplied (read * -804048179); ViewportInfo holds
 * its height. getStatValue runs a plain-format component's condition script.
 */
public class ItemRegistry {
	static int canvasWidth;

	/**
	 * The value of the component's script at index: its instructions run in order until op 0, and
	 * op 5 reads the client variable its operand names (the op the toggle and set actions act on,
	 * ScriptFile). -1 when the component has no such script or the script uses an op the client
	 * does not know.
	 */
	static int getStatValue(CacheEntry entry, int index, int guard) {
		if (entry.scripts == null || index < 0 || index >= entry.scripts.length || entry.scripts[index] == null) {
			return -1;
		}
		int[] script = entry.scripts[index];
		int value = 0;
		int pc = 0;
		while (pc < script.length) {
			int op = script[pc++];
			if (op == 0) {
				return value;
			}
			// Op 5 without its operand also gives -1.
			if (op != 5 || pc >= script.length) {
				return -1;
			}
			// Example: {5, 7, 0} sets value to VarStorage.values[7], then op 0 returns it.
			value = VarStorage.values[script[pc++]];
		}
		// A script without op 0 returns the last value read, and an empty script returns 0.
		return value;
	}
}
