/*
 * Static shared state for clan settings and the title screen, plus two menu op tests that both
 * defer to ChatModes.isRangeA.
 */
package unnamed;

/**
 * Holds the clan settings the clan settings script ops (3800 on) act on; the select ops set it.
 * Its other statics sort menu ops by target and drop the title screen when the game is entered.
 */
public class ErrorPresenter {
	static ClanRoster activeClanSettings;
	/**
	 * The object this presenter stands for (Mode.getTable).
	 */
	SceneObject sceneObject;

	/**
	 * Whether the menu op acts on a ground item (16 to 22).
	 */
	static boolean isErrorType(int op, byte check) {
		return ChatModes.isRangeA(op);
	}

	static boolean isSpecialChar(int op, byte check) {
		// Same test as isErrorType; the two give the same answer for every op.
		return ChatModes.isRangeA(op);
	}

	/**
	 * Leaving the title screen for another state: its images go, and it loads again when next
	 * shown.
	 */
	static void show(byte check) {
		ValueType.initialized = false;
		Checks2.titleImage = null;
	}
}
