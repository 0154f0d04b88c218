/*
 * Holds a group's layout settings: two lists created empty, size limits starting at 1024, and
 * scroll, padding, spacing and inset values. One static helper returns a value derived from a
 * sprite's width when axis is 0 and from its height for any other axis. The other returns a count
 * derived from an actor's cursor value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class GroupLayout {
	public List items;
	public boolean hidden;
	public int maxWidth = 1024;
	public int height;
	public int scrollPosition;
	public int scrollMax;
	public int padding;
	public int spacing;
	public List entries;
	public int insetX;
	public int maxHeight = 1024;

	public static int getSizeValue(Sprite sprite, int axis) {
		if (sprite == null) {
			sprite.validateAxis(axis);
		}

		return 0 == axis ? sprite.width * 592389571 : 1547367605 * sprite.height;
	}

	public static int getLayoutCount(Actor3 actor) {
		if (actor == null) {
			actor.ensureLoaded();
		}

		return actor.cursor.value * -1109306961;
	}

	public GroupLayout() {
		this.items = new ArrayList();
		this.entries = new ArrayList();
	}
}
