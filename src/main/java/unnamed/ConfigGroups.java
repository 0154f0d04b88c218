/*
 * Two static fields with no behaviour, both null until they are assigned.
 */
package unnamed;

/**
 * Holds the first config group and the cross sprites of clicks; set by the loader.
 */
public final class ConfigGroups {

	public static ConfigGroup primaryGroup;
	public static Sprite[] crosses;
}
