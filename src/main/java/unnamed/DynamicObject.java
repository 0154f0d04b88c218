/*
 * A placed scene object's position, tile span, flags and renderable, held as plain public fields;
 * EntryDrawer builds one for each new game object loc.
 */
package unnamed;

/**
 * A game object spanning the tiles startX..endX by startY..endY, drawn at (x, y, z) and owned by
 * the actor that placed it, if any. Every int field is stored multiplied; readers multiply x by
 * -1350060415, y by 813660351, z by 2069385233, startX by -1201003717, endX by 489489195, startY by
 * 432002553 and endY by 258824787.
 */
public class DynamicObject {
	/**
	 * The world's flagged state as last seen.
	 */
	static boolean lastFlagged;
	public int x;
	public int y;
	public int z;
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public Object owner;
	/**
	 * The object's flags (stored multiplied, read as activity * -1123566071; 256 marks one whose
	 * model height counts for the tile) and what it draws.
	 */
	public int activity;
	public AbstractRenderable renderable;

	/**
	 * Takes plain values and stores each multiplied by its write constant; owner may be null, as
	 * EntryDrawer passes it, and renderable stays null until something sets it.
	 */
	public DynamicObject(int x, int y, int z, int startX, int startY, int endX, int endY, Object owner) {
		this.x = x * 1727170945;
		this.y = y * -1944062145;
		this.z = z * -994926351;
		this.startX = startX * 1440398835;
		this.startY = startY * 1648024649;
		this.endX = endX * 1834591107;
		this.endY = endY * 602143195;
		this.owner = owner;
	}
}
