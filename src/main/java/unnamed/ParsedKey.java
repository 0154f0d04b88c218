/*
 * An immutable triple filled once by the constructor; a different key needs a new instance.
 */
package unnamed;

/**
 * A key of the form "first[_second][_z]" split into its numbers and the flag that "_z" clears
 * (see WidgetFrame.parseKey).
 */
public class ParsedKey {
	final int first;
	final int second;
	final boolean enabled;

	public ParsedKey(int first, int second, boolean enabled) {
		this.first = first;
		this.second = second;
		this.enabled = enabled;
	}
}
