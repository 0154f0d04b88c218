/*
 * Two camera mode instances told apart by id 0 and 1. DEFAULT and FIXED are aliases, so DEFAULT ==
 * standard and FIXED == alternate hold by reference.
 */
package unnamed;

/**
 * How the scene camera of a world view follows: the standard camera eases toward its target
 * (the near coordinates), the fixed one jumps to it (the far coordinates). DEFAULT and standard
 * name the first, FIXED and alternate the second.
 */
public class CameraMode {
	public static final CameraMode standard = new CameraMode(0);
	public static final CameraMode alternate = new CameraMode(1);
	public static final CameraMode DEFAULT = standard;
	public static final CameraMode FIXED = alternate;
	final int id;

	CameraMode(int id) {
		this.id = id;
	}
}
