/*
 * Both ids start in stored form; read them only through the documented multipliers.
 */
package unnamed;

/**
 * An entry named by two ids (firstId read *-1621207623, secondId read *-2021238767; -1 for none)
 * that WidgetFrame.collectEntries sorts into EntryIndex.
 */
public class EntryNode {
	int firstId = 793436023;
	int secondId = 1217554191;

	public EntryNode() {
	}
}
