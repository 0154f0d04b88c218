package unnamed;

/**
 * Static helpers of the interface code: the catch-all key of a script trigger and the table of
 * curve modes.
 */
public class PanelDrawer {
	/**
	 * The key of the script that handles trigger id for every target (see ScriptLocator).
	 */
	public static int groupKey(int id, byte check) {
		return id + (131072 << 8);
	}

	/**
	 * The instance side of LayoutBounds.applyTo, which draws nothing either: a drawer holds no
	 * state of its own.
	 */
	void draw() {
		LayoutBounds.applyTo(this);
	}

	public static CurveMode[] getModeTable(int check) {
		return CurveMode.allModes();
	}
}
