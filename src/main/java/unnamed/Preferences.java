package unnamed;

/**
 * Holds the preferences of this client, read from its settings file at start.
 */
public final class Preferences {

	public static VolumePreferences current;
}
