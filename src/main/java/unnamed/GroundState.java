/*
 * A fixed set of three click modes with ids 0 to 2; the four extra constants are aliases, not new
 * instances, so a reference comparison treats ACTIVE and WALK, for example, as equal.
 */
package unnamed;

/**
 * What a click on the minimap does in a world view: walk to the clicked tile, turn the camera
 * toward it, or nothing. The other names are the same states: ACTIVE and coordinateMode are WALK
 * (the destination flag is drawn and clicks walk), componentMode is ROTATE; DEFAULT is WALK and
 * ALTERNATE ignores clicks.
 */
public class GroundState {
	public static final GroundState WALK = new GroundState(0);
	public static final GroundState ROTATE = new GroundState(1);
	public static final GroundState ALTERNATE = new GroundState(2);
	public static final GroundState DEFAULT = WALK;
	public static final GroundState ACTIVE = WALK;
	public static final GroundState coordinateMode = WALK;
	public static final GroundState componentMode = ROTATE;
	final int id;

	/**
	 * Package-private, so code outside the package cannot make a state beyond the three above.
	 */
	GroundState(int id) {
		this.id = id;
	}
}
