/*
 * Backed by a HashMap keyed by the boxed group id. Registering a second group with the same id
 * replaces the first, and get returns null for an id that was never registered.
 */
package unnamed;

/**
 * The config groups the loader builds, by group id.
 */
public final class ConfigRegistry {

	public static final ConfigRegistry instance = new ConfigRegistry();

	final java.util.HashMap groups = new java.util.HashMap();

	void register(ConfigGroup group) {
		this.groups.put(group.group, group);
	}

	public ConfigGroup get(int group) {
		return (ConfigGroup) this.groups.get(group);
	}
}
