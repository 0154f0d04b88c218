/*
 * Static helpers grouped in one class: a key computation, a pass-through to LayoutBounds, and the
 * world select drawing and heading sort. The drawing and the sort share the HEADINGS, HEADING_X
 * and HEADING_KEYS tables by index. There is also a curve mode lookup.
 */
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
		// 131072 << 8 is 33554432, so id 5 gives 33554437.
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
	 * The world select's column headings, the x of each (from the left of a column of worlds) and
	 * the sort key each sorts by (WorldEntry.sortKeys: 0 the world's id, 1 its player count, 3 its
	 * members flag).
	 */
	static final String[] HEADINGS = { "World", "Players", "Type" };
	/**
	 * The three tables are parallel: index i of each describes the same column.
	 */
	static final int[] HEADING_X = { 0, 50, 130 };
	static final int[] HEADING_KEYS = { 0, 1, 3 };

	/**
	 * The world select screen over the 765 by 503 login panel (left edge ChatStore.xPadding): the
	 * column headings, then the loaded worlds (CharacterKeys.entries) in columns of 20 rows, each
	 * with its number, player count and activity in its type's colour, the world picked
	 * (WorldEntry.current) framed in yellow.
	 */
	static void drawWorldSelect(Style font, Style bold, int check) {
		// xPadding is read through its multiplier to give the panel's left edge.
		int left = ChatStore.xPadding * 525563807;
		DrawHelper.fillRect(left, 0, 765, 503, 0);
		for (int i = 0; i < HEADINGS.length; i++) {
			// The heading whose key is currently the first sort key is drawn yellow; the others
			// are white.
			bold.draw(HEADINGS[i], left + 10 + HEADING_X[i], 18, WorldEntry.sortKeys[0] == HEADING_KEYS[i] ? 16776960 : 16777215, 0);
		}
		WorldEntry[] worlds = CharacterKeys.entries;
		// With no worlds loaded, only the headings are drawn.
		if (null == worlds) {
			return;
		}
		for (int index = 0; index < worlds.length; index++) {
			WorldEntry world = worlds[index];
			// Columns are 188 pixels apart and rows 22 apart. Index 23 falls in column 1, row 3,
			// so x = left + 198 and y = 106.
			int x = left + 10 + index / 20 * 188;
			int y = 40 + index % 20 * 22;
			int colour = typeColour(world);
			bold.draw(Integer.toString(world.getId()), x, y, colour, 0);
			font.draw(world.getPlayerCount() + " " + world.getActivity(), x + HEADING_X[1], y, colour, 0);
			if (world == WorldEntry.current) {
				// The frame starts 4 pixels left of the text and 15 above its baseline.
				DrawHelper.drawRect(x - 4, y - 15, 184, 20, 16776960);
			}
		}
	}

	/**
	 * A world's colour by its type: red for the worlds the login screen warns of (isBlocked,
	 * isRestricted), green for members worlds (flag bit 0), white for the others.
	 */
	static int typeColour(WorldEntry world) {
		if (world.isBlocked(0) || world.isRestricted(0)) {
			return 16728128;
		}
		return world.hasBit0Checked((short) 0) ? 4259648 : 16777215;
	}

	/**
	 * A press on the headings, at x from the left of the first column: the heading's column sorts
	 * the worlds first (ascending), or again the other way round when it already does.
	 */
	static void sortByHeading(int x) {
		// Scans from the last heading backwards, so the rightmost start at or before x wins. x 60
		// matches Players (50) before World (0); x of 188 or more, or below 0, matches nothing.
		for (int i = HEADINGS.length - 1; i >= 0; i--) {
			if (x >= HEADING_X[i] && x < 188) {
				int key = HEADING_KEYS[i];
				// Pressing the current sort column flips its direction (1 - direction); any other
				// column starts at direction 1.
				WorldEntry.prependSortKeyA(key, WorldEntry.sortKeys[0] == key ? 1 - WorldEntry.sortDirections[0] : 1);
				return;
			}
		}
	}

	public static CurveMode[] getModeTable(int check) {
		return CurveMode.allModes();
	}
}
