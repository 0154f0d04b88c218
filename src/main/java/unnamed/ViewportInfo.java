package unnamed;

/**
 * The EventChain record that sets an int attribute: an int key and an int value, handed to
 * ClanRoster.setIntAttr.
 *
 * The class also holds two unrelated statics: the camera x (read *-1136359579, stored *6574701)
 * and the canvas height (read *187651697, stored *-975590767).
 */
public class ViewportInfo extends BaseRecord {
	static int cameraX;
	static int canvasHeight;
	final EventChain owner;
	int key;
	int value;

	ViewportInfo(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			this.key = PacketBuffer.readInt(buffer, -426384878);
			this.value = PacketBuffer.readInt(buffer, -426384878);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "viewportinfo.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.setIntAttr(this.key, this.value, 993923057);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "viewportinfo.write(" + ')');
		}
	}

	/**
	 * The client-script interpreter's run loop, which RequestQueue calls for each script event.
	 * The tree defines the instructions from 100 up (the op handlers) but not the core
	 * instructions below 100 (constants, variables, jumps, calls) that every script is built on,
	 * so no script can run here: the script is reported and skipped, as an unresolved one is.
	 */
	static void execute(ColorCodes event, ScriptFile script, int firstArg, int secondArg, int guard) {
		client.logger.warn("Client script {} not run: this client has no interpreter for the core instructions", script.scriptName);
	}
}
