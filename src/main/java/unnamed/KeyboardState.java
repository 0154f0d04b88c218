/*
 * Collects the keys typed in one frame into two parallel arrays and answers script queries about
 * them, while questions about held keys go to the client's key buffer. add appends until the 128
 * entries are used, reset empties the frame, and readers index from 0 to size minus one. Three
 * static helpers forward to curve modes, sprite decoding and int params.
 */
package unnamed;

/**
 * The keyboard as scripts see it in one frame: the keys typed since the last frame (their key
 * codes in elements, their characters in chars, count of them) and the keys held down now, which
 * the client's key buffer (client.keyEvents) keeps.
 */
public class KeyboardState {
	static final int CAPACITY = 128;
	/**
	 * elements[i] and chars[i] describe the same keystroke; only the first count entries belong to
	 * this frame.
	 */
	int[] elements = new int[CAPACITY];
	int[] chars = new int[CAPACITY];
	int count = 0;

	public KeyboardState() {
	}

	/**
	 * Records a typed key; typing beyond the capacity in one frame is dropped.
	 */
	void add(int keyCode, int keyChar) {
		if (this.count < CAPACITY) {
			this.elements[this.count] = keyCode;
			this.chars[this.count] = keyChar;
			++this.count;
		}
	}

	void reset() {
		this.count = 0;
	}

	int size(int unused) {
		return this.count;
	}

	int valueAt(int index, int unused) {
		// Callers keep index below size(); entries from count up still hold keys of earlier
		// frames.
		return this.elements[index];
	}

	int limitAt(int index, int unused) {
		return this.chars[index];
	}

	boolean contains(int keyCode, int unused) {
		// False whenever the client's key buffer has not been created yet.
		return client.keyEvents != null && client.keyEvents.isKeyDown(keyCode, (byte) 0);
	}

	boolean accepts(int keyCode, int unused) {
		return this.contains(keyCode, unused);
	}

	/**
	 * The interpolation mode a curve track names by id.
	 */
	static CurveMode forId(int id, byte unused) {
		return CurveMode.fromIndex(id);
	}

	/**
	 * Decodes the sprite group file of archive into HintArrow; false when the file is not there.
	 */
	static boolean load(Archive3 archive, int group, int file, int unused) {
		return IndexedSprite.decode(archive, group, file, 0);
	}

	/**
	 * Appends the int parameter named by the command (up to any ':').
	 */
	static void appendSimple(String command, StringBuilder output, ParamProvider params, int depth, int unused) {
		// "foo:bar" reads the param "foo"; a command with no ':' is used whole.
		output.append(Integer.toString(ParamProvider.intParam(params, command.split(":")[0], (byte) 0)));
	}
}
