/*
 * Holds three static string arrays that each start empty, so any loop over them runs zero times
 * until they are replaced.
 */
package unnamed;

/**
 * Names of the loadable resource files: base and extra ones are always present, optional ones
 * only when the archive holds them (see TextEditor.countAvailable). No resource is named yet.
 */
public class ResourceNames {
	static String[] base = new String[0];
	static String[] extra = new String[0];
	static String[] optional = new String[0];
}
