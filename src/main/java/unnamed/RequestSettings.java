/*
 * Stores a scaled index and provides a static sound pump that draw code calls between long steps.
 * Both pump entry points come down to one tickChannels call on the shared audio worker.
 */
package unnamed;

/**
 * A setting chosen by index (read * -874657233). The statics service the sound output from the
 * drawing thread.
 */
public class RequestSettings {
	int index;

	RequestSettings(int index) {
		// Stored multiplied by 318880975, and fallbackIndex multiplies it back to read it.
		this.index = index * 318880975;
	}

	int fallbackIndex() {
		return this.index * -874657233;
	}

	/**
	 * Services the sound output from the drawing thread: long draw steps (interface models, the
	 * viewport fill, the scene pass) call it so the sound players' buffers do not run dry between
	 * the sound worker's runs. One pump of each player; nothing before the sound system started.
	 */
	static void apply(byte unused) {
		AudioWorker worker = SpriteFactory.audioWorker;
		// The worker is read into a local once, so the null test and the call use the same object.
		if (worker != null) {
			worker.tickChannels();
		}
	}

	/**
	 * Same service step as apply, called around the viewport fill and after the scene pass.
	 */
	static void recordTiming(byte unused) {
		apply(unused);
	}
}
