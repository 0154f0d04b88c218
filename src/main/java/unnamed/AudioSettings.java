/*
 * Tracks the stereo flag and saves preferences after a volume change.
 */
package unnamed;

public class AudioSettings {
	/**
	 * Whether sound plays in stereo; set when the sound system starts.
	 */
	static boolean stereo;

	/**
	 * Stores the preferences once a volume setting has changed.
	 */
	static void apply(byte unused) {
		VolumePreferences.saveSettings();
	}
}
