/*
 * A config's id is fixed when it is built. The slot, dimension and volume fields can change.
 */
package unnamed;

/**
 * A client configuration: the environment it runs in (id), the selected script slot, the
 * view dimension and the sound effect volume. testEnvironment is the test build's environment.
 */
public class Config {
	static final Config testEnvironment = new Config(34);

	final int id;
	int selectedSlot;
	int dimension;
	int soundEffectVolume;

	Config(int id) {
		this.id = id;
	}

	int getId(byte unused) {
		return this.id;
	}

	/**
	 * Selects a script slot; PathTarget.update then sees the new selection.
	 */
	void applySlot(int slot) {
		// The slot is stored multiplied by a constant and not as given. PathTarget.update runs
		// after the store so that it sees the new value.
		this.selectedSlot = 1895620241 * slot;
		PathTarget.update(-1735565954);
	}

	/**
	 * Bytes a string takes in a packet: its characters and the terminating zero.
	 */
	static int stringLength(String text, byte unused) {
		return PacketBuffer.sizeOfString(text);
	}
}
