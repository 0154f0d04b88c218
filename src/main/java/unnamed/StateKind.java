/*
 * Four fixed kinds each pair an id with a channel count, and lookup maps a stored id back to its
 * kind.
 */
package unnamed;

/**
 * The kind of a maya animation track: FIRST tracks move a bone (nine channels: rotation,
 * translation and scale on three axes), SECOND and THIRD a transform slot (six channels), FOURTH
 * a slot's alpha (one channel).
 */
public class StateKind {
	static final StateKind FIRST = new StateKind(1, 9);
	static final StateKind SECOND = new StateKind(2, 6);
	static final StateKind THIRD = new StateKind(3, 6);
	static final StateKind FOURTH = new StateKind(4, 1);
	static final StateKind[] KINDS = {FIRST, SECOND, THIRD, FOURTH};

	final int id;
	final int size;

	StateKind(int id, int size) {
		this.id = id;
		this.size = size;
	}

	/**
	 * The number of channel tracks a target of this kind has.
	 */
	int getSize(int unused) {
		return this.size;
	}

	/**
	 * The kind with this id, or null.
	 */
	static StateKind lookup(int id, int unused) {
		// A linear search over KINDS that matches by id, not by array position; any id other than
		// 1 to 4 gives null, which callers must handle.
		for (StateKind kind : KINDS) {
			if (kind.id == id) {
				return kind;
			}
		}
		return null;
	}
}
