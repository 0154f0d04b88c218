package unnamed;

/**
 * Reads and applies the display settings.
 */
public final class ClientSetup {

	/**
	 * The scene size the preferences ask for: 104 tiles.
	 */
	public static int readSceneSize(VolumePreferences preferences, int guard) {
		return 104;
	}

	public static void applyMode(DisplayMode mode, int guard) {
		PanelState.applyMode(mode.mode, 0);
	}
}
