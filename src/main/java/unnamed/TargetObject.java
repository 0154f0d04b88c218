/*
 * Linked-list node carrying a tile object with its id, target info and x, y and plane coordinates;
 * the constructor only runs the LinkedNode2 constructor.
 */
package unnamed;

import net.runelite.api.TileObject;

class TargetObject extends LinkedNode2 {

	public TileObject tileObject;
	public int id;
	public TargetInfo targetInfo;
	public int x;
	public int y;
	public int plane;

	public static void invoke(TileScene tint, Matrix4 table, boolean first, boolean second) {
		if (tint == null)
		{
			ClientGraphicsObject.updateObjectState(tint, table, first, second);
		}
	}

	public TargetObject() {
		super();
	}

}
