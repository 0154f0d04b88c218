/*
 * active is a single static slot. moveTo updates only x and y and leaves cursor as it was.
 */
package unnamed;

/**
 * A component the host places on the game view; active is the one placed now.
 */
public class ComponentDef {
	public static ComponentDef active;
	int x;
	int y;
	/**
	 * The tile the component stands on.
	 */
	Coordinate cursor;

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
