/*
 * A static field, so it is null until it is assigned.
 */
package unnamed;

/**
 * Holds the second config group; set by the loader.
 */
public final class ConfigGroupHolder {

	public static ConfigGroup secondaryGroup;
}
