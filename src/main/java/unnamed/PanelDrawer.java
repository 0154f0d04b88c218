package unnamed;

/**
 * Static helpers of the interface code: the catch-all key of a script trigger, the table of
 * curve modes and the world select screen.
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

	/**
	 * The world select screen over the 765 by 503 login panel (left edge ChatStore.xPadding): the
	 * loaded worlds (CharacterKeys.entries) in columns of 20 rows, each with its number, player
	 * count and activity, the world picked (WorldEntry.current) in yellow.
	 */
	static void drawWorldSelect(Style font, Style bold, int check) {
		int left = ChatStore.xPadding * 525563807;
		DrawHelper.fillRect(left, 0, 765, 503, 0);
		WorldEntry[] worlds = CharacterKeys.entries;
		if (null == worlds) {
			return;
		}
		for (int index = 0; index < worlds.length; index++) {
			WorldEntry world = worlds[index];
			int x = left + 10 + index / 20 * 188;
			int y = 40 + index % 20 * 22;
			bold.draw(Integer.toString(world.getId()), x, y, world == WorldEntry.current ? 16776960 : 16777215, 0);
			font.draw(world.getPlayerCount() + " " + world.getActivity(), x + 40, y, 16777215, 0);
		}
	}

	public static CurveMode[] getModeTable(int check) {
		return CurveMode.allModes();
	}
}
