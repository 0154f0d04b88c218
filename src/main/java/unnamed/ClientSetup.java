/*
 * Two static helpers. One reads the draw distance out of the volume preferences. The other passes
 * a display mode's mode value on to PanelState, with 0 as the guard.
 */
package unnamed;

/**
 * Reads and applies the display settings.
 */
public final class ClientSetup {

	/**
	 * The draw distance the preferences hold (tiles from the camera; 25 unless changed): every
	 * world view is made with it (the value SceneLoader passes for a world entity's view).
	 */
	public static int readSceneSize(VolumePreferences preferences, int guard) {
		return VolumePreferences.getEffectsVolumeStatic(preferences, guard);
	}

	public static void applyMode(DisplayMode mode, int guard) {
		PanelState.applyMode(mode.mode, 0);
	}
}
