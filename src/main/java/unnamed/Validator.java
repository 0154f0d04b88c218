/*
 * Throws IllegalStateException with no message on any type mismatch; checkCompatible applies the
 * same exact-match rule, and guard is never read.
 */
package unnamed;

/**
 * Checks a script array's element type before an operation reads it as that type; any other type
 * fails here, before anything is read or changed.
 */
public class Validator {
	static void checkType(ScriptArray array, ValueType type, int guard) {
		if (array.type != type) {
			throw new IllegalStateException();
		}
	}

	/**
	 * An array spliced into another must hold the same element type.
	 */
	static void checkCompatible(ScriptArray array, ValueType type, int guard) {
		checkType(array, type, guard);
	}
}
