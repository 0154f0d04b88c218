/*
 * An instance is immutable once built: the constructor stores each number multiplied, and readers
 * multiply by the factor the class comment gives to get it back. resolveKey is static and reads
 * neither its rule nor its check argument.
 */
package unnamed;

/**
 * One conditional text of an option group (OpTable): text replaces the option while the value
 * read (client variable key, or the slot of the values array when key is 65535) lies in
 * [min, max]. Stored multiplied: key read *-1172258223, slot *-129208807, min *1683972715, max
 * *-351427241. Statically: the name rule TextKey uses, and two login-screen values.
 */
public class LoginFlags {
	static ObjectDefinition defaultFlags;
	static boolean pending;
	final String text;
	final int key;
	final int slot;
	final int min;
	final int max;

	LoginFlags(String text, int key, int slot, int min, int max) {
		this.text = text;
		this.key = key * -849361231;
		this.slot = slot * -1991963095;
		this.min = min * -579388861;
		this.max = max * -470083993;
	}

	/**
	 * The key a name is compared by: trimmed, lower case, with underscores and non-breaking
	 * spaces read as spaces and runs of spaces as one; null for a null or blank name.
	 */
	static String resolveKey(String text, ResourceLoader rule, byte check) {
		if (null == text) {
			return null;
		}
		// Example: "  Foo__Bar " becomes "  Foo  Bar " after the replacements, "Foo  Bar" after
		// trim, "Foo Bar" once runs collapse, then "foo bar"; tabs are not collapsed, and
		// lower-casing follows the default locale.
		String key = text.replace('_', ' ').replace('\u00a0', ' ').trim().replaceAll(" +", " ").toLowerCase();
		// A name of only underscores and spaces gives an empty key and so null.
		return key.isEmpty() ? null : key;
	}
}
